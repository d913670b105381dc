package com.norreza.welfarepur.android.ui.user.regist;

import com.norreza.welfarepur.android.api.ApiRequests;
import com.norreza.welfarepur.android.api.DataCallback;
import com.norreza.welfarepur.android.entity.CommonEntity;

import java.util.HashMap;
import java.util.Map;

import rx.Subscription;

public class RegistPresenterImpl implements RegistPresenter {
    /**
     * Both fields are static. Each getInstance call replaces view, so responses go to the most
     * recently passed view.
     */
    private static RegistPresenter instance;
    private static RegistPresenter.RegistView view;

    private RegistPresenterImpl() {
    }

    /**
     * The instance is created once and reused on every later call.
     */
    public static RegistPresenter getInstance(RegistPresenter.RegistView v) {
        view = v;
        if (instance == null) {
            instance = new RegistPresenterImpl();
        }
        return instance;
    }

    @Override
    public void sendSmsCode(String phone) {
        Map<String, String> parameter = new HashMap<>();
        parameter.put("mobile", phone);
        // Success and failure are both forwarded to whichever view is stored when the response
        // arrives.
        Subscription requestCall = ApiRequests.submitFeedback(parameter, new DataCallback<CommonEntity>() {
            @Override
            public void onSuccess(CommonEntity commonEntity) {
                view.setupImmersionBar();
            }

            @Override
            public void onFailure(String message) {
                view.showMessage(message);
            }

            @Override
            public void onStart() {

            }
        });
        // The RequestCall is handed to the view together with the loading state.
        view.setRequest(requestCall);
    }

    @Override
    public void register(String phone, String vcode, String pwd, String invite) {
        Map<String, String> parameter = new HashMap<>();
        parameter.put("mobile", phone);
        parameter.put("code", vcode);
        parameter.put("password", pwd);
        parameter.put("invitation_code", invite);
        Subscription requestCall = ApiRequests.submitAuth(parameter, new DataCallback<CommonEntity>() {
            @Override
            public void onSuccess(CommonEntity commonEntity) {
                view.initTitleBar();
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
