/*
 * Subclass of the library's HuaweiPushReceiver whose onToken override only defers to the parent,
 * leaving token handling unchanged.
 */
package com.norreza.welfarepur.android.receiver;

import android.content.Context;
import android.os.Bundle;

import com.selvavio.pushunionlib.HuaweiPushReceiver;

public class PushUnionReceiver extends HuaweiPushReceiver {
    @Override
    public void onToken(Context context, String token, Bundle extras) {
        super.onToken(context, token, extras);
    }
}
