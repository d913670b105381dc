// Stand-in for FlycoAnimation (com.flyco.animation, not served by any registry): a view animation
// built by the subclass into an AnimatorSet and played on a dialog's content view.
package com.flyco.animation;

import android.animation.Animator;
import android.animation.AnimatorSet;
import android.view.View;

public abstract class BaseAnimatorSet {

    protected long duration = 500;
    protected AnimatorSet animatorSet = new AnimatorSet();
    private Animator.AnimatorListener listener;

    /** Puts this animation's animators for the view into animatorSet. */
    public abstract void setAnimation(View view);

    public BaseAnimatorSet duration(long duration) {
        this.duration = duration;
        return this;
    }

    public BaseAnimatorSet listener(Animator.AnimatorListener listener) {
        this.listener = listener;
        return this;
    }

    public void playOn(View view) {
        animatorSet = new AnimatorSet();
        setAnimation(view);
        animatorSet.setDuration(duration);
        if (listener != null) {
            animatorSet.addListener(listener);
        }
        animatorSet.start();
    }

    protected static float dp(View view, float dp) {
        return dp * view.getResources().getDisplayMetrics().density;
    }
}
