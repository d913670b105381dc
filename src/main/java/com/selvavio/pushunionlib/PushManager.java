/*
 * Starts the app's push channels from an Application. init records the package name, builds the
 * two singletons and registers Xiaomi push with the id and key read from manifest meta-data; on
 * Huawei or Honor devices it also starts HMS and asks for a token. Both nested managers keep their
 * Context or Application in static fields that each getInstance call replaces, so later work uses
 * whichever was passed last. Xiaomi aliases go to MiPushClient, while the HMS alias is only kept
 * in memory. Logging is configured as the last step of init.
 */
package com.selvavio.pushunionlib;

import android.app.Activity;
import android.app.ActivityManager;
import android.app.Application;
import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.os.Build;
import android.text.TextUtils;
import android.util.Log;

import com.applog.util.LogUtil;
import com.huawei.android.hms.agent.HMSAgent;
import com.huawei.android.hms.agent.common.handler.ConnectHandler;
import com.huawei.android.hms.agent.push.handler.EnableReceiveNormalMsgHandler;
import com.huawei.android.hms.agent.push.handler.EnableReceiveNotifyMsgHandler;
import com.huawei.android.hms.agent.push.handler.GetTokenHandler;
import com.xiaomi.mipush.sdk.MiPushClient;

import java.util.List;

public class PushManager {
    final static String pushTag = "PushUnion";
    public static String packageName;
    public static HmsManager hmsManager;
    public static MiPushManager miPushManager;




    /**
     * Must run before hmsManager or miPushManager are used, since both stay null until here;
     * calling it again replaces the stored contexts but reuses the existing instances.
     */
    public static void init(Application application,boolean showLog) {
        packageName = application.getApplicationInfo().packageName;
        miPushManager = MiPushManager.getInstance(application.getApplicationContext());
        hmsManager = HmsManager.getInstance(application);
        miPushManager.init();
        // The brand match ignores case, so "HUAWEI" and "Honor" both qualify; on any other brand
        // HMS is neither started nor asked for a token.
        if (Build.BRAND.equalsIgnoreCase("huawei") || Build.BRAND.equalsIgnoreCase("honor")){
            hmsManager.init();
            hmsManager.requestToken();
        }
        LogUtil2.configure(showLog,pushTag);
    }

    public static class HmsManager{
        private static HmsManager instance;
        private static Application application;
        /**
         * Stays "" until setToken is called; HuaweiPushReceiver.onToken calls it with the token HMS
         * delivers. Static, so the request headers can read it before init.
         */
        private static String token = "";
        /**
         * The alias last set; HMS itself keeps no alias, so it is held here.
         */
        private String alias = "";
        public static HmsManager getInstance(Application application) {
            // Assigned before the null check, so every call, not only the first, replaces the
            // Application that init later hands to HMSAgent.
            HmsManager.application =application;
            if (instance == null) {
                instance = new HmsManager();
            }
            return instance;
        }



        private HmsManager(){
        }

        public void init(){
           HMSAgent.init(application);
        }

        public static String getToken() {
            return token;
        }

        public static void setToken(String token) {
            HmsManager.token = token;
        }

        public void setAlias(String alias) {
            // Only stores the value; nothing is sent to HMS.
            this.alias = alias;
        }

        public void deleteAlias() {
            this.alias = "";
        }

        /**
         * 连接HMS，回调后获取token
         */
        public void connect(Activity activity){
            HMSAgent.connect(activity, new ConnectHandler() {
                @Override
                public void onConnect(int rst) {
                    LogUtil.info("HMS connect end:" + rst);
                    // The token is requested whatever rst reports; the connect result code is only
                    // logged.
                    requestToken();
                }
            });
        }




        /**
         * 获取token
         */
        public void requestToken() {
            Log.d("getToken", "get token: begin");
            // Only the request's result code reaches this handler, and it is just logged; the
            // token itself arrives separately through setToken.
            HMSAgent.Push.getToken(new GetTokenHandler() {
                @Override
                public void onResult(int rst) {
                    LogUtil.infoWithTag("getToken", new Object[]{"get token: end" + rst});

                }
            });
        }

