/*
 * Finds the activity's bound views by id under a root view and assigns them to its fields. It
 * routes clicks on the share and copy-code views to onClickView through debouncing listeners.
 * unbind reverses all of it and may be called only once per binding.
 */
package com.norreza.welfarepur.android.ui.user.invited;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.caltezo.widget.loadDataLayout.LoadDataLayout;
import com.norreza.welfarepur.android.R;
import com.zhouwei.mzbanner.MZBannerView;

public class InviteFriendsActivity_ViewBinding implements Unbinder {
    private InviteFriendsActivity activity;
    private View shareButton;
    private View copyCodeButton;

    @UiThread
    public InviteFriendsActivity_ViewBinding(InviteFriendsActivity activity) {
        // Uses the window's decor view as the root, so the ids are searched in the whole activity
        // layout.
        this(activity, activity.getWindow().getDecorView());
    }

    @UiThread
    public InviteFriendsActivity_ViewBinding(final InviteFriendsActivity activity, View source) {
        this.activity = activity;
        activity.mRvTheme = Utils.findRequiredViewAsType(source, R.id.rv_theme, "field 'mRvTheme'", RecyclerView.class);
        activity.mTvCode = Utils.findRequiredViewAsType(source, R.id.tv_code, "field 'mTvCode'", TextView.class);
        activity.banner = Utils.findRequiredViewAsType(source, R.id.banner, "field 'banner'", MZBannerView.class);
        activity.mLoadDataLayout = Utils.findRequiredViewAsType(source, R.id.loadDataLayout, "field 'mLoadDataLayout'", LoadDataLayout.class);
        activity.mIv = Utils.findRequiredViewAsType(source, R.id.iv, "field 'mIv'", ImageView.class);
        activity.mIvCode = Utils.findRequiredViewAsType(source, R.id.iv_code, "field 'mIvCode'", ImageView.class);
        activity.mScrollView = Utils.findRequiredViewAsType(source, R.id.scrollView, "field 'mScrollView'", ScrollView.class);
        View view;
        // The share view is both stored in a field and given a listener. The copy-code view only
        // gets a listener, and it is kept in copyCodeButton solely so unbind can detach it.
        view = Utils.findRequiredView(source, R.id.btn_share, "field 'mBtnShare' and method 'onClickView'");
        activity.mBtnShare = Utils.castView(view, R.id.btn_share, "field 'mBtnShare'", TextView.class);
        shareButton = view;
        // Butter Knife's debouncing listener drops clicks that arrive right after an accepted one,
        // so a double tap starts only one share or copy.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                activity.onClickView(clickedView);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_getCode, "method 'onClickView'");
        copyCodeButton = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                activity.onClickView(clickedView);
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        InviteFriendsActivity activity = this.activity;
        // The activity reference is cleared just below, so a second unbind fails here instead of
        // nulling fields twice.
        if (activity == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.activity = null;

        activity.mRvTheme = null;
        activity.mTvCode = null;
        activity.banner = null;
        activity.mLoadDataLayout = null;
        activity.mIv = null;
        activity.mIvCode = null;
        activity.mScrollView = null;
        activity.mBtnShare = null;

        // Clearing the listeners drops the anonymous classes that hold the activity, so the views
        // no longer keep it reachable.
        shareButton.setOnClickListener(null);
        shareButton = null;
        copyCodeButton.setOnClickListener(null);
        copyCodeButton = null;
    }
}
