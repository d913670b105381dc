// Stand-in for FlycoDialog (com.flyco.dialog, not served by any registry): an android.app.Dialog whose
// content is the subclass's onCreateView(), created on first show; setUiBeforShow() runs on every show,
// then the window takes widthScale of the screen width and the show animation plays. With a dismiss
// animation set, dismiss() plays it and closes the window when it ends.
package com.flyco.dialog.widget.base;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;

import com.flyco.animation.BaseAnimatorSet;

public abstract class BaseDialog<T extends BaseDialog<T>> extends Dialog {

    protected Context mContext;
    /** The view returned by onCreateView (or the wrapper a subclass builds around it). */
    protected View mContentView;
    protected float mWidthScale = 1f;
    private BaseAnimatorSet mShowAnim;
    private BaseAnimatorSet mDismissAnim;
    private boolean mIsDismissing;

    public BaseDialog(Context context) {
        super(context);
        mContext = context;
    }

    /** Builds the dialog's content; called once, on the first show. */
    public abstract View onCreateView();

    /** Called on every show, after the content exists and before it appears. */
    public abstract void setUiBeforShow();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        super.onCreate(savedInstanceState);
        mContentView = onCreateView();
        setContentView(mContentView);
        getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
    }

    @Override
    protected void onStart() {
        super.onStart();
        mIsDismissing = false;
        mContentView.setAlpha(1f);
        mContentView.setTranslationX(0f);
        mContentView.setTranslationY(0f);
        setUiBeforShow();
        layoutWindow(getWindow());
        if (mShowAnim != null) {
            mShowAnim.playOn(mContentView);
        }
    }

    /** Sizes and places the window; the width is mWidthScale of the screen width. */
    protected void layoutWindow(Window window) {
        int screenWidth = mContext.getResources().getDisplayMetrics().widthPixels;
        window.setLayout((int) (screenWidth * mWidthScale), ViewGroup.LayoutParams.WRAP_CONTENT);
    }

    @SuppressWarnings("unchecked")
    public T widthScale(float widthScale) {
        mWidthScale = widthScale;
        return (T) this;
    }

    @SuppressWarnings("unchecked")
    public T showAnim(BaseAnimatorSet showAnim) {
        mShowAnim = showAnim;
        return (T) this;
    }

    @SuppressWarnings("unchecked")
    public T dismissAnim(BaseAnimatorSet dismissAnim) {
        mDismissAnim = dismissAnim;
        return (T) this;
    }

    @Override
    public void dismiss() {
        if (mDismissAnim == null || mContentView == null || !isShowing()) {
            superDismiss();
            return;
        }
        if (mIsDismissing) {
            return;
        }
        mIsDismissing = true;
        mDismissAnim.listener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                superDismiss();
            }
        }).playOn(mContentView);
    }

    /** Closes the window at once, without the dismiss animation. */
    public void superDismiss() {
        super.dismiss();
    }
}
