// Stand-in for luck PictureSelector 2.x (not served by any registry): plays the video at the given
// path or URL full screen in a VideoView (playback itself is the device's); a tap closes it. The
// activity must be declared in the manifest.
package com.luck.picture.lib;

import android.app.Activity;
import android.os.Bundle;
import android.view.MotionEvent;
import android.view.View;
import android.widget.VideoView;

public class PictureVideoPlayActivity extends Activity {

    static final String EXTRA_VIDEO_PATH = "video_path";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        VideoView videoView = new VideoView(this);
        setContentView(videoView);
        videoView.setVideoPath(getIntent().getStringExtra(EXTRA_VIDEO_PATH));
        videoView.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                if (event.getAction() == MotionEvent.ACTION_UP) {
                    finish();
                }
                return true;
            }
        });
        videoView.start();
    }
}
