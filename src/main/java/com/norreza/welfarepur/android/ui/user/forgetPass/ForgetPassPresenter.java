package com.norreza.welfarepur.android.ui.user.forgetPass;

import com.norreza.welfarepur.android.base.BaseView;

public interface ForgetPassPresenter extends BaseView {

    void sendCode(String phone);

    void resetPassword(String phone, String code, String password);

    /**
     * onCodeSent follows a sent code, and onPasswordReset follows a completed reset.
     */
    interface ForgetPassView extends BaseView.ViewActions {
        void onCodeSent();

        void onPasswordReset();
    }
}
