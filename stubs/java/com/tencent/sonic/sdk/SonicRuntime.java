// Stand-in for Tencent VasSonic (not served by any registry): web acceleration reduced to a
// plain pass-through that lets the code run and loads nothing itself. The app's runtime (its
// own subclass) holds the application context for the engine.
package com.tencent.sonic.sdk;

import android.content.Context;

public abstract class SonicRuntime {
    protected final Context context;

    public SonicRuntime(Context context) {
        this.context = context;
    }
}
