/*
 * Sends three requests through ApiRequests, each with an empty parameter map, and reports each
 * outcome to a View2. A single shared presenter serves every caller, and its callbacks read a
 * static view field at the moment they fire. Each request's Subscription is handed to that view
 * through setRequest.
 */
package com.norreza.welfarepur.android.ui.main.me;

import rx.Subscription;

import com.norreza.welfarepur.android.api.ApiRequests;
import com.norreza.welfarepur.android.api.DataCallback;
import com.norreza.welfarepur.android.entity.CheckReleaseBean;
import com.norreza.welfarepur.android.entity.CommonEntity;
import com.norreza.welfarepur.android.entity.UserCenterEntity;

import java.util.HashMap;

public class MePresenter implements MeContract {
    /**
     * Static and shared by the single instance and every pending callback; a callback reads it
     * when it fires, not when its request was made.
     */
    private static View2 view;
    private static MeContract instance;

    private MePresenter() {
    }

    // The shared instance always reports to the most recently supplied view.
    public static MeContract getInstance(View2 v) {
        view = v;
        // Created on the first call and reused afterwards.
        if (instance == null) {
            instance = new MePresenter();
        }
        return instance;
    }

    @Override
    public void requestUserCenter() {
        Subscription call = ApiRequests.getUserCenter(new HashMap<>(), new DataCallback<UserCenterEntity>() {
            @Override
            public void onSuccess(UserCenterEntity entity) {
                // A null body counts as a failure and reaches onUserInfoFailed with an empty
                // message instead of showUserCenter.
                if (null != entity) {
                    view.showUserCenter(entity);
                } else {
                    view.onUserInfoFailed("");
                }
            }

            @Override
            public void onFailure(String errorEvent) {
                view.onUserInfoFailed(errorEvent);
            }

            @Override
            public void onStart() {
            }
        });
        view.setRequest(call);
    }

    @Override
    public void requestCheckRelease() {
        Subscription call = ApiRequests.checkRelease(new HashMap<>(), new DataCallback<CheckReleaseBean>() {
            @Override
            public void onSuccess(CheckReleaseBean checkReleaseBean) {
                // Unlike requestUserCenter, a null bean is passed straight to showCheckRelease.
                view.showCheckRelease(checkReleaseBean);
            }

            @Override
            public void onFailure(String errorEvent) {
                view.onCheckReleaseError(errorEvent);
            }

            @Override
            public void onStart() {

            }
        });
        view.setRequest(call);
    }

    @Override
    public void requestCommon(){
        Subscription call = ApiRequests.submitDeposit(new HashMap(), new DataCallback<CommonEntity>() {
            @Override
            public void onSuccess(CommonEntity entity) {
                view.onCommonSuccess();
            }

            @Override
            public void onFailure(String errorEvent) {
                // Errors from this request reuse onUserInfoFailed, so that callback fires for both
                // user-center and deposit-submit failures.
                view.onUserInfoFailed(errorEvent);
            }

            @Override
            public void onStart() {

            }
        });
        view.setRequest(call);
    }
}
