package com.norreza.welfarepur.android.utils;

import android.app.Activity;
import android.app.Dialog;
import android.content.DialogInterface;
import android.support.v7.app.AlertDialog;

import com.caltezo.util.KeyboardUtils;
import com.caltezo.widget.TitleBarLayout;
import com.gyf.barlibrary.ImmersionBar;
import com.norreza.welfarepur.android.R;
import com.umeng.analytics.MobclickAgent;

import java.util.Map;
import java.util.WeakHashMap;

/**
 * Dialogs and window touches shared by the screens. A dialog shown from here is held per
 * activity until dismissDialog closes it.
 */
public class DialogUtils {

    private static final Map<Activity, Dialog> dialogs = new WeakHashMap<>();

    /**
     * Tells the user a share went through.
     */
    public static void showShareSuccess(final Activity activity) {
        if (activity.isFinishing()) {
            return;
        }
        dismissDialog(activity);
        AlertDialog dialog = new AlertDialog.Builder(activity)
                .setMessage("分享成功")
                .setPositiveButton("确定", null)
                .create();
        dialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface d) {
                if (dialogs.get(activity) == d) {
                    dialogs.remove(activity);
                }
            }
        });
        dialogs.put(activity, dialog);
        dialog.show();
    }

    /**
     * Closes the dialog held for this activity, if one is showing.
     */
    public static void dismissDialog(Activity activity) {
        if (activity == null) {
            return;
        }
        Dialog dialog = dialogs.remove(activity);
        if (dialog != null && dialog.isShowing()) {
            dialog.dismiss();
        }
    }

    public static void hideKeyboard(Activity activity) {
        KeyboardUtils.hideKeyboard(activity);
    }

    /**
     * Puts the title bar and the status bar back in the style the screens start with (title-bar
     * text colour, white status bar with dark icons), after a dialog or another app changed them.
     */
    public static void refreshTitleBar(Activity activity, TitleBarLayout titleBar) {
        if (titleBar != null) {
            titleBar.setLeftSideTxtColor(R.color.titlebar_txt_color);
            titleBar.setTitleTxtColor(R.color.titlebar_txt_color);
            titleBar.setRightSideTxtColor(R.color.titlebar_txt_color);
        }
        ImmersionBar immersionBar = ImmersionBar.with(activity);
        immersionBar.keyboardEnable(true);
        immersionBar.fitsSystemWindows(true);
        immersionBar.statusBarColor(R.color.white);
        immersionBar.statusBarDarkFont(true, 0.2f);
        immersionBar.init();
    }

    /**
     * Counts a visit of the named page in the usage statistics.
     */
    public static void onPageResume(Activity activity, String pageName) {
        MobclickAgent.onPageStart(pageName);
        MobclickAgent.onResume(activity);
    }
}
