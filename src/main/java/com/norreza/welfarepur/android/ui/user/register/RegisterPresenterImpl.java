/*
 * Builds parameter maps for the registration code request and for the registration itself and
 * sends them through ApiRequests. Both calls report to the one stored view: success goes to
 * onCodeSent or onRegisterSuccess, failure to showMessage, and the returned Subscription is given
 * to view.setRequest.
 */
package com.norreza.welfarepur.android.ui.user.register;

import rx.Subscription;

import com.norreza.welfarepur.android.api.ApiRequests;
import com.norreza.welfarepur.android.api.DataCallback;
import com.norreza.welfarepur.android.entity.CommonEntity;
import com.norreza.welfarepur.android.entity.UserEntity;

import java.util.HashMap;
import java.util.Map;

public class RegisterPresenterImpl implements RegisterPresenter{
    private RegisterView view;

    private RegisterPresenterImpl(RegisterView registerView) {
        view = registerView;
    }

    /**
     * Each call returns a new instance bound to the given view, so callbacks from requests already
     * in flight report to the view that started them.
     */
    public static RegisterPresenter getInstance(RegisterView registerView) {
        return new RegisterPresenterImpl(registerView);
    }

    @Override
    public void sendCode(String phone) {
        Map<String, String> params = new HashMap<>();
        // The phone goes under the mobile key; unlike the apply flow, the CommonEntity from the
        // reply is passed on to the view.
        params.put("mobile", phone);
        Subscription requestCall = ApiRequests.changeSettings(params, new DataCallback<CommonEntity>() {
            @Override
            public void onStart() {

            }

            @Override
            public void onSuccess(CommonEntity commonEntity) {
                view.onCodeSent(commonEntity);
            }

            @Override
            public void onFailure(String msg) {
                view.showMessage(msg);
            }
        });
        view.setRequest(requestCall);
    }

    @Override
    public void register(String phone, String code, String bindOauthId, String invitationCode, String pw) {
        // All five values are put as given, with no checks here; HashMap accepts a null value, so
        // an absent bind id or invitation code is stored as a null entry.
        Map<String, String> params = new HashMap<>();
        params.put("mobile", phone);
        params.put("code", code);
        params.put("bind_oauth_id", bindOauthId);
        params.put("invitation_code", invitationCode);
        params.put("password", pw);
        Subscription requestCall = ApiRequests.bindUser(params, new DataCallback<UserEntity>() {
            @Override
            public void onStart() {

            }

            @Override
            public void onSuccess(UserEntity user) {
                // The UserEntity parsed from the reply goes straight to the view.
                view.onRegisterSuccess(user);
            }

            @Override
            public void onFailure(String msg) {
                view.showMessage(msg);
            }
        });
        view.setRequest(requestCall);
    }
}
