/*
 * Contract between the splash screen and its presenter: loadStartParams starts the request, and
 * SplashView receives either the result or a failure message.
 */
package com.norreza.welfarepur.android.ui.splash;

import com.norreza.welfarepur.android.base.BaseView;
import com.norreza.welfarepur.android.entity.StartParamsEntity;

public interface SplashPresenter extends BaseView {

    interface SplashView extends BaseView.ViewActions {
        void onStartParams(StartParamsEntity params);

        void setRightText(String rightText);
    }

    void loadStartParams();

}
