/*
 * Builds parameter maps for the two registration requests and starts them through ApiRequests.
 * Each DataCallback result goes to the RegistView the presenter was created with: success to
 * onCodeSent or onRegistered, failure to showMessage. Each returned Subscription is handed back to
 * the view with setRequest.
 */
package com.norreza.welfarepur.android.ui.user.regist;

import com.norreza.welfarepur.android.api.ApiRequests;
import com.norreza.welfarepur.android.api.DataCallback;
import com.norreza.welfarepur.android.entity.CommonEntity;

import java.util.HashMap;
import java.util.Map;

import rx.Subscription;

public class RegistPresenterImpl implements RegistPresenter {
    /**
     * view belongs to this instance, so responses go to the view passed to getInstance.
     */
    private RegistPresenter.RegistView view;

    private RegistPresenterImpl(RegistPresenter.RegistView v) {
        view = v;
    }

    /**
     * Each call creates a new instance bound to the given view.
     */
    public static RegistPresenter getInstance(RegistPresenter.RegistView v) {
        return new RegistPresenterImpl(v);
    }

    @Override
    public void sendSmsCode(String phone) {
        Map<String, String> parameter = new HashMap<>();
        // Only the mobile number is sent for the code request.
        parameter.put("mobile", phone);
        // Success and failure are both forwarded to the view this presenter was created for.
        Subscription requestCall = ApiRequests.submitFeedback(parameter, new DataCallback<CommonEntity>() {
            @Override
            public void onSuccess(CommonEntity commonEntity) {
                view.onCodeSent();
            }

            @Override
            public void onFailure(String message) {
                view.showMessage(message);
            }

            @Override
            public void onStart() {

            }
        });
        view.setRequest(requestCall);
    }

    @Override
    public void register(String phone, String vcode, String pwd, String invite) {
        Map<String, String> parameter = new HashMap<>();
        parameter.put("mobile", phone);
        parameter.put("code", vcode);
        parameter.put("password", pwd);
        parameter.put("invitation_code", invite);
        // onStart is empty in both requests; the activity shows the loading indicator itself
        // before calling in.
        Subscription requestCall = ApiRequests.submitAuth(parameter, new DataCallback<CommonEntity>() {
            @Override
            public void onSuccess(CommonEntity commonEntity) {
                view.onRegistered();
            }

            @Override
            public void onFailure(String message) {
               view.showMessage(message);
            }

            @Override
            public void onStart() {

            }
        });
        view.setRequest(requestCall);
    }
}
