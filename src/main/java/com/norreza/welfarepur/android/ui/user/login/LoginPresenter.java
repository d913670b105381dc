/*
 * Declares the login contract: login() and loginByWechat() start a request, and the nested
 * LoginView receives the resulting UserEntity through its matching success callback.
 */
package com.norreza.welfarepur.android.ui.user.login;

import com.norreza.welfarepur.android.base.BaseView;
import com.norreza.welfarepur.android.entity.UserEntity;

public interface LoginPresenter extends BaseView {

  interface LoginView extends ViewActions {
    void onLoginSuccess(UserEntity entity);

    void onWechatLoginSuccess(UserEntity entity);
  }

  void login(String mobile, String password);

  void loginByWechat(String openid, String accessToken);
}
