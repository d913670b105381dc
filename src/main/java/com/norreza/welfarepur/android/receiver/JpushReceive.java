/*
 * Handles JPush broadcasts by action string: registration, custom-message and
 * notification-received actions are only logged, and only an opened notification leads anywhere.
 * handleNotificationOpened reads the notification's extra as a JSON string and asks ApkInstaller
 * for the app's running state; states 1 and 2 pass it to openTargetPage, and state 3 relaunches
 * the app with the raw string. openTargetPage parses it into a JpushEntity with a lazily created
 * Gson and, by entity type, opens or signals the feedback or system message page.
 */
package com.norreza.welfarepur.android.receiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;

import com.caltezo.util.ApkInstaller;
import com.caltezo.util.AppManager;
import com.caltezo.util.event.BusEvent;
import com.caltezo.util.event.EventBusHelper;
import com.norreza.welfarepur.android.entity.JpushEntity;
import com.norreza.welfarepur.android.ui.MainActivity;
import com.norreza.welfarepur.android.ui.msg.FeedBackMsgActivity;
import com.norreza.welfarepur.android.ui.msg.SystemMsgActivity;
import com.google.gson.Gson;

/**
 * jpush
 */
public class JpushReceive extends BroadcastReceiver {
    private static final String TAG = "MyReceiver";
    /**
     * Created on first use in openTargetPage and reused for later messages handled by this
     * receiver instance.
     */
    Gson gson;

    @Override
    public void onReceive(Context context, Intent intent) {
        Bundle bundle = intent.getExtras();
        if ("cn.jpush.android.intent.REGISTRATION".equals(intent.getAction())) {
            Log.d(TAG, "JPush用户注册成功");
        } else if ("cn.jpush.android.intent.MESSAGE_RECEIVED".equals(intent.getAction())) {
            Log.d(TAG, "接受到推送下来的自定义消息");
        } else if ("cn.jpush.android.intent.NOTIFICATION_RECEIVED".equals(intent.getAction())) {
            Log.d(TAG, "接受到推送下来的通知");

        } else if ("cn.jpush.android.intent.NOTIFICATION_OPENED".equals(intent.getAction())) {
            Log.d(TAG, "用户点击打开了通知");
            handleNotificationOpened(context, bundle);
        } else {
            Log.d(TAG, "Unhandled intent - " + intent.getAction());
        }
    }

    private void handleNotificationOpened(Context context, Bundle bundle) {
        // The payload stays an unparsed JSON string here; parsing happens only in openTargetPage,
        // and state 3 forwards it unchanged.
        String content = bundle.getString("cn.jpush.android.EXTRA");
        Log.e("yjm,", String.valueOf(content));
        // 1 and 2 open the target page directly (2 also opens MainActivity), 3 relaunches the app with the message
        switch (ApkInstaller.getRunningState(context, ApkInstaller.getPackageName(context))) {
            case 1:
                openTargetPage(context, content, false);
                break;
            case 2:
                openTargetPage(context, content, true);
                break;
            case 3:
                Intent launchIntent = context.getPackageManager().getLaunchIntentForPackage(ApkInstaller.getPackageName(context));
                // NEW_TASK is required because a receiver's context is not an Activity;
                // RESET_TASK_IF_NEEDED lets the system reset an existing task when bringing it
                // forward.
                launchIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_RESET_TASK_IF_NEEDED);
                // The JSON string travels as msgData inside a nested bundle under EXTRA_BUNDLE, so
                // the launched activity must read it with those two keys.
                Bundle extraBundle=new Bundle();
                extraBundle.putString("msgData",content);
                launchIntent.putExtra("EXTRA_BUNDLE",extraBundle);
                context.startActivity(launchIntent);
                break;
            default:
                break;
        }
    }

    /**
     * With other set, MainActivity is started beneath the target page as one back stack; without
     * it, the target page is opened alone, or, if it is already on top, BusEvent 13 is posted
     * instead. Empty content or an entity type other than 1 or 2 does nothing.
     */
    public void openTargetPage(Context context, String content, boolean other) {
        if (!TextUtils.isEmpty(content)) {
            if (gson == null) {
                gson = new Gson();
            }
            JpushEntity jpushEntity = gson.fromJson(content, JpushEntity.class);
            if (jpushEntity != null) {
                switch (jpushEntity.getType()) {
                    case 1:
                        if (other) {
                            Intent home = new Intent(context, MainActivity.class);
                            home.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                            Intent feedBackActivity = new Intent(context, FeedBackMsgActivity.class);
                            feedBackActivity.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                            // startActivities stacks the array in order, so the feedback page
                            // lands on top and Back returns to MainActivity.
                            context.startActivities(new Intent[]{home, feedBackActivity});
                        } else {
                            // Avoids stacking a second copy of the page that is already visible;
                            // the bus event goes to whatever subscribers exist.
                            if (AppManager.getInstance().getTopActivity() instanceof FeedBackMsgActivity) {
                                EventBusHelper.post(new BusEvent(13));
                            } else {
                                Intent systemMsg = new Intent(context, FeedBackMsgActivity.class);
                                systemMsg.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                                context.startActivity(systemMsg);
                            }
                        }
                        break;
                    // Mirrors case 1 with SystemMsgActivity as the target page.
                    case 2:
                        if (other) {
                            Intent home = new Intent(context, MainActivity.class);
                            home.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                            Intent systemMsg = new Intent(context, SystemMsgActivity.class);
                            systemMsg.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                            context.startActivities(new Intent[]{home, systemMsg});
                        } else {
                            if (AppManager.getInstance().getTopActivity() instanceof SystemMsgActivity) {
                                EventBusHelper.post(new BusEvent(13));
                            } else {
                                Intent systemMsg = new Intent(context, SystemMsgActivity.class);
                                systemMsg.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                                context.startActivity(systemMsg);
                            }
                        }
                        break;
                }
            }
        }
    }
}
