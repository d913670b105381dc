/*
 * Connects MemberUpgradeActivity's six view fields and the submit button's click handler to the
 * layout, then releases them in unbind. The constructor looks up each id from the given root and
 * fails on a missing or wrongly typed view. The button is kept in btnSubView because the activity
 * has no field for it, which lets unbind detach its listener.
 */
package com.norreza.welfarepur.android.ui.user;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.norreza.welfarepur.android.R;

public class MemberUpgradeActivity_ViewBinding implements Unbinder {

    private MemberUpgradeActivity target;
    private View btnSubView;

    @UiThread
    public MemberUpgradeActivity_ViewBinding(MemberUpgradeActivity target) {
        // The decor view is the search root, so this must run after the layout is set.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public MemberUpgradeActivity_ViewBinding(final MemberUpgradeActivity target, View source) {
        this.target = target;

        target.mLayoutMember = Utils.findRequiredViewAsType(source, R.id.layout_member, "field 'mLayoutMember'", LinearLayout.class);
        target.mTvInvited = Utils.findRequiredViewAsType(source, R.id.tv_invited, "field 'mTvInvited'", TextView.class);
        target.mTvTotal = Utils.findRequiredViewAsType(source, R.id.tv_total, "field 'mTvTotal'", TextView.class);
        target.mProgressBar = Utils.findRequiredViewAsType(source, R.id.progressBar, "field 'mProgressBar'", ProgressBar.class);
        target.mRv = Utils.findRequiredViewAsType(source, R.id.rv, "field 'mRv'", RecyclerView.class);
        target.mTvPattnerLable = Utils.findRequiredViewAsType(source, R.id.tv_pattner_lable, "field 'mTvPattnerLable'", TextView.class);
        View view;
        view = Utils.findRequiredView(source, R.id.btn_sub, "method 'onClickView'");
        btnSubView = view;
        // Clicks reach onClickView through a debouncing listener that ignores further clicks until
        // the first one has been handled.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClickView(p0);
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        MemberUpgradeActivity target = this.target;
        // A second call throws here, since the first call clears target.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mLayoutMember = null;
        target.mTvInvited = null;
        target.mTvTotal = null;
        target.mProgressBar = null;
        target.mRv = null;
        target.mTvPattnerLable = null;

        // Removing the listener drops its reference to the activity.
        btnSubView.setOnClickListener(null);
        btnSubView = null;
    }
}
