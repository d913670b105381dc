package com.norreza.welfarepur.android.ui.version;

import rx.Subscription;

import com.norreza.welfarepur.android.api.ApiRequests;
import com.norreza.welfarepur.android.api.DataCallback;
import com.norreza.welfarepur.android.entity.VersionEntity;

import java.lang.ref.WeakReference;
import java.util.HashMap;

public class VersionPresenter implements VersionView {


    /**
     * A single shared presenter. Each getInstance call replaces the weakly held callback, and each
     * check replies to the callback that was current when it was started.
     */
    private static VersionView instance;
    private static WeakReference<VersionCallback> callbackRef = new WeakReference<>(null);

    private VersionPresenter() {

    }

    public static VersionView getInstance(VersionCallback callback) {
        VersionPresenter.callbackRef = new WeakReference<>(callback);
        if (instance == null) {
            instance = new VersionPresenter();
        }
        return instance;
    }

    @Override
    public void checkVersion() {
        final VersionCallback callback = callbackRef.get();
        if (callback == null) {
            return;
        }
        // Sends an empty parameter map. A failure reaches the callback's showMessage.
        Subscription call = ApiRequests.getAppVersion(new HashMap(), new DataCallback<VersionEntity>() {
            @Override
            public void onStart() {
            }

            @Override
            public void onSuccess(VersionEntity entity) {
                callback.onVersionLoaded(entity);
            }

            @Override
            public void onFailure(String msg) {
                callback.showMessage(msg);
            }
        });

        // The request is handed to the callback after the call is created.
        callback.setRequest(call);
    }


}
