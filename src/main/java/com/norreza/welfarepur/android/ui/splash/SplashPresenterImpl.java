package com.norreza.welfarepur.android.ui.splash;

import rx.Subscription;

import com.norreza.welfarepur.android.api.ApiRequests;
import com.norreza.welfarepur.android.api.DataCallback;
import com.norreza.welfarepur.android.entity.StartParamsEntity;

import java.util.HashMap;

/**
 * Each getInstance call returns a new presenter bound to the view passed in.
 */
public class SplashPresenterImpl implements SplashPresenter{
    private SplashView view;

    private SplashPresenterImpl(SplashView splashView) {
        view = splashView;
    }

    public static SplashPresenter getInstance(SplashView splashView){
        // Callbacks go to the view passed in, even when a later call passes another.
        return new SplashPresenterImpl(splashView);
    }

    @Override
    public void loadStartParams() {
        Subscription startParams =
                ApiRequests.getStartParams(new HashMap<>(), new DataCallback<StartParamsEntity>() {
                    @Override
                    public void onSuccess(StartParamsEntity data) {
                        view.onStartParams(data);
                    }

                    @Override
                    public void onFailure(String error) {
                        view.setRightText(error);
                    }

                    @Override
                    public void onStart() {

                    }
                });
        // Hands the request returned by getStartParams to the view.
        view.setRequest(startParams);
    }

}
