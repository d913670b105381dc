package com.norreza.welfarepur.android.ui.user.login;

import rx.Subscription;

import com.norreza.welfarepur.android.api.ApiRequests;
import com.norreza.welfarepur.android.api.DataCallback;
import com.norreza.welfarepur.android.entity.UserEntity;

import java.util.HashMap;
import java.util.Map;

/**
 * Sends login requests and reports every result to the view passed to the create() call that
 * made this presenter.
 */
public class LoginPresenterImpl implements LoginPresenter {

  LoginView viewCallback;

  private LoginPresenterImpl(LoginView view) {
    viewCallback = view;
  }

  /**
   * Returns a new instance bound to the given view, so a request still in flight reports to the
   * view that started it.
   */
  public static LoginPresenter create(LoginView view) {
    return new LoginPresenterImpl(view);
  }

  @Override
  public void login(String mobile, String password) {

    Map<String, String> maps = new HashMap<>();
    maps.put("mobile", mobile);
    maps.put("password", password);

    Subscription call = ApiRequests.getUserInfo(maps, new DataCallback<UserEntity>() {
      @Override
      public void onStart() {

      }

      @Override
      public void onSuccess(UserEntity data) {
        // A null body is treated as a failed login and shows the fixed failure message instead of
        // calling the success callback.
        if (data != null) {
          viewCallback.onLoginSuccess(data);
        } else {
          viewCallback.showMessage("登录失败");
        }
      }

      @Override
      public void onFailure(String error) {
        viewCallback.showMessage(error);
      }
    });

    // The call is handed to the view so it joins that view's subscriptions.
    viewCallback.setRequest(call);
  }

  @Override
  public void loginByWechat(String openid, String accessToken) {

    Map<String, String> maps = new HashMap<>();
    maps.put("access_token", accessToken);
    maps.put("openid", openid);

    Subscription call = ApiRequests.registerUser(maps, new DataCallback<UserEntity>() {
      @Override
      public void onStart() {

      }

      @Override
      public void onSuccess(UserEntity data) {
        if (data != null) {
          viewCallback.onWechatLoginSuccess(data);
        } else {
          viewCallback.showMessage("登录失败");
        }
      }

      @Override
      public void onFailure(String error) {
        viewCallback.showMessage(error);
      }
    });

    viewCallback.setRequest(call);

  }
}
