// Stand-in for Tencent VasSonic (not served by any registry): web acceleration reduced to a
// plain pass-through that lets the code run and loads nothing itself. The app's side of a session
// (its own subclass over a WebView): clientReady makes the session ask it to load the page url,
// requestResource offers no resource (null: the WebView loads it itself), pageFinish notes the end.
package com.tencent.sonic.sdk;

import android.os.Bundle;

public abstract class SonicSessionClient {
    private SonicSession session;

    void bindSession(SonicSession session) {
        this.session = session;
    }

    public boolean clientReady() {
        return session != null && session.onClientReady();
    }

    public Object requestResource(String url) {
        return null;
    }

    public void pageFinish(String url) {
    }

    /** Loads url into the client's WebView. */
    public abstract void loadUrl(String url, Bundle extraData);
}
