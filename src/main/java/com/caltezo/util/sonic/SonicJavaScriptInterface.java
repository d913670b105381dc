package com.caltezo.util.sonic;

import android.content.Intent;

/**
 * The object a page reaches as window.sonic: the session client of the page and the intent that
 * opened the screen.
 */
public class SonicJavaScriptInterface {

    private final SonicSessionClientImpl sessionClient;
    private final Intent intent;

    public SonicJavaScriptInterface(SonicSessionClientImpl sessionClient, Intent intent) {
        this.sessionClient = sessionClient;
        this.intent = intent;
    }
}
