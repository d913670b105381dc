package com.norreza.welfarepur.android.widget.video;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import com.shuyu.gsyvideoplayer.video.StandardGSYVideoPlayer;
import com.shuyu.gsyvideoplayer.video.base.GSYBaseVideoPlayer;

/**
 * The app's video player. Inline the screens hide its title and back button; the landscape
 * full-window copy shows them, and its back button leaves full window.
 */
public class LandLayoutVideo extends StandardGSYVideoPlayer {

    /**
     * The full-window copy is built through this constructor.
     */
    public LandLayoutVideo(Context context) {
        super(context);
    }

    public LandLayoutVideo(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public GSYBaseVideoPlayer startWindowFullscreen(Context context, boolean actionBar, boolean statusBar) {
        final GSYBaseVideoPlayer full = super.startWindowFullscreen(context, actionBar, statusBar);
        if (full != null) {
            full.getTitleTextView().setVisibility(View.VISIBLE);
            full.getBackButton().setVisibility(View.VISIBLE);
            full.getBackButton().setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    full.quitFullscreen();
                }
            });
        }
        return full;
    }
}
