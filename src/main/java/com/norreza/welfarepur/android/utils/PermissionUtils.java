/*
 * Wraps Android runtime permission requests for activities and fragments, and offers a route to
 * the app's system settings page. Both requestPermissions overloads use findDeniedPermissions to
 * pick out what is not yet granted and ask only for that. They then return false, so the caller
 * waits for onRequestPermissionsResult with the same request code, or return true when nothing is
 * missing. openAppSettings asks for confirmation in a dialog before opening the settings page with
 * REQUEST_CODE_APP_SETTINGS.
 */
package com.norreza.welfarepur.android.utils;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.support.v4.app.ActivityCompat;
import android.support.v4.app.Fragment;
import android.support.v4.content.ContextCompat;

import com.caltezo.util.ConfirmCallback;
import com.caltezo.util.DialogUtils;

import java.util.ArrayList;
import java.util.List;

public final class PermissionUtils {

     /**
      *打开应用设置页的请求码
     */
    public static final int REQUEST_CODE_APP_SETTINGS = 999;

    public static final int REQUEST_CODE_ALT = 120;

    /**
     * 请求权限
     */
    public static boolean requestPermissions(Activity activity, int requestCode, String... permissions) {
        // Below Android 6.0 permissions are granted at install, so the method returns true without
        // checking.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            List<String> deniedPermissions = findDeniedPermissions(activity, permissions);
            if (!deniedPermissions.isEmpty()) {
                //ActivityCompat的requestPermissions方法
                ActivityCompat.requestPermissions(activity, deniedPermissions.toArray(new String[deniedPermissions.size()]), requestCode);
                return false;
            }
        }
        return true;
    }

    /**
     * 在Fragment中请求权限
     */
    public static boolean requestPermissions(Fragment fragment, int requestCode, String... permissions) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            List<String> deniedPermissions = findDeniedPermissions(fragment.getContext(), permissions);
            if (!deniedPermissions.isEmpty()) {
                //获取权限
                fragment.requestPermissions(deniedPermissions.toArray(new String[deniedPermissions.size()]), requestCode);
                return false;
            }
        }
        return true;
    }

    /**
     * 找出未授予的权限
     */
    private static List<String> findDeniedPermissions(Context context, String[] permissions) {
        List<String> denyPermissions = new ArrayList<>();
        for (String permission : permissions) {
            // Keeps the caller's order; an empty permissions array gives an empty list, so the
            // request methods return true.
            if (ContextCompat.checkSelfPermission(context, permission) != PackageManager.PERMISSION_GRANTED) {
                denyPermissions.add(permission);
            }
        }
        return denyPermissions;
    }

    /**
     * 打开应用权限
     * @param activity
     */
    public static void openAppSettings(final Activity activity) {
        DialogUtils.showMaterialDialog(activity, "是否确认打开应用权限设置", new ConfirmCallback() {
            @Override
            public void onConfirm() {
                Intent intent = new Intent();
                // This action string is the one Settings.ACTION_APPLICATION_DETAILS_SETTINGS
                // holds, and the package URI picks this app's page; the request code lets
                // onActivityResult recheck permissions when the user returns.
                intent.setAction("android.settings.APPLICATION_DETAILS_SETTINGS");
                intent.setData(Uri.fromParts("package", activity.getPackageName(), null));
                activity.startActivityForResult(intent, REQUEST_CODE_APP_SETTINGS);
            }
        });
    }



}
