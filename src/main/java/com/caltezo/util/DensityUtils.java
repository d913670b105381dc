/*
 * Converts between dp, sp and pixels using the context's display metrics, and reads the status bar
 * height and the screen width in pixels.
 */
package com.caltezo.util;

import android.content.Context;
import android.util.DisplayMetrics;
import android.util.TypedValue;
import android.view.WindowManager;

/**
 * 尺寸工具类<br>
 * 用于尺寸单位[dp、sp、px]换算
 */
public class DensityUtils {
    /**
     * dp转px
     */
    public static int dp2px(Context context, float dpVal) {
        // The cast truncates rather than rounds, so 1.9 px becomes 1.
        int px = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dpVal, context.getResources().getDisplayMetrics());
        return px;
    }

    /**
     * px转dp
     */
    public static int px2dp(Context context, int pxVal) {
        float scale = context.getResources().getDisplayMetrics().density;
        // Adds or subtracts 0.5 before the cast so the result rounds half away from zero; at
        // density 2.75, 10 px is about 3.64 dp and rounds to 4.
        return (int) (pxVal / scale + (pxVal >= 0 ? 0.5f : -0.5f));
    }

    /**
     * sp转px
     */
    public static int sp2px(Context context, float spVal) {
        int px = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, spVal, context.getResources().getDisplayMetrics());
        return px;
    }

    /**
     * px转sp
     */
    public static int px2sp(Context context, float pxVal) {
        // Adds 0.5 before truncating, which rounds non-negative results to the nearest whole sp.
        return (int) (pxVal / context.getResources().getDisplayMetrics().scaledDensity + 0.5f);
    }

    /**
     * 获取状态栏高度
     */
    public static int getStatusBarHeight(Context context) {
        // Stays -1 when the reflective lookup fails, so a negative height means the value could
        // not be read.
        int statusBarHeight = -1;

        // 获取status_bar_height资源的ID
        try {
            // Reads the internal status_bar_height dimen id by reflection, then resolves it to
            // pixels through the app's resources.
            Class<?> clazz = Class.forName("com.android.internal.R$dimen");
            Object object = clazz.newInstance();
            int height = Integer.parseInt(clazz.getField("status_bar_height").get(object).toString());
            statusBarHeight = context.getResources().getDimensionPixelSize(height);
        } catch (Exception e) {
            e.printStackTrace();
        }

        return statusBarHeight;
    }

    /**
     * 获取屏幕宽度
     */
    public static int getScreenWidth(Context context) {
        // Stays 0 when no WindowManager is available.
        int widthPixelsBlank = 0;
        //获取WindowManager
        WindowManager windowManager = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
        if (windowManager != null) {
            DisplayMetrics displayMetrics = new DisplayMetrics();
            windowManager.getDefaultDisplay().getMetrics(displayMetrics);
            widthPixelsBlank = displayMetrics.widthPixels;
            int heightPixels = displayMetrics.heightPixels;
        }
        return widthPixelsBlank;
    }
}
