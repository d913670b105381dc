/*
 * Contract for registration: sendCode asks for a verification code for a phone, register sends
 * phone, code, bind id, invitation code and password, and RegisterView receives the results.
 */
package com.norreza.welfarepur.android.ui.user.register;

import com.norreza.welfarepur.android.base.BaseView;
import com.norreza.welfarepur.android.entity.CommonEntity;
import com.norreza.welfarepur.android.entity.UserEntity;

public interface RegisterPresenter extends BaseView{
    void sendCode(String phone);
    void register(String phone, String code, String bindOauthId, String invitationCode, String pw);

    interface RegisterView extends BaseView.ViewActions{
        void onCodeSent(CommonEntity commonEntity);
        void onRegisterSuccess(UserEntity user);
    }
}
