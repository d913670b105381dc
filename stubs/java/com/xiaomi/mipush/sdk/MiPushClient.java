// Stand-in for the Xiaomi MiPush SDK (not served by any registry): the push host as the app sees
// it. registerPush keeps the registration, setAlias/unsetAlias keep the alias set, and each answers
// the app's receiver with a command result as the SDK does. deliverMessage and clickNotification
// hand a message (a test's call) to the app's manifest-registered PushMessageReceiver as the SDK's
// broadcast would: an Intent with the MiPush action and the message, sent to the app's package.
package com.xiaomi.mipush.sdk;

import android.content.Context;
import android.content.Intent;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Set;

public class MiPushClient {
    public static final String COMMAND_REGISTER = "register";
    public static final String COMMAND_SET_ALIAS = "set-alias";
    public static final String COMMAND_UNSET_ALIAS = "unset-alias";

    private static String appId;
    private static String appKey;
    private static final Set<String> aliases = new LinkedHashSet<>();

    public static void registerPush(Context context, String appId, String appKey) {
        MiPushClient.appId = appId;
        MiPushClient.appKey = appKey;
        command(context, COMMAND_REGISTER, appId);
    }

    public static void setAlias(Context context, String alias, String category) {
        aliases.add(alias);
        command(context, COMMAND_SET_ALIAS, alias);
    }

    public static void unsetAlias(Context context, String alias, String category) {
        aliases.remove(alias);
        command(context, COMMAND_UNSET_ALIAS, alias);
    }

    public static List<String> getAllAlias(Context context) {
        return new ArrayList<>(aliases);
    }

    /**
     * Hands a message to the app's receiver: a pass-through message reaches
     * onReceivePassThroughMessage, a notification message onNotificationMessageArrived. An app
     * that never called registerPush gets nothing.
     */
    public static void deliverMessage(Context context, MiPushMessage message) {
        send(context, message.getPassThrough() == 1 ? PushMessageReceiver.ACTION_RECEIVE_MESSAGE
                : PushMessageReceiver.ACTION_MESSAGE_ARRIVED, PushMessageReceiver.KEY_MESSAGE, message);
    }

    /**
     * The user opens the notification of a message: it reaches onNotificationMessageClicked.
     */
    public static void clickNotification(Context context, MiPushMessage message) {
        message.setNotified(true);
        send(context, PushMessageReceiver.ACTION_RECEIVE_MESSAGE, PushMessageReceiver.KEY_MESSAGE, message);
    }

    private static void command(Context context, String command, String argument) {
        send(context, PushMessageReceiver.ACTION_RECEIVE_MESSAGE, PushMessageReceiver.KEY_COMMAND,
                new MiPushCommandMessage(command, 0, Arrays.asList(argument)));
    }

    private static void send(Context context, String action, String key, Serializable value) {
        if (appId == null) {
            return;
        }
        Intent intent = new Intent(action);
        intent.putExtra(key, value);
        intent.setPackage(context.getPackageName());
        context.sendBroadcast(intent);
    }
}
