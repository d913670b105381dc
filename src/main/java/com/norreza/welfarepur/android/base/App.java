/*
 * Holds a static reference to the running application and shared singletons, and sets up logging
 * and the nine-grid image loader when the process starts. Push, share-platform keys, city data and
 * the permission request are deferred to initSdks, which onCreate does not call. Once the runtime
 * permissions are granted, a location request runs. Its callback writes adCode, city and district
 * into static fields that any class can read, and they stay "" until a location arrives. The
 * static getters return the instance stored in onCreate, so before onCreate runs they return null.
 */
package com.norreza.welfarepur.android.base;

import android.app.Application;
import android.content.Context;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.os.Build;
import android.os.StrictMode;
import android.support.multidex.MultiDex;
import android.widget.ImageView;

import cn.jpush.android.api.JPushInterface;

import com.baidu.location.BDLocation;
import com.caltezo.util.AppManager;
import com.caltezo.util.CityDataManager;
import com.caltezo.widget.glideimageview.GlideLoader;
import com.norreza.welfarepur.android.R;
import com.norreza.welfarepur.android.utils.LocationHelper;
import com.norreza.welfarepur.android.utils.LoginHelper;
import com.lzy.ninegrid.NineGridView;
import com.selvavio.pushunionlib.PushManager;
import com.sina.weibo.sdk.utils.LogUtil;
import com.umeng.socialize.PlatformConfig;
import com.yanzhenjie.permission.Action;
import com.yanzhenjie.permission.AndPermission;

import java.util.List;

public class App extends Application {

    /**
     * Assigned at the start of onCreate; every static accessor below reads it.
     */
    private static App instance;

    public static App getInstance() {
        return instance;
    }

    /**
     * 全局获取Context对象
     */
    public static Context getAppContext() {
        return instance;
    }

    /**
     * 全局获取Resources对象
     */
    public static Resources getAppResources() {
        // Dereferences instance directly, so calling this before onCreate throws
        // NullPointerException.
        return instance.getResources();
    }

    public static boolean debugEnabled = false;

    public static AppManager activityManager;

    public static CityDataManager dataManager;

    // 定位结果
    public static String adCode = "",city = "",district = "";

    public static String deviceId = "";

    public static String appKey = "";

    @Override
    public void onCreate() {
        super.onCreate();
        // Stored before the singletons are fetched, so anything they call back into can already
        // use getAppContext.
        instance = this;
        activityManager = AppManager.getInstance();
        dataManager = CityDataManager.getInstance();
        com.socks.library.KLog.init(true, "WelfarePur");
        if (Build.VERSION.SDK_INT >= 24) {
            StrictMode.VmPolicy.Builder builder = new StrictMode.VmPolicy.Builder();
            StrictMode.setVmPolicy(builder.build());
        }

        // Grid images load through Glide with a placeholder color while loading. getCacheImage
        // returns null, so the grid is never handed a cached bitmap.
        NineGridView.setImageLoader(new NineGridView.ImageLoader() {
            @Override
            public void onDisplayImage(Context context, ImageView imageView, String url) {
                GlideLoader.with(imageView).loadWithPlaceholder(url, R.color.placeholder_color);
            }

            @Override
            public Bitmap getCacheImage(String url) {
                return null;
            }
        });
    }

    /**
     * Call this on the instance only after onCreate, because initPermissions uses dataManager,
     * which is assigned there. Permissions, push and share config run in that fixed order.
     */
    public void initSdks() {
        initPermissions();
        initPush();
        initShareConfig();
    }

    private void initPush() {
        LogUtil.enableLog();
        JPushInterface.setDebugMode(false);
        JPushInterface.init(this);
        PushManager.init(this, false);
        // Only a logged-in user's id is bound, as the JPush alias with sequence 1 and as the other
        // push service's registration. A logged-out user registers without any alias.
        if (LoginHelper.isLoggedIn()) {
            JPushInterface.setAlias(this, 1, "" + LoginHelper.getUserId());
            PushManager.miPushManager.registerPush("" + LoginHelper.getUserId(), "1");
        }
    }

    private void initShareConfig() {
        com.umeng.commonsdk.UMConfigure.init(this, "YOUR_UMENG_APP_KEY", "umeng", 1, "");
        /*
         * 设置微博的分享,appid,appkey,重定向地址
		 */
        PlatformConfig.setSinaWeibo("YOUR_WEIBO_APP_KEY", "YOUR_WEIBO_APP_SECRET", "http://sns.whalecloud.com");

        /*
         * 设置QQ的分享,appid
		 */
        PlatformConfig.setQQZone("YOUR_QQ_APP_ID", "YOUR_QQ_APP_KEY");

        /*
         * 设置微信的分享,appid,appkey
		 */
        PlatformConfig.setWeixin("YOUR_WEIXIN_APP_ID", "YOUR_WEIXIN_APP_SECRET");
    }

    @Override
    protected void attachBaseContext(Context base) {
        super.attachBaseContext(base);
        // Runs before onCreate, so classes in secondary dex files can be loaded by the time
        // onCreate executes on devices without native multidex.
        MultiDex.install(this);
    }

    @Override
    public void onTerminate() {
        super.onTerminate();

    }

    public void initPermissions() {

        //加载城市数据
        dataManager.loadCities(getAppContext());
        // Asks for phone state plus coarse and fine location together. Only the granted callback
        // starts locating. Denial does nothing, so the location fields stay "".
        AndPermission.with(this).runtime()
                .permission("android.permission.READ_PHONE_STATE", "android.permission.ACCESS_COARSE_LOCATION",
                        "android.permission.ACCESS_FINE_LOCATION")
                .onGranted(new Action<List<String>>() {
                    @Override
                    public void onAction(List<String> permissions) {
                        requestLocation();
                    }
                })
                .onDenied(new Action<List<String>>() {
                    @Override
                    public void onAction(List<String> permissions) {
                    }
                })
                .start();

    }

    private void requestLocation() {
        // Sets the callback on the shared LocationHelper before start. Each result overwrites all
        // three static fields, and a failure only logs, leaving the previous values in place.
        LocationHelper.getInstance().setCallback(new LocationHelper.LocationCallback() {
            @Override
            public void onLocationReceived(BDLocation bdLocation) {
                adCode = bdLocation.getAdCode();
                city = bdLocation.getCity();
                district = bdLocation.getDistrict();
            }

            @Override
            public void onLocationFailed() {
                com.socks.library.KLog.e((Object) "未能获取当前位置");
            }
        });
        LocationHelper.getInstance().start();
    }

}
