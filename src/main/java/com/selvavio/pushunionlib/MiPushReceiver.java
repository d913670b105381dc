/*
 * Receives Xiaomi push callbacks. Every override first runs the PushMessageReceiver default, then
 * logs the message or command result through LogUtil. A clicked notification also brings the app
 * to the front via lanchApp.
 */
package com.selvavio.pushunionlib;

import android.content.Context;
import android.content.Intent;

import com.applog.util.LogUtil;
import com.xiaomi.mipush.sdk.MiPushCommandMessage;
import com.xiaomi.mipush.sdk.MiPushMessage;
import com.xiaomi.mipush.sdk.PushMessageReceiver;

public class MiPushReceiver extends PushMessageReceiver {

    @Override
    public void onReceivePassThroughMessage(Context context, MiPushMessage message) {
        // Calling super first keeps the SDK's own handling ahead of this class's logging.
        super.onReceivePassThroughMessage(context, message);
        LogUtil.info(message);
    }

    @Override
    public void onNotificationMessageClicked(Context context, MiPushMessage message) {
        super.onNotificationMessageClicked(context, message);
        LogUtil.info(message);
        // Runs after the log call, so the click is already recorded before any activity is
        // started.
        lanchApp(context);
    }

    @Override
    public void onNotificationMessageArrived(Context context, MiPushMessage message) {
        super.onNotificationMessageArrived(context, message);
        LogUtil.info(message);
    }

    @Override
    public void onCommandResult(Context context, MiPushCommandMessage commandMessage) {
        super.onCommandResult(context, commandMessage);
        LogUtil.info(commandMessage);
    }

    @Override
    public void onReceiveRegisterResult(Context context, MiPushCommandMessage commandMessage) {
        super.onReceiveRegisterResult(context, commandMessage);
        LogUtil.info(commandMessage);
    }

    /**
     * Starts the launcher activity of the receiving app's package (also when a push click
     * cold-starts the process). If that package has no launch intent, nothing is started.
     */
    public static void lanchApp(Context context) {
        Intent launchIntent = context.getPackageManager().getLaunchIntentForPackage(
                context.getPackageName());
        if (launchIntent != null) {
            context.startActivity(launchIntent);
        }
    }

}
