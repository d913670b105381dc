/*
 * Sends the two password-reset requests. Each method builds a string map of parameters, starts a
 * request through ApiRequests with a DataCallback, and passes the returned Subscription to the
 * view through setRequest. On success the callback calls onCodeSent or onPasswordReset on the
 * bound view, and on failure it passes the message to showMessage.
 */
package com.norreza.welfarepur.android.ui.user.forgetPass;

import rx.Subscription;

import com.norreza.welfarepur.android.api.ApiRequests;
import com.norreza.welfarepur.android.api.DataCallback;
import com.norreza.welfarepur.android.entity.CommonEntity;

import java.util.HashMap;
import java.util.Map;

/**
 * One presenter per screen. The view it reports to is kept in an instance field.
 */
public class ForgetPassPresenterImpl implements ForgetPassPresenter {

    /**
     * Set once in the constructor and dereferenced without a null check in every callback.
     */
    private ForgetPassPresenter.ForgetPassView view;

    /**
     * Every call returns a new presenter bound to the given view. Callbacks go to the screen that
     * started the request.
     */
    public static ForgetPassPresenter getInstance(ForgetPassPresenter.ForgetPassView v) {
        return new ForgetPassPresenterImpl(v);
    }

    private ForgetPassPresenterImpl(ForgetPassPresenter.ForgetPassView v) {
        view = v;
    }

    @Override
    public void sendCode(String phone) {
        // Only the phone number is sent, under the key "mobile".
        Map<String, String> params = new HashMap<>();
        params.put("mobile", phone);
        Subscription request = ApiRequests.cancelOrder(params, new DataCallback<CommonEntity>() {
            @Override
            public void onStart() {

            }

            @Override
            public void onSuccess(CommonEntity commonEntity) {
                view.onCodeSent();
            }

            @Override
            public void onFailure(String msg) {
                view.showMessage(msg);
            }
        });
        // The request reaches the view only after ApiRequests has returned it.
        view.setRequest(request);
    }

    @Override
    public void resetPassword(String phone, String code, String password) {
        // Keys are "mobile", "code" and "new_password"; the values are passed as given, and the
        // activity checks them before calling.
        Map<String, String> params = new HashMap<>();
        params.put("mobile", phone);
        params.put("code", code);
        params.put("new_password", password);
        Subscription request = ApiRequests.deleteAddress(params, new DataCallback<CommonEntity>() {
            @Override
            public void onStart() {

            }

            @Override
            public void onSuccess(CommonEntity commonEntity) {
                view.onPasswordReset();
            }

            @Override
            public void onFailure(String msg) {
                view.showMessage(msg);
            }
        });
        view.setRequest(request);
    }
}
