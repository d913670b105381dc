/*
 * Shows, hides or toggles the soft keyboard through one InputMethodManager cached in a static
 * field; it is fetched from whichever Activity, Context or View is passed first and then reused by
 * all three methods.
 */
package com.caltezo.util;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

public class KeyboardUtils {

    private static InputMethodManager inputMethodManager;

    public static void hideKeyboard(Activity activity) {
        try {
            if (inputMethodManager == null)
                inputMethodManager = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
            // getCurrentFocus returns null when nothing has focus; the resulting exception is
            // caught and printed, so the call then does nothing.
            inputMethodManager.hideSoftInputFromWindow(activity.getCurrentFocus().getWindowToken(), 0);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
    
    public static void toggleKeyboard(Context context) {
        if( inputMethodManager == null)
            inputMethodManager = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
        // With HIDE_NOT_ALWAYS as the hide flag, toggling off hides the keyboard only if the user
        // did not open it explicitly.
        inputMethodManager.toggleSoftInput(0, InputMethodManager.HIDE_NOT_ALWAYS); //切换软键盘显示状态
    }

    public static void showKeyboard(View view) {
        if( inputMethodManager == null)
            inputMethodManager = (InputMethodManager) view.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
        inputMethodManager.showSoftInput(view, 0); //显示软键盘
        // Rebinds the input method to this view after showing so typing goes to it.
        inputMethodManager.restartInput(view);
    }
}
