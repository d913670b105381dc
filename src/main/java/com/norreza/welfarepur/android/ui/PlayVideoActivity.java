/*
 * Plays one video in a GSY video player, taking the URL and the title from the Intent that start
 * builds. initData closes the screen with a toast when the URL is empty. Otherwise setupPlayer
 * configures the player, and then playVideo builds it with the URL and title and starts it after a
 * delay. The lifecycle callbacks pass pause, resume and configuration changes to whichever player
 * is current, full-window or inline. The playing and paused flags decide whether rotation is
 * passed on and whether the player is released on destroy.
 */
package com.norreza.welfarepur.android.ui;

import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import com.caltezo.util.IntentUtils;
import com.norreza.welfarepur.android.R;
import com.norreza.welfarepur.android.base.BaseActivity;
import com.norreza.welfarepur.android.widget.video.LandLayoutVideo;
import com.shuyu.gsyvideoplayer.builder.GSYVideoOptionBuilder;
import com.shuyu.gsyvideoplayer.GSYVideoManager;
import com.shuyu.gsyvideoplayer.listener.GSYSampleCallBack;
import com.shuyu.gsyvideoplayer.listener.LockClickListener;
import com.shuyu.gsyvideoplayer.utils.OrientationUtils;
import com.shuyu.gsyvideoplayer.video.base.GSYVideoPlayer;

public class PlayVideoActivity extends BaseActivity {


    /**
     * Extra keys shared by start and initData; both sides must use the same key for a value to
     * arrive.
     */
    static final String EXTRA_VIDEO_PATH = "video_path";
    static final String EXTRA_VIDEO_TITLE = "VIDEO_TITLE";

    /**
     * Looked up in initData, so it is null until initData has run.
     */
    LandLayoutVideo player;

    private GSYVideoOptionBuilder gsyBuilder;
    private OrientationUtils orientationUtils;
    /**
     * Set to true only by the onPrepared callback and never reset, so onDestroy releases the
     * player only if a video was prepared.
     */
    private boolean playing;
    /**
     * Set by onPause and cleared by onResume; onConfigurationChanged passes nothing on while this
     * is true.
     */
    private boolean paused;
    private String videoUrl;


    public static void start(Context context, String videoPath,String videoTitle) {
        Intent starter = new Intent(context, PlayVideoActivity.class);
        starter.putExtra(EXTRA_VIDEO_PATH, videoPath);
        starter.putExtra(EXTRA_VIDEO_TITLE,videoTitle);
        IntentUtils.startActivity(context, starter);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_play_video;
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        String title = getIntent().getStringExtra(PlayVideoActivity.EXTRA_VIDEO_TITLE);
        setTitle(title);
        player = findViewById(R.id.detail_player);
        videoUrl = getIntent().getStringExtra(PlayVideoActivity.EXTRA_VIDEO_PATH);
        if(TextUtils.isEmpty(videoUrl)){
            showToast("播放链接异常");
            finishWithAnim(context);
        }else {
            // setupPlayer must run before playVideo because it creates gsyBuilder.
            setupPlayer();
            playVideo(title);
        }
    }

    /**
     * Releases any earlier playback, then builds the player again with the URL,
     * cache-while-playing and the title.
     */
    private void playVideo(String title) {
        //增加title
        player.release();
        gsyBuilder.setUrl(videoUrl).setCacheWithPlay(true)
                .setVideoTitle(title).build(player);

        gsyBuilder.build(player);
        // Playback starts 1000 ms after the build, unless the screen is closing by then.
        player.postDelayed(new Runnable() {
            @Override
            public void run() {
                if (!isFinishing()) {
                    player.startPlayLogic();
                }
            }
        },1000);
    }

    private void hideTitleAndBackButton() {
        player.getTitleTextView().setVisibility(View.GONE);
        player.getBackButton().setVisibility(View.GONE);
    }

    @Override
    protected void onResume() {
        super.onResume();
        getCurrentPlayer().onVideoResume();
        paused = false;
    }

    @Override
    public void onBackPressed() {
        // Return to portrait first. If GSYVideoManager.backFromWindowFull(this) returns true, the back press ends there and the
        // activity stays open.
        if (orientationUtils != null)
            orientationUtils.backToProtVideo();
        if (GSYVideoManager.backFromWindowFull(this)) {
            return;
        }
        super.onBackPressed();
    }

    /**
     * When the URL was empty, setupPlayer never ran and orientationUtils is still null, so only
     * the release of the player depends on playing.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (playing)
            getCurrentPlayer().release();
        if (orientationUtils != null)
            orientationUtils.releaseListener();
    }

    @Override
    protected void onPause() {
        super.onPause();
        getCurrentPlayer().onVideoPause();
        paused = true;
    }

    /**
     * Returns the full-window player while one exists, otherwise the inline one, so pause and
     * resume reach the player on screen.
     */
    private GSYVideoPlayer getCurrentPlayer() {
        if (player.getFullWindowPlayer() != null) {
            return player.getFullWindowPlayer();
        }
        return player;
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        if (playing && !paused)
            player.onConfigurationChanged(this, newConfig, orientationUtils, true, true);
    }

    /**
     * Hides the player's title and back button and creates orientation handling that starts out
     * disabled. It builds the player with touch gestures on, no auto-rotation, full-screen locking
     * enabled and the prepared and quit-fullscreen callbacks, then hides the fullscreen button.
     */
    private void setupPlayer() {
        hideTitleAndBackButton();
        orientationUtils = new OrientationUtils(this, player);
        // The only other place that changes this is the lock listener below.
        orientationUtils.setEnable(false);
        gsyBuilder = new GSYVideoOptionBuilder()
                .setIsTouchWiget(true)
                .setRotateViewAuto(false)
                .setLockLand(false)
                .setShowFullAnimation(false)
                .setNeedLockFull(true)
                .setSeekRatio(1)
                .setUrl(videoUrl)
                .setCacheWithPlay(true)
                .setVideoAllCallBack(new GSYSampleCallBack() {
                    @Override
                    public void onPrepared(String url, Object... objects) {
                        super.onPrepared(url, objects);
                        playing = true;
                    }

                    @Override
                    public void onQuitFullscreen(String url, Object... objects) {
                        super.onQuitFullscreen(url, objects);
                        // After onQuitFullscreen, the screen goes back to portrait.
                        if (orientationUtils != null)
                            orientationUtils.backToProtVideo();
                    }
                });
        // The first build applies the options; playVideo builds again with the title added.
        gsyBuilder.build(player);

        player.getFullscreenButton().setVisibility(View.GONE);

        //设置锁屏
        player.setLockClickListener(new LockClickListener() {
            // Locking the screen turns orientation tracking off, and unlocking turns it back on.
            @Override
            public void onClick(View view, boolean lock) {
                if (orientationUtils != null) {
                    orientationUtils.setEnable(!lock);
                }
            }
        });
    }

}
