/*
 * Declares the registration contract: the presenter's two requests, plus the view callbacks
 * onCodeSent and onRegistered that report their success.
 */
package com.norreza.welfarepur.android.ui.user.regist;

import com.norreza.welfarepur.android.base.BaseView;

public interface RegistPresenter extends BaseView{
    interface RegistView extends BaseView.ViewActions{
        void onCodeSent();
        void onRegistered();
    }
    // 发送验证码
    void sendSmsCode(String mobile);
    // 注册
    void register(String mobile, String code, String password, String invitationCode);
}
