/*
 * Binds FeedBackActivity's text field and length label by id, and routes clicks on the submit view
 * to onClickView. The one-argument constructor searches the decor view, and the findRequired calls
 * throw when a view is missing. unbind clears the fields and the click listener, and it can run
 * only once.
 */
package com.norreza.welfarepur.android.ui.user.feedBack;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.norreza.welfarepur.android.R;

public class FeedBackActivity_ViewBinding implements Unbinder {
    private FeedBackActivity target;

    private View submitView;

    @UiThread
    public FeedBackActivity_ViewBinding(FeedBackActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public FeedBackActivity_ViewBinding(final FeedBackActivity target, View source) {
        this.target = target;

        target.mTvLength = Utils.findRequiredViewAsType(source, R.id.tv_length, "field 'mTvLength'", TextView.class);
        target.mEtFeed = Utils.findRequiredViewAsType(source, R.id.et_feed, "field 'mEtFeed'", EditText.class);
        submitView = Utils.findRequiredView(source, R.id.tv_sub, "method 'onClickView'");
        // DebouncingOnClickListener drops a click that arrives right after another, so a fast
        // double tap does not submit twice.
        submitView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.onClickView(view);
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        FeedBackActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mTvLength = null;
        target.mEtFeed = null;

        // The listener refers to the activity, so removing it stops the view from holding the
        // activity.
        submitView.setOnClickListener(null);
        submitView = null;
    }
}
