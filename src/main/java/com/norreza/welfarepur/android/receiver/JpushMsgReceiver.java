/*
 * Broadcast receiver with an empty onReceive: any broadcast delivered here is accepted and
 * dropped.
 */
package com.norreza.welfarepur.android.receiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

public class JpushMsgReceiver extends BroadcastReceiver {

    @Override
    public void onReceive(Context context, Intent intent) {
    }
}
