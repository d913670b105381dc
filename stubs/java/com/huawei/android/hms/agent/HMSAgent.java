// Stand-in for the Huawei HMS Agent (not served by any registry): the push host as the app sees
// it. init keeps the application, connect answers its handler, Push.getToken answers its handler
// and hands the device token to the app's manifest-registered PushReceiver (action
// PushReceiver.ACTION_TOKEN) as HMS does; the enableReceive* calls answer their handlers. Handlers
// are answered on the main thread, after the call returns. Codes: 0 success, -1000 when init was
// never called.
package com.huawei.android.hms.agent;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;

import com.huawei.android.hms.agent.common.handler.ConnectHandler;
import com.huawei.android.hms.agent.push.handler.EnableReceiveNormalMsgHandler;
import com.huawei.android.hms.agent.push.handler.EnableReceiveNotifyMsgHandler;
import com.huawei.android.hms.agent.push.handler.GetTokenHandler;
import com.huawei.hms.support.api.push.PushReceiver;

import java.util.UUID;

public final class HMSAgent {
    private static Application application;

    public static boolean init(Application app) {
        application = app;
        return true;
    }

    public static void connect(Activity activity, final ConnectHandler handler) {
        final int code = resultCode();
        post(new Runnable() {
            @Override
            public void run() {
                handler.onConnect(code);
            }
        });
    }

    private static int resultCode() {
        return application == null ? -1000 : 0;
    }

    private static void post(Runnable answer) {
        new Handler(Looper.getMainLooper()).post(answer);
    }

    public static final class Push {
        private static String token;

        public static void getToken(final GetTokenHandler handler) {
            final int code = resultCode();
            if (code == 0) {
                if (token == null) {
                    token = UUID.randomUUID().toString().replace("-", "");
                }
                Intent intent = new Intent(PushReceiver.ACTION_TOKEN);
                intent.putExtra(PushReceiver.EXTRA_TOKEN, token);
                intent.setPackage(application.getPackageName());
                application.sendBroadcast(intent);
            }
            post(new Runnable() {
                @Override
                public void run() {
                    handler.onResult(code);
                }
            });
        }

        public static void enableReceiveNormalMsg(boolean enable, final EnableReceiveNormalMsgHandler handler) {
            final int code = resultCode();
            post(new Runnable() {
                @Override
                public void run() {
                    handler.onResult(code);
                }
            });
        }

        public static void enableReceiveNotifyMsg(boolean enable, final EnableReceiveNotifyMsgHandler handler) {
            final int code = resultCode();
            post(new Runnable() {
                @Override
                public void run() {
                    handler.onResult(code);
                }
            });
        }
    }
}
