/*
 * Shows toasts through one reused Toast instance, so a rapid series of messages replaces the text
 * of the toast already on screen instead of queuing many toasts. The four show methods create the
 * shared toast from the application context on first use; after that they only update its text and
 * duration before showing it again. showCustomToast keeps a separate Toast for an inflated layout
 * holding a text and an icon, centered on screen.
 */
package com.norreza.welfarepur.android.utils;

import android.content.Context;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.norreza.welfarepur.android.R;
import com.norreza.welfarepur.android.base.App;

/**
 * 安全显示Toast信息的工具类
 * 解决多次显示时间长的问题
 */

public class ToastUtils {
    //防止多次点击的Toast
    private static Toast toast = null;
    /**
     * Kept apart from toast because its view is replaced with a newly inflated layout on every
     * call.
     */
    private static Toast customToast = null;


    //禁止构造方法
    private ToastUtils() {
        // Throwing here blocks even reflective creation of this static-only class.
        throw new AssertionError();
    }

    public static void showToastRes(int resId) {
        if (toast == null) {
            toast = Toast.makeText(App.getAppContext(), App.getAppContext().getResources().getText(resId), Toast.LENGTH_SHORT);
        } else {
            toast.setText(App.getAppResources().getText(resId));
            toast.setDuration(Toast.LENGTH_SHORT);
        }
        toast.show();
    }

    /**
     * duration is passed to Toast unchanged, normally Toast.LENGTH_SHORT or Toast.LENGTH_LONG.
     */
    public static void showToastResDuration(int resId, int duration) {
        if (toast == null) {
            toast = Toast.makeText(App.getAppContext(), App.getAppResources().getText(resId), duration);
        } else {
            toast.setText(App.getAppResources().getText(resId));
            toast.setDuration(duration);
        }
        toast.show();
    }

    public static void showToastText(CharSequence text) {
        if (toast == null) {
            toast = Toast.makeText(App.getAppContext(), text, Toast.LENGTH_SHORT);
        } else {
            toast.setText(text);
            toast.setDuration(Toast.LENGTH_SHORT);
        }
        toast.show();
    }

    public static void showToastTextDuration(CharSequence text, int duration) {
        if (toast == null) {
            toast = Toast.makeText(App.getAppContext(), text, duration);
        } else {
            toast.setText(text);
            toast.setDuration(duration);
        }
        toast.show();
    }

    /**
     * A null text keeps the layout's default text, and a resId of 0 or less leaves the icon
     * background unset. The layout is inflated from the given context, while the Toast itself uses
     * the application context.
     */
    public static void showCustomToast(Context context, String text, int resId) {
        LayoutInflater inflater = LayoutInflater.from(context);
        View view = inflater.inflate(R.layout.toast, null);
        TextView tv = view.findViewById(R.id.tv_toast);
        ImageView iv = view.findViewById(R.id.iv_toast);
        if (text != null)
            tv.setText(text);
        if (resId > 0)
            iv.setBackgroundResource(resId);
        if (customToast == null)
            customToast = new Toast(App.getAppContext());
        customToast.setDuration(Toast.LENGTH_SHORT);
        customToast.setGravity(Gravity.CENTER, 0, 0);
        customToast.setView(view);
        customToast.show();
    }
}
