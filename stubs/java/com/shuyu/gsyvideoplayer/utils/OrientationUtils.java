// Stand-in for GSYVideoPlayer (not served by any registry): turns the activity between portrait and
// landscape for a player. There is no sensor here: setEnable only records whether automatic rotation
// would be on.
package com.shuyu.gsyvideoplayer.utils;

import android.app.Activity;
import android.content.pm.ActivityInfo;

import com.shuyu.gsyvideoplayer.video.base.GSYBaseVideoPlayer;

public class OrientationUtils {

    private Activity mActivity;
    private final GSYBaseVideoPlayer mVideoPlayer;
    private boolean mEnable = true;

    public OrientationUtils(Activity activity, GSYBaseVideoPlayer videoPlayer) {
        mActivity = activity;
        mVideoPlayer = videoPlayer;
    }

    public void setEnable(boolean enable) {
        mEnable = enable;
    }

    public boolean isEnable() {
        return mEnable;
    }

    /** Turns to landscape, or back to portrait when already landscape. */
    public void resolveByClick() {
        if (mActivity == null) {
            return;
        }
        if (mActivity.getRequestedOrientation() == ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE) {
            mActivity.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        } else {
            mActivity.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
        }
    }

    /** Turns back to portrait if landscape; returns the delay (ms) to wait for it, 0 when none. */
    public int backToProtVideo() {
        if (mActivity != null
                && mActivity.getRequestedOrientation() == ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE) {
            mActivity.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
            return 500;
        }
        return 0;
    }

    public void releaseListener() {
        mEnable = false;
        mActivity = null;
    }
}
