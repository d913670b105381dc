/*
 * Declares what the deposit screen asks of its presenter and what comes back: loading grades,
 * requesting payment parameters and confirming payment, answered through ReleaseLetterListener
 * callbacks for data, failures and completion.
 */
package com.norreza.welfarepur.android.ui.direct_selling.release;

import com.norreza.welfarepur.android.base.BaseView;
import com.norreza.welfarepur.android.entity.DepositBean;
import com.norreza.welfarepur.android.entity.WxPayParamsEntity;

public interface ReleaseLetterView extends BaseView {

    void loadDeposit();

    void confirmPayment(String orderNum, int way);

    void requestPayment(String uid, int id, boolean isWxPay);


    interface ReleaseLetterListener extends ViewActions {

        void showPayParams(WxPayParamsEntity entity, boolean isWxPay);

        void showDeposit(DepositBean entity);

        void onDepositLoadFailed();

        void onDepositPaid();

        void setRightText(String text);

    }

}
