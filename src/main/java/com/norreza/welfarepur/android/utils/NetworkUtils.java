/*
 * Answers questions about the device's connection through ConnectivityManager and
 * TelephonyManager: whether any network is connected, what kind the active one is, and the SIM
 * operator; it also checks URL strings and sets up a process-wide TLS socket factory.
 * getNetworkType returns WiFi directly and hands mobile networks to getMobileNetworkGeneration,
 * and both return the NETWORK_* codes. getNetworkTypeDetail returns its own 0-4 scale, whose
 * numbers do not line up with those codes. The network lookups treat a null context or a missing
 * system service as unknown, empty or not connected.
 */
package com.norreza.welfarepur.android.utils;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.Network;
import android.net.NetworkInfo;
import android.os.Build;
import android.telephony.TelephonyManager;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

import javax.net.ssl.HttpsURLConnection;
import javax.net.ssl.SSLContext;
import javax.net.ssl.SSLSocketFactory;

/**
 * 网络状态工具
 */
public class NetworkUtils {

    /**
     * Codes returned by getNetworkType and getMobileNetworkGeneration, ordered from unknown up to
     * WiFi.
     */
    public final static int UNKNOWN_NETWORK = 0;
    public static final int NETWORK_2G = 1;
    public static final int NETWORK_3G = 2;
    public static final int NETWORK_4G = 3;
    public static final int NETWORK_WIFI = 4;

    /**
     * 网络类型中的wifi
     */
    private static final String WIFI_TYPE_NAME = "wifi";
    /**
     * 网络类型中的mobile
     */
    private static final String MOBILE_TYPE_NAME = "mobile";

    /**
     * 网络运营商
     *
     * @param context Context
     * @return String
     */
    public String getNetworkOperator(Context context) {
        // An instance method, unlike the rest. It returns the operator's numeric code only while
        // the SIM is ready; an absent or locked SIM gives an empty string.
        if (context == null) {
            return "";
        } else {
            TelephonyManager telephonyManager = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
            if (telephonyManager != null && telephonyManager.getSimState() == TelephonyManager.SIM_STATE_READY) {
                return telephonyManager.getNetworkOperator();
            } else {
                return "";
            }
        }
    }

    /**
     * 获取当前的网络状态 0:未知 , 1:2g , 2:3g , 3:4g , 4:wifi
     * @param context 上下文
     * @return int
     */
    public static int getNetworkType(Context context) {

        if (context == null) {
            return UNKNOWN_NETWORK;
        } else {
            ConnectivityManager connManager = (ConnectivityManager) context
                    .getSystemService(Context.CONNECTIVITY_SERVICE);
            if (connManager != null) {
                NetworkInfo activeNetwork;
                try {
                    // Any exception from the lookup, like having no active network, counts as
                    // unknown.
                    activeNetwork = connManager.getActiveNetworkInfo();
                    if (activeNetwork == null) {
                        return UNKNOWN_NETWORK;
                    }
                } catch (Exception e) {
                    return UNKNOWN_NETWORK;
                }

                // Active networks other than WiFi and mobile, such as Ethernet, fall through to
                // UNKNOWN_NETWORK.
                if (activeNetwork.getType() == ConnectivityManager.TYPE_WIFI) {
                    return NETWORK_WIFI;
                } else if (activeNetwork.getType() == ConnectivityManager.TYPE_MOBILE) {
                    return getMobileNetworkGeneration(context, activeNetwork);
                }
            }
            return UNKNOWN_NETWORK;
        }
    }

    /**
     * 判断网络是否连接
     *
     * @param context Context
     * @return boolean
     */
    public static boolean isNetworkConnected(Context context) {
        boolean isConnected = false;
        if (context != null) {
            try {
                ConnectivityManager connManager = (ConnectivityManager) context
                        .getSystemService(Context.CONNECTIVITY_SERVICE);
                if (connManager != null) {
                    // Before Lollipop only the WiFi and mobile entries are checked; from Lollipop
                    // on, each network from getAllNetworks is checked, and the first connected one
                    // ends the loop.
                    if (Build.VERSION.SDK_INT < Build.VERSION_CODES.LOLLIPOP) {
                        NetworkInfo info_wifi = connManager.getNetworkInfo(ConnectivityManager.TYPE_WIFI);
                        NetworkInfo info_mobile = connManager.getNetworkInfo(ConnectivityManager.TYPE_MOBILE);
                        if (info_wifi != null && info_wifi.isConnected()) {
                            isConnected = true;
                        }
                        if (info_mobile != null && info_mobile.isConnected()) {
                            isConnected = true;
                        }
                    } else {
                        Network[] networkInfos = connManager.getAllNetworks();
                        if (networkInfos == null || networkInfos.length <= 0) {
                            isConnected = false;
                        } else {
                            for (int i = 0; i < networkInfos.length; i++) {
                                NetworkInfo networkInfo = connManager.getNetworkInfo(networkInfos[i]);
                                if (networkInfo != null
                                        && networkInfo.isConnected()) {
                                    isConnected = true;
                                    break;
                                }
                            }
                        }
                    }
                }
            } catch (Exception exception) {
                // Errors are printed and leave the result false.
                exception.printStackTrace();
            }
        }
        return isConnected;
    }

