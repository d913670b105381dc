/*
 * Contract for the direct-sell application screen: the presenter requests a code and submits phone
 * plus code, while ApplyView receives the code-sent and success callbacks.
 */
package com.norreza.welfarepur.android.ui.user.apply;

import com.norreza.welfarepur.android.base.BaseView;
import com.norreza.welfarepur.android.entity.CommonEntity;

public interface ApplyPresenter extends BaseView{
    void requestCode(String applyPhone);
    void submitApply(String phone, String code);
    interface ApplyView extends BaseView.ViewActions{
        void onCodeSent();
        void onApplySuccess(CommonEntity commonEntity);
    }
}
