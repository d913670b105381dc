// Stand-in for gyf ImmersionBar (com.gyf.barlibrary, not served by any registry): sets up an
// activity's status bar on init(): by default the content is laid out under a transparent status bar;
// with fitsSystemWindows(true) the content sits below a status bar of statusBarColor; statusBarDarkFont
// asks for dark status bar icons; keyboardEnable makes the window resize for the soft keyboard.
package com.gyf.barlibrary;

import android.app.Activity;
import android.graphics.Color;
import android.support.v4.app.Fragment;
import android.support.v4.content.ContextCompat;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;

public class ImmersionBar {

    private Activity mActivity;
    private boolean mFits;
    private int mStatusBarColor = Color.TRANSPARENT;
    private boolean mDarkFont;
    private boolean mKeyboardEnable;

    private ImmersionBar(Activity activity) {
        mActivity = activity;
    }

    public static ImmersionBar with(Activity activity) {
        return new ImmersionBar(activity);
    }

    public static ImmersionBar with(Fragment fragment) {
        return new ImmersionBar(fragment.getActivity());
    }

    /** The height in pixels of the system status bar. */
    public static int getStatusBarHeight(Activity activity) {
        int id = activity.getResources().getIdentifier("status_bar_height", "dimen", "android");
        return id > 0 ? activity.getResources().getDimensionPixelSize(id) : 0;
    }

    public ImmersionBar fitsSystemWindows(boolean fits) {
        mFits = fits;
        return this;
    }

    /** statusBarColor is a colour resource id. */
    public ImmersionBar statusBarColor(int statusBarColor) {
        mStatusBarColor = ContextCompat.getColor(mActivity, statusBarColor);
        return this;
    }

    /** The alpha is for systems that cannot draw dark icons; it is not used here. */
    public ImmersionBar statusBarDarkFont(boolean darkFont, float statusAlpha) {
        mDarkFont = darkFont;
        return this;
    }

    public ImmersionBar keyboardEnable(boolean enable) {
        mKeyboardEnable = enable;
        return this;
    }

    public ImmersionBar navigationBarWithKitkatEnable(boolean enable) {
        return this;
    }

    public void init() {
        if (mActivity == null) {
            return;
        }
        Window window = mActivity.getWindow();
        window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
        int flags = View.SYSTEM_UI_FLAG_LAYOUT_STABLE;
        if (!mFits) {
            flags |= View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN;
        }
        if (mDarkFont) {
            flags |= View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR;
        }
        window.getDecorView().setSystemUiVisibility(flags);
        window.setStatusBarColor(mFits ? mStatusBarColor : Color.TRANSPARENT);
        ViewGroup content = (ViewGroup) window.findViewById(android.R.id.content);
        if (content != null && content.getChildCount() > 0) {
            content.getChildAt(0).setFitsSystemWindows(mFits);
        }
        if (mKeyboardEnable) {
            window.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
        }
    }

    public void destroy() {
        mActivity = null;
    }
}