    /**
     * 获取当前的手机网络类型
     * @param context 上下文
     * @param activeNetwork NetworkInfo
     * @return int
     */
    public static int getMobileNetworkGeneration(Context context, NetworkInfo activeNetwork) {

        if (context == null) {
            return UNKNOWN_NETWORK;
        }

        TelephonyManager tMgr = (TelephonyManager) context
                .getSystemService(Context.TELEPHONY_SERVICE);
        if (tMgr != null) {
            // The radio type comes from TelephonyManager rather than from activeNetwork, which is
            // only consulted in the default branch.
            switch (tMgr.getNetworkType()) {
                case TelephonyManager.NETWORK_TYPE_EDGE:
                case TelephonyManager.NETWORK_TYPE_GPRS:
                case TelephonyManager.NETWORK_TYPE_CDMA:
                case TelephonyManager.NETWORK_TYPE_1xRTT:
                case TelephonyManager.NETWORK_TYPE_IDEN:
                    return NETWORK_2G;
                case TelephonyManager.NETWORK_TYPE_UMTS:
                case TelephonyManager.NETWORK_TYPE_HSDPA:
                case TelephonyManager.NETWORK_TYPE_HSUPA:
                case TelephonyManager.NETWORK_TYPE_EVDO_0:
                case TelephonyManager.NETWORK_TYPE_EVDO_A:
                case TelephonyManager.NETWORK_TYPE_EVDO_B:
                case TelephonyManager.NETWORK_TYPE_HSPA:
                case TelephonyManager.NETWORK_TYPE_HSPAP:
                case TelephonyManager.NETWORK_TYPE_EHRPD:
                    return NETWORK_3G;
                case TelephonyManager.NETWORK_TYPE_LTE:
                    return NETWORK_4G;
                default:
                    if (activeNetwork != null) {
                        // connected to the mobile provider, many different network types
                        if (activeNetwork.isConnected()) {
                            // Fallback for radio types not listed above: a connected network whose
                            // subtype name reads TD-SCDMA, WCDMA or CDMA2000, in any case, counts
                            // as 3G; anything else is unknown.
                            String networkType = activeNetwork.getSubtypeName();
                            if (networkType.equalsIgnoreCase("TD-SCDMA") ||
                                    networkType.equalsIgnoreCase("WCDMA") ||
                                    networkType.equalsIgnoreCase("CDMA2000")) {
                                return NETWORK_3G;
                            }
                        }
                    }
                    return UNKNOWN_NETWORK;
            }
        } else {
            return UNKNOWN_NETWORK;
        }
    }

    /**
     * 0:未知 , 1:wifi , 2:GPRS/EDGE/CDMA , 3:UMTS(非漫游) , 4:其他
     * @param context Context
     * @return int
     */
    public static int getNetworkTypeDetail(Context context) {
        if (context == null) {
            return UNKNOWN_NETWORK;
        } else {
            ConnectivityManager connManager = (ConnectivityManager) context
                    .getSystemService(Context.CONNECTIVITY_SERVICE);
            TelephonyManager tm = (TelephonyManager) context
                    .getSystemService(Context.TELEPHONY_SERVICE);
            if (connManager != null && tm != null) {
                NetworkInfo info;
                try {
                    info = connManager.getActiveNetworkInfo();
                } catch (Exception e) {
                    e.printStackTrace();
                    info = null;
                }
                if (info == null) {
                    return UNKNOWN_NETWORK;
                } else {
                    try {
                        // A roaming UMTS connection passes neither of the checks below and gives
                        // 4, as does LTE; 1 here means WiFi, while NETWORK_2G is also 1.
                        int nType = info.getType();
                        int nSubType = info.getSubtype();
                        if (nType == ConnectivityManager.TYPE_WIFI) {
                            return 1;
                        }
                        if (nType == ConnectivityManager.TYPE_MOBILE
                                && nSubType == TelephonyManager.NETWORK_TYPE_UMTS
                                && !tm.isNetworkRoaming()) {
                            return 3;
                        }
                        // This subtype test does not look at the type, but WiFi has already
                        // returned above.
                        if (nSubType == TelephonyManager.NETWORK_TYPE_GPRS
                                || nSubType == TelephonyManager.NETWORK_TYPE_CDMA
                                || nSubType == TelephonyManager.NETWORK_TYPE_EDGE) {
                            return 2;
                        } else {
                            return 4;
                        }
                    } catch (Throwable pe) {
                        pe.printStackTrace();
                        // Any error while reading the info is reported as 4, not 0.
                        return 4;
                    }
                }
            } else {
                return UNKNOWN_NETWORK;
            }
        }
    }

    /** HTTP URL 匹配模式 */
    private static Pattern URL_PATTERN = Pattern.compile("(http|https):\\/\\/([\\w.]+\\/?)\\S*");
    /**
     * 判断是否是URL（而不是URI）
     * @param uri URI字符串
     * @return true: 是URL; false：不是
     */
    public static boolean isUrl(String uri) {
        Matcher matcher = URL_PATTERN.matcher(uri);
        return matcher.matches();
    }

    /**
     * Cached after the first successful build and reused by later calls.
     */
    private static SSLSocketFactory sslSocketFactory;
    //处理https的信任问题
    public static void trustAllHttps() {
        if (sslSocketFactory == null) {
            try {
                final SSLContext sslContext = SSLContext.getInstance("TLS");
                // Null key managers, trust managers and random source make the context use the
                // platform defaults for each.
                sslContext.init(null, null, null);
                sslSocketFactory = sslContext.getSocketFactory();
            } catch (Throwable ignored) {
            }
        }
        if (sslSocketFactory != null) {
            // Becomes the default factory for HttpsURLConnection instances created afterwards in
            // the process; if building the context failed, nothing is installed and the next call
            // tries again.
            HttpsURLConnection.setDefaultSSLSocketFactory(sslSocketFactory);
        }
    }
}
