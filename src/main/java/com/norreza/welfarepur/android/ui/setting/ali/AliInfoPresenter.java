/*
 * Contract between the Alipay settings screen and its presenter: loadInfo, sendCode and
 * bindAccount start requests, and AliInfoView receives code-sent, account-info, load-error and
 * bound results.
 */
package com.norreza.welfarepur.android.ui.setting.ali;

import com.norreza.welfarepur.android.base.BaseView;
import com.norreza.welfarepur.android.entity.AliPayInfoEntity;

public interface AliInfoPresenter extends BaseView{
    void loadInfo();

    void sendCode(String mobile);

    void bindAccount(String alipay_username, String alipay_realname, String code);


    interface AliInfoView extends ViewActions {
        void onCodeSent();

        void showAccountInfo(AliPayInfoEntity aliPayInfo);

        void showLoadError();

        void onAlipayBound();
    }
}
