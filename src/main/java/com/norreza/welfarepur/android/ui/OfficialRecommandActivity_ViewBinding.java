/*
 * Looks up the activity's four views by ID and stores them in its fields, then clears those fields
 * again on unbind. The one-argument constructor searches from the window's decor view, so it can
 * only run once the activity's content view is set. unbind may run only once, because a second
 * call finds no target and throws IllegalStateException.
 */
package com.norreza.welfarepur.android.ui;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.widget.SwipeRefreshLayout;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.caltezo.widget.loadDataLayout.LoadDataLayout;
import com.caltezo.widget.recyclerviewwithfooter.RecyclerViewWithFooter;
import com.norreza.welfarepur.android.R;
import com.youth.banner.Banner;

public class OfficialRecommandActivity_ViewBinding implements Unbinder {
    private OfficialRecommandActivity target;

    @UiThread
    public OfficialRecommandActivity_ViewBinding(OfficialRecommandActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public OfficialRecommandActivity_ViewBinding(OfficialRecommandActivity target, View source) {
        this.target = target;

        // Each lookup is required: it fails with the given field description when the ID is
        // missing or the view has another type.
        target.recyclerDataList = Utils.findRequiredViewAsType(source, R.id.recycler_data_list, "field 'recyclerDataList'", RecyclerViewWithFooter.class);
        target.swipeRefreshLayout = Utils.findRequiredViewAsType(source, R.id.swipe_refresh_layout, "field 'swipeRefreshLayout'", SwipeRefreshLayout.class);
        target.loadDataLayout = Utils.findRequiredViewAsType(source, R.id.loadDataLayout, "field 'loadDataLayout'", LoadDataLayout.class);
        target.bannerOfficial = Utils.findRequiredViewAsType(source, R.id.banner_official, "field 'bannerOfficial'", Banner.class);
    }

    @CallSuper
    @Override
    public void unbind() {
        OfficialRecommandActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // The target is dropped before the fields are nulled, so this object no longer holds the
        // activity after unbind.
        this.target = null;

        target.recyclerDataList = null;
        target.swipeRefreshLayout = null;
        target.loadDataLayout = null;
        target.bannerOfficial = null;
    }
}