        /**
         * 设置是否接收透传消息
         */
        public void setReceiveNormalMsg(boolean on){
            Log.d("setReceiveNormalMsg", "enableReceiveNormalMsg:begin");
            HMSAgent.Push.enableReceiveNormalMsg(on, new EnableReceiveNormalMsgHandler() {
                @Override
                public void onResult(int rtnCode) {
                    LogUtil.infoWithTag("setReceiveNormalMsg", new Object[]{"enableReceiveNormalMsg:end code="
                            + rtnCode});

                }
            });

        }

        /**
         * 设置是否接收通知栏消息
         */
        public void setReceiveNotifyMsg(boolean on){
            Log.d("setReceiveNotifyMsg", "enableReceiveNotifyMsg:begin");
            HMSAgent.Push.enableReceiveNotifyMsg(on, new EnableReceiveNotifyMsgHandler() {
                @Override
                public void onResult(int rtnCode) {
                    LogUtil.infoWithTag("setReceiveNotifyMsg", new Object[]{"enableReceiveNotifyMsg:end code="
                            + rtnCode});
                }
            });

        }
    }


    public static class MiPushManager{
        static String appId = "";
        static String appKey = "";
        private static MiPushManager instance;
        private static Context context;
        public static MiPushManager getInstance(Context context) {
            MiPushManager.context = context;
            if (instance == null) {
                instance = new MiPushManager();
            }
            return instance;
        }

        private MiPushManager(){
        }

        public void init(){
            loadMetaData();
            // Only the main process registers; any other process of the app still loads the
            // meta-data but skips MiPushClient.registerPush.
            if (isMainProcess(context)) {
                MiPushClient.registerPush(context,appId, appKey);
            }
        }

        private void loadMetaData(){
            try {
                ApplicationInfo ai = context.getPackageManager().getApplicationInfo(context.getPackageName(), PackageManager.GET_META_DATA);
                // If the manifest has no meta-data bundle or either key is missing, the null
                // access throws and is caught below, which logs the error instead of crashing
                // init.
                appId = ai.metaData.getString(MiPushKeys.miPushId);
                appKey = ai.metaData.getString(MiPushKeys.miPushKey);
                if (appId.length() < 2 || appKey.length() < 2) {
                    Log.e(pushTag,"清单文件未集成小米的ID和key，请检查");
                }else {
                    // Drops the last character of each value, so "123x" becomes "123"; values
                    // shorter than two characters are left as read and only reported by the error
                    // log above.
                    appId = appId.substring(0,appId.length()-1);
                    appKey = appKey.substring(0,appKey.length()-1);
                }
            } catch (Exception e) {
                LogUtil.errorWithTag(pushTag,"清单文件未集成小米的ID和key，请检查");
            }
        }

        // 判断该应用的进程是否为主进程的方法
        private boolean isMainProcess(Context context){
            ActivityManager am=(ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
            assert am != null;
            List processInfos = am.getRunningAppProcesses();
            String mainProcessName = context.getPackageName();
            int myPid = android.os.Process.myPid();
            for (Object info : processInfos) {
                ActivityManager.RunningAppProcessInfo info1 = (ActivityManager.RunningAppProcessInfo) info;
                // Both the pid and the process name must match, so a secondary process whose name
                // carries a ":" suffix returns false.
                if (info1.pid == myPid && mainProcessName.equals(info1.processName)) {
                    return true;
                }
            }
            return false;
        }

        /**
         * Sets the account as alias; an empty account (logout) clears the aliases set before.
         */
        public void registerPush(String account, String topic) {
            if (TextUtils.isEmpty(account)) {
                // Each alias the client currently reports is unset with the given topic; if there
                // are none, nothing happens.
                for (String alias : MiPushClient.getAllAlias(context)) {
                    MiPushClient.unsetAlias(context, alias, topic);
                }
            } else {
                MiPushClient.setAlias(context, account, topic);
            }
        }

        public void unregisterPush(String account, String topic) {
            // Removes only the named alias, unlike registerPush with an empty account, which
            // removes all of them.
            MiPushClient.unsetAlias(context, account, topic);
        }
    }
}
