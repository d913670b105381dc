// Stand-in for Tencent VasSonic (not served by any registry): web acceleration reduced to a
// plain pass-through that lets the code run and loads nothing itself. The app's hook that makes a
// session's connection; the stand-in fetches nothing, so it never asks.
package com.tencent.sonic.sdk;

import android.content.Intent;

public abstract class SonicSessionConnectionInterceptor {
    public abstract SonicSessionConnection getConnection(SonicSession session, Intent intent);
}
