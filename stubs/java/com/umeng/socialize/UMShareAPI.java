// Stand-in for the UMeng share SDK (not served by any registry): the share/login host as the app
// sees it. isInstall asks the device whether the platform's app is installed. getPlatformInfo
// answers a login with the user map of the system property "umeng.auth.<PLATFORM>" (e.g.
// umeng.auth.WEIXIN=openid=o1;accessToken=t1;name=Tom: key=value pairs split by ';'), or with
// onError when that property is not set. deleteOauth answers onComplete with an empty map.
// Listeners are answered on the main thread, after the call returns.
package com.umeng.socialize;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Handler;
import android.os.Looper;

import com.umeng.socialize.bean.SHARE_MEDIA;

import java.util.HashMap;
import java.util.Map;

public class UMShareAPI {
    /**
     * The served umeng common (9.8.9) takes a UMShareAPI that declares this field for a share SDK
     * it works with; without it, it shows a failure toast at start.
     */
    static boolean isZyb;
    private static final int ACTION_DELETE = 1;
    private static final int ACTION_GET_PROFILE = 2;
    private static UMShareAPI instance;
    private final Context context;

    private UMShareAPI(Context context) {
        this.context = context;
    }

    public static synchronized UMShareAPI get(Context context) {
        if (instance == null) {
            instance = new UMShareAPI(context.getApplicationContext());
        }
        return instance;
    }

    public boolean isInstall(Activity activity, SHARE_MEDIA platform) {
        try {
            context.getPackageManager().getPackageInfo(packageOf(platform), 0);
            return true;
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
    }

    private static String packageOf(SHARE_MEDIA platform) {
        switch (platform) {
            case WEIXIN:
            case WEIXIN_CIRCLE:
                return "com.tencent.mm";
            case QQ:
            case QZONE:
                return "com.tencent.mobileqq";
            case SINA:
                return "com.sina.weibo";
            default:
                return "im.yixin";
        }
    }

    /** Nothing is pending in another app here, so there is no result to take. */
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
    }

    public void getPlatformInfo(Activity activity, final SHARE_MEDIA platform, final UMAuthListener listener) {
        final String user = System.getProperty("umeng.auth." + platform.name());
        post(new Runnable() {
            @Override
            public void run() {
                listener.onStart(platform);
                if (user == null) {
                    listener.onError(platform, ACTION_GET_PROFILE, new IllegalStateException("no user for " + platform));
                } else {
                    listener.onComplete(platform, ACTION_GET_PROFILE, parse(user));
                }
            }
        });
    }

    public void deleteOauth(Activity activity, final SHARE_MEDIA platform, final UMAuthListener listener) {
        if (listener != null) {
            post(new Runnable() {
                @Override
                public void run() {
                    listener.onStart(platform);
                    listener.onComplete(platform, ACTION_DELETE, new HashMap<String, String>());
                }
            });
        }
    }

    private static Map<String, String> parse(String user) {
        Map<String, String> map = new HashMap<>();
        for (String pair : user.split(";")) {
            int eq = pair.indexOf('=');
            if (eq > 0) {
                map.put(pair.substring(0, eq).trim(), pair.substring(eq + 1).trim());
            }
        }
        return map;
    }

    private static void post(Runnable answer) {
        new Handler(Looper.getMainLooper()).post(answer);
    }
}
