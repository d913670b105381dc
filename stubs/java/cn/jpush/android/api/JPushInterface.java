// Stand-in for the JPush SDK (not served by any registry): the push host as the app sees it. init
// registers the device (a registration id, announced to the app's receiver as the SDK does),
// setAlias keeps the alias, and deliverMessage hands a message (a test's call) to the app's
// manifest-registered receiver as the SDK's broadcast would: an Intent with the JPush action and
// extras, sent to the app's own package. Nothing goes over the network.
package cn.jpush.android.api;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import java.util.UUID;

public class JPushInterface {
    public static final String ACTION_REGISTRATION_ID = "cn.jpush.android.intent.REGISTRATION";
    public static final String ACTION_MESSAGE_RECEIVED = "cn.jpush.android.intent.MESSAGE_RECEIVED";
    public static final String ACTION_NOTIFICATION_RECEIVED = "cn.jpush.android.intent.NOTIFICATION_RECEIVED";
    public static final String ACTION_NOTIFICATION_OPENED = "cn.jpush.android.intent.NOTIFICATION_OPENED";
    public static final String EXTRA_REGISTRATION_ID = "cn.jpush.android.REGISTRATION_ID";
    public static final String EXTRA_EXTRA = "cn.jpush.android.EXTRA";

    private static boolean debugMode;
    private static String registrationId;
    private static String alias;

    public static void setDebugMode(boolean debug) {
        debugMode = debug;
    }

    /**
     * Registers this device once per process and announces the registration id to the app's
     * receiver.
     */
    public static void init(Context context) {
        if (registrationId != null) {
            return;
        }
        registrationId = UUID.randomUUID().toString().replace("-", "");
        Bundle extras = new Bundle();
        extras.putString(EXTRA_REGISTRATION_ID, registrationId);
        send(context, ACTION_REGISTRATION_ID, extras);
    }

    /**
     * Keeps the alias; an empty one clears it. The sequence only tags the request.
     */
    public static void setAlias(Context context, int sequence, String alias) {
        JPushInterface.alias = (alias == null || alias.length() == 0) ? null : alias;
    }

    /** The alias last set, or null when none is set. */
    public static String getAlias() {
        return alias;
    }

    /**
     * Hands a message to the app's receiver as the push service would (e.g. action
     * ACTION_NOTIFICATION_OPENED with EXTRA_EXTRA holding the message JSON). A device that never
     * called init is not registered, so it gets nothing.
     */
    public static void deliverMessage(Context context, String action, Bundle extras) {
        if (registrationId == null) {
            return;
        }
        send(context, action, extras);
    }

    private static void send(Context context, String action, Bundle extras) {
        Intent intent = new Intent(action);
        if (extras != null) {
            intent.putExtras(extras);
        }
        intent.setPackage(context.getPackageName());
        context.sendBroadcast(intent);
    }
}
