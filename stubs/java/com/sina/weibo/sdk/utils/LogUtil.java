// Stand-in for the Weibo SDK's LogUtil (not served by any registry; the served 11.11.1 SDK lacks
// it): the switch that lets the Weibo SDK write its log. No Weibo code runs here, so it only keeps
// the switch.
package com.sina.weibo.sdk.utils;

public class LogUtil {
    private static boolean enabled;

    public static void enableLog() {
        enabled = true;
    }
}
