// Stand-in for KLog (com.socks.library, not served by any registry): a logger writing to
// android.util.Log under the tag given to init, silent until init turns it on.
package com.socks.library;

import android.util.Log;

public final class KLog {
    private static boolean showLog;
    private static String tag = "KLog";

    public static void init(boolean isShowLog, String tag) {
        showLog = isShowLog;
        KLog.tag = tag;
    }

    public static void e(Object msg) {
        if (showLog) {
            Log.e(tag, String.valueOf(msg));
        }
    }
}
