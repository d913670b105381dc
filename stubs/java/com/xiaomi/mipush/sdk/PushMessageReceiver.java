// Stand-in for the Xiaomi MiPush SDK (not served by any registry): the receiver base the app
// extends. Declared in the manifest with the actions ACTION_RECEIVE_MESSAGE and
// ACTION_MESSAGE_ARRIVED, it turns MiPushClient's broadcasts into the callbacks below.
package com.xiaomi.mipush.sdk;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

public abstract class PushMessageReceiver extends BroadcastReceiver {
    public static final String ACTION_RECEIVE_MESSAGE = "com.xiaomi.mipush.RECEIVE_MESSAGE";
    public static final String ACTION_MESSAGE_ARRIVED = "com.xiaomi.mipush.MESSAGE_ARRIVED";
    static final String KEY_MESSAGE = "key_message";
    static final String KEY_COMMAND = "key_command";

    /**
     * Callbacks here run directly in onReceive, on the thread that delivers the broadcast
     * (normally the main thread), whereas the MiPush SDK documents its PushMessageReceiver
     * callbacks as running off the UI thread.
     */
    @Override
    public final void onReceive(Context context, Intent intent) {
        MiPushMessage message = (MiPushMessage) intent.getSerializableExtra(KEY_MESSAGE);
        MiPushCommandMessage command = (MiPushCommandMessage) intent.getSerializableExtra(KEY_COMMAND);
        if (ACTION_MESSAGE_ARRIVED.equals(intent.getAction())) {
            if (message != null) {
                onNotificationMessageArrived(context, message);
            }
        } else if (ACTION_RECEIVE_MESSAGE.equals(intent.getAction())) {
            if (message != null) {
                if (message.getPassThrough() == 1) {
                    onReceivePassThroughMessage(context, message);
                } else if (message.isNotified()) {
                    onNotificationMessageClicked(context, message);
                }
            } else if (command != null) {
                if (MiPushClient.COMMAND_REGISTER.equals(command.getCommand())) {
                    onReceiveRegisterResult(context, command);
                }
                onCommandResult(context, command);
            }
        }
    }

    public void onReceivePassThroughMessage(Context context, MiPushMessage message) {
    }

    public void onNotificationMessageClicked(Context context, MiPushMessage message) {
    }

    public void onNotificationMessageArrived(Context context, MiPushMessage message) {
    }

    public void onCommandResult(Context context, MiPushCommandMessage message) {
    }

    public void onReceiveRegisterResult(Context context, MiPushCommandMessage message) {
    }
}
