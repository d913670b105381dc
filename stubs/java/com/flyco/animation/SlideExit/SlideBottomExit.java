// Stand-in for FlycoAnimation (not served by any registry): the view slides down out of place while
// fading out.
package com.flyco.animation.SlideExit;

import android.animation.ObjectAnimator;
import android.view.View;

import com.flyco.animation.BaseAnimatorSet;

public class SlideBottomExit extends BaseAnimatorSet {

    @Override
    public void setAnimation(View view) {
        float d = dp(view, 250);
        animatorSet.playTogether(
                ObjectAnimator.ofFloat(view, "translationY", 0, d),
                ObjectAnimator.ofFloat(view, "alpha", 1, 0));
    }
}
