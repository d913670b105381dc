/*
 * Binds SplashActivity's views and click handlers, and releases them later. The constructors look
 * up each required view in the given root and assign it to the activity's field. For the image and
 * the skip text they also attach a debouncing listener that calls onViewClicked. unbind reverses
 * this by nulling the fields and detaching the listeners.
 */
package com.norreza.welfarepur.android.ui.splash;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.norreza.welfarepur.android.R;

public class SplashActivity_ViewBinding implements Unbinder {
    private SplashActivity target;
    /**
     * Kept so that unbind can remove the click listeners set here.
     */
    private View imageWelcomeView;
    private View jumpTvView;



    @UiThread
    public SplashActivity_ViewBinding(SplashActivity target) {
        // Uses the window's decor view as the root to search for views.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public SplashActivity_ViewBinding(final SplashActivity target, View source) {
        this.target = target;

        View view;

        view = Utils.findRequiredView(source, R.id.image_welcome, "field 'imageWelcome' and method 'onViewClicked'");
        target.imageWelcome = Utils.castView(view, R.id.image_welcome, "field 'imageWelcome'", ImageView.class);
        imageWelcomeView = view;
        // DebouncingOnClickListener ignores further clicks until its posted reset runs, so a fast
        // double tap does not call onViewClicked twice.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });

        view = Utils.findRequiredView(source, R.id.jump_tv, "field 'jumpTv' and method 'onViewClicked'");
        target.jumpTv = Utils.castView(view, R.id.jump_tv, "field 'jumpTv'", TextView.class);
        jumpTvView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });

        target.mLayoutAd = Utils.findRequiredViewAsType(source, R.id.layout_ad, "field 'mLayoutAd'", RelativeLayout.class);

        target.mTvTitle = Utils.findRequiredViewAsType(source, R.id.title, "field 'mTvTitle'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        SplashActivity target = this.target;
        // A second unbind throws, because the first call sets target to null.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.imageWelcome = null;

        target.jumpTv = null;

        target.mLayoutAd = null;

        target.mTvTitle = null;

        // The listeners hold a reference to the activity, so they are detached along with the
        // fields.
        imageWelcomeView.setOnClickListener(null);
        imageWelcomeView = null;

        jumpTvView.setOnClickListener(null);
        jumpTvView = null;

    }
}
