package com.norreza.welfarepur.android.ui.splash;

import rx.Subscription;

import com.norreza.welfarepur.android.api.ApiRequests;
import com.norreza.welfarepur.android.api.DataCallback;
import com.norreza.welfarepur.android.entity.StartParamsEntity;

import java.util.HashMap;

/**
 * One shared presenter whose view is static and is replaced on every getInstance call.
 */
public class SplashPresenterImpl implements SplashPresenter{
    private static SplashPresenter instance;
    private static SplashView view;

    private SplashPresenterImpl() {
    }

    public static SplashPresenter getInstance(SplashView splashView){
        // Callbacks go to the view passed most recently, even for a request started earlier.
        view = splashView;
        if (instance == null) {
            instance = new SplashPresenterImpl();
        }
        return instance;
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
