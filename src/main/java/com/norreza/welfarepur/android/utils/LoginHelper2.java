/*
 * Starts third-party sign-in on the QQ, WEIXIN or SINA platform through UMShareAPI.getPlatformInfo
 * and relays the SDK's results to one LoginCallback. Each login call builds a fresh AuthListener,
 * an inner class that reads the outer callback field at the moment each event fires, so setting or
 * replacing the callback after a login call still changes where its events go. A null callback
 * turns every event into a no-op.
 */
package com.norreza.welfarepur.android.utils;

import android.app.Activity;

import com.umeng.socialize.UMAuthListener;
import com.umeng.socialize.UMShareAPI;
import com.umeng.socialize.bean.SHARE_MEDIA;

import java.util.Map;

public class LoginHelper2 {

    public void setCallback(LoginCallback callback) {
        this.callback = callback;
    }

    public LoginCallback callback;

    public void loginWithQQ(Activity activity) {
        UMShareAPI.get(activity).getPlatformInfo(activity, SHARE_MEDIA.QQ, new AuthListener());
    }

    public void loginWithWeixin(Activity activity) {
        UMShareAPI.get(activity).getPlatformInfo(activity, SHARE_MEDIA.WEIXIN, new AuthListener());
    }

    public void loginWithSina(Activity activity) {
        UMShareAPI.get(activity).getPlatformInfo(activity, SHARE_MEDIA.SINA, new AuthListener());
    }

    public class AuthListener implements UMAuthListener {
        @Override
        public void onStart(SHARE_MEDIA share_media) {
            if (callback != null) {
                callback.onLoginStart();
            }
        }

        @Override
        public void onComplete(SHARE_MEDIA share_media, int i, Map<String, String> map) {
            if (callback != null) {
                callback.onLoginComplete(share_media, map);
            }
        }

        @Override
        public void onError(SHARE_MEDIA share_media, int i, Throwable throwable) {
            if (callback != null) {
                callback.onLoginError();
            }
        }

        @Override
        public void onCancel(SHARE_MEDIA share_media, int i) {
            if (callback != null) {
                callback.onLoginCancel();
            }
        }
    }

    public interface LoginCallback {
        void onLoginCancel();

        void onLoginError();

        void onLoginStart();

        void onLoginComplete(SHARE_MEDIA share_media, Map<String, String> map);
    }
}
