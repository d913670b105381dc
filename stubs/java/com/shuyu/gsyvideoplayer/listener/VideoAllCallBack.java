// Stand-in for GSYVideoPlayer (com.shuyu.gsyvideoplayer, not served by any registry): playback events
// of a player; objects[0] is the title, objects[1] the player concerned.
package com.shuyu.gsyvideoplayer.listener;

public interface VideoAllCallBack {

    void onStartPrepared(String url, Object... objects);

    void onPrepared(String url, Object... objects);

    void onEnterFullscreen(String url, Object... objects);

    void onQuitFullscreen(String url, Object... objects);
}
