package com.selvavio.pushunionlib;

import android.content.Context;
import android.os.Bundle;

import com.huawei.hms.support.api.push.PushReceiver;

/**
 * Receives the HMS push token. The token is kept in PushManager.HmsManager, where the request
 * headers read it as "device-token". Apps extend this and register the subclass in the manifest
 * for the HMS token action.
 */
public class HuaweiPushReceiver extends PushReceiver {

    @Override
    public void onToken(Context context, String token, Bundle extras) {
        LogUtil2.logInfo("HMS token: " + token);
        PushManager.HmsManager.setToken(token == null ? "" : token);
    }
}
