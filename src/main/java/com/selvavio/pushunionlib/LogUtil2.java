/*
 * Thin static facade over com.applog LogUtil: configure passes the visibility flag and tag to
 * LogUtil.init, and each log method forwards its message to the LogUtil call of the same level.
 */
package com.selvavio.pushunionlib;

import com.applog.util.LogUtil;

public class LogUtil2 {
    public static void configure(boolean showLog,String tag){
        LogUtil.init(showLog,tag);
    }
    public static void logDebug(String msg) {
        LogUtil.debug(msg);
    }

    public static void logInfo(String msg) {
        LogUtil.info(msg);
    }

    public static void logWarn(String msg) {
        LogUtil.warn(msg);
    }

    public static void logVerbose(String msg) {
        LogUtil.verbose(msg);
    }

    public static void logError(String msg) {
        LogUtil.error(msg);
    }

    public static void logNotice(String msg) {
        LogUtil.notice(msg);
    }

}
