/*
 * Binds AbountActivity's two text views and four clickable rows to the layout, and unbind reverses
 * every step. Each row gets a debouncing listener that forwards to onClickView, so one handler
 * switches on the view id; the row views are kept in fields only so that unbind can remove those
 * listeners.
 */
package com.norreza.welfarepur.android.ui;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.norreza.welfarepur.android.R;

public class AbountActivity_ViewBinding implements Unbinder {
    private AbountActivity target;

    private View layoutVersionView;
    private View layoutFeedbackView;
    private View layoutInstView;
    private View layoutCacheView;

    @UiThread
    public AbountActivity_ViewBinding(AbountActivity target) {
        // Without an explicit source view, the whole window's decor view is searched.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public AbountActivity_ViewBinding(final AbountActivity target, View source) {
        this.target = target;

        View view;
        // findRequiredViewAsType throws an exception naming the field if the id is missing or of
        // another type, so a layout change shows up at bind time.
        target.mTvVersion = Utils.findRequiredViewAsType(source, R.id.tv_version_desc, "field 'mTvVersion'", TextView.class);
        target.mTvCurrentVersion = Utils.findRequiredViewAsType(source, R.id.tv_current, "field 'mTvCurrentVersion'", TextView.class);
        view = Utils.findRequiredView(source, R.id.layout_version, "method 'onClickView'");
        layoutVersionView = view;
        // DebouncingOnClickListener drops further clicks until the next main-loop turn, so a
        // double tap does not fire onClickView twice.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClickView(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.layout_feedback, "method 'onClickView'");
        layoutFeedbackView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClickView(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.layout_inst, "method 'onClickView'");
        layoutInstView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClickView(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.layout_cache, "method 'onClickView'");
        layoutCacheView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClickView(v);
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        AbountActivity target = this.target;
        // Calling unbind twice throws, because target is cleared on the first call.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mTvVersion = null;
        target.mTvCurrentVersion = null;

        // Listeners are removed before the fields are nulled, so the views stop holding references
        // back to the activity.
        layoutVersionView.setOnClickListener(null);
        layoutVersionView = null;
        layoutFeedbackView.setOnClickListener(null);
        layoutFeedbackView = null;
        layoutInstView.setOnClickListener(null);
        layoutInstView = null;
        layoutCacheView.setOnClickListener(null);
        layoutCacheView = null;
    }
}
