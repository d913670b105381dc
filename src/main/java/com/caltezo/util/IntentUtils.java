/*
 * Thin wrappers that launch an Activity by class or by a prepared Intent; the class overloads
 * build an explicit Intent and delegate to the Intent overloads.
 */
package com.caltezo.util;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

/**
 * 跳转到指定页面
 *
 */
public class IntentUtils {

    public static void startActivity(Context context, Class<?> to){
        startActivity(context, new Intent(context, to));
    }

    public static void startActivity(Context context, Intent i){
        context.startActivity(i);
    }

    public static void startActivityForResult(Context context, Class<?> to, int requestCode){
        startActivityForResult(context, new Intent(context, to), requestCode);
    }

    /**
     * The cast requires context to be an Activity; any other Context throws ClassCastException.
     */
    public static void startActivityForResult(Context context, Intent i, int requestCode){
        ((Activity)context).startActivityForResult(i, requestCode);
    }

    public static void startActivityForResultRaw(Context context, Intent i, int requestCode){
        ((Activity)context).startActivityForResult(i, requestCode);
    }

    /**
     * Does nothing when activity is null.
     */
    public static void finishActivity(Activity activity){
        if(activity!=null){
            activity.finish();
        }
    }

}
