package com.caltezo.util;

import android.app.ActivityManager;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;

import java.io.File;
import java.util.List;

/**
 * Facts about the installed app and the device, and the hand-over of a downloaded apk to the
 * system installer.
 */
public class ApkInstaller {

    private static PackageInfo packageInfo(Context context) {
        try {
            return context.getPackageManager().getPackageInfo(context.getPackageName(), 0);
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
            return null;
        }
    }

    /**
     * versionCode of the installed app, 0 when it cannot be read.
     */
    public static int getVersionCode(Context context) {
        PackageInfo info = packageInfo(context);
        return info == null ? 0 : info.versionCode;
    }

    /**
     * versionName of the installed app, "" when it cannot be read.
     */
    public static String getVersionName(Context context) {
        PackageInfo info = packageInfo(context);
        return info == null || info.versionName == null ? "" : info.versionName;
    }

    public static String getAppName(Context context) {
        ApplicationInfo applicationInfo = context.getApplicationInfo();
        return String.valueOf(context.getPackageManager().getApplicationLabel(applicationInfo));
    }

    public static String getPackageName(Context context) {
        return context.getPackageName();
    }

    /**
     * Device model, e.g. "Pixel 3".
     */
    public static String getDeviceVersion() {
        return Build.MODEL;
    }

    /**
     * Android release, e.g. "9".
     */
    public static String getOsVersion() {
        return Build.VERSION.RELEASE;
    }

    /**
     * 1: a task of the package holds activities; 2: its process runs without any; 3: not running.
     */
    public static int getRunningState(Context context, String packageName) {
        ActivityManager am = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        if (am == null) {
            return 3;
        }
        List<ActivityManager.RunningTaskInfo> tasks = am.getRunningTasks(100);
        if (tasks != null) {
            for (ActivityManager.RunningTaskInfo task : tasks) {
                ComponentName base = task.baseActivity;
                ComponentName top = task.topActivity;
                if ((base != null && packageName.equals(base.getPackageName()))
                        || (top != null && packageName.equals(top.getPackageName()))) {
                    return 1;
                }
            }
        }
        List<ActivityManager.RunningAppProcessInfo> processes = am.getRunningAppProcesses();
        if (processes != null) {
            for (ActivityManager.RunningAppProcessInfo process : processes) {
                if (packageName.equals(process.processName)) {
                    return 2;
                }
            }
        }
        return 3;
    }

    /**
     * Opens the system installer for the apk file. The file uri is passed as is; App relaxes the
     * VM policy so that a file:// uri may leave the app.
     */
    public static void install(Context context, File file) {
        Intent intent = new Intent(Intent.ACTION_VIEW);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        intent.setDataAndType(Uri.fromFile(file), "application/vnd.android.package-archive");
        context.startActivity(intent);
    }
}
