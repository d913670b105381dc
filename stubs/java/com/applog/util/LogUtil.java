// Stand-in for com.applog.util.LogUtil (not served by any registry): a logger writing to
// android.util.Log under the tag given to init, silent until init turns it on. notice is written
// at info level, verbose at verbose level.
package com.applog.util;

import android.util.Log;

import java.util.Arrays;

public class LogUtil {
    private static boolean showLog;
    private static String tag = "LogUtil";

    public static void init(boolean isShowLog, String tag) {
        showLog = isShowLog;
        LogUtil.tag = tag;
    }

    public static void debug(String msg) {
        if (showLog) {
            Log.d(tag, msg);
        }
    }

    public static void info(Object msg) {
        if (showLog) {
            Log.i(tag, String.valueOf(msg));
        }
    }

    public static void warn(String msg) {
        if (showLog) {
            Log.w(tag, msg);
        }
    }

    public static void verbose(String msg) {
        if (showLog) {
            Log.v(tag, msg);
        }
    }

    public static void error(String msg) {
        if (showLog) {
            Log.e(tag, msg);
        }
    }

    public static void notice(String msg) {
        if (showLog) {
            Log.i(tag, msg);
        }
    }

    public static void infoWithTag(String tag, Object[] msgs) {
        if (showLog) {
            Log.i(tag, Arrays.toString(msgs));
        }
    }

    public static void errorWithTag(String tag, String msg) {
        if (showLog) {
            Log.e(tag, msg);
        }
    }
}
