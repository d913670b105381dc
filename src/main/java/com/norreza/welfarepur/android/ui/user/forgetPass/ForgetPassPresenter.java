package com.norreza.welfarepur.android.ui.user.forgetPass;

import com.norreza.welfarepur.android.base.BaseView;

public interface ForgetPassPresenter extends BaseView {

    void sendCode(String phone);

    void resetPassword(String phone, String code, String password);

    /**
     * setupImmersionBar follows a sent code, and initTitleBar follows a completed reset.
     */
    interface ForgetPassView extends BaseView.ViewActions {
        void setupImmersionBar();

        void initTitleBar();
    }
}
