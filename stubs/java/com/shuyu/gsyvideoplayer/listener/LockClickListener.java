// Stand-in for GSYVideoPlayer (not served by any registry): told when the full-screen lock button
// locks (true) or unlocks (false) the player.
package com.shuyu.gsyvideoplayer.listener;

import android.view.View;

public interface LockClickListener {
    void onClick(View view, boolean lock);
}
