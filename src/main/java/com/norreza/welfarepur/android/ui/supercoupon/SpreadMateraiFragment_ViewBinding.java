/*
 * Binds SpreadMateraiFragment's list, refresh layout and load-state layout from the given root
 * view, and clears those fields again in unbind.
 */
package com.norreza.welfarepur.android.ui.supercoupon;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.widget.SwipeRefreshLayout;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.caltezo.widget.loadDataLayout.LoadDataLayout;
import com.caltezo.widget.recyclerviewwithfooter.RecyclerViewWithFooter;
import com.norreza.welfarepur.android.R;

public class SpreadMateraiFragment_ViewBinding implements Unbinder {
    private SpreadMateraiFragment target;

    @UiThread
    public SpreadMateraiFragment_ViewBinding(SpreadMateraiFragment target, View source) {
        this.target = target;

        // findRequiredViewAsType fails if the id is missing from the root or the view is not of
        // the stated type.
        target.rcySuperList = Utils.findRequiredViewAsType(source, R.id.rcy_super_list, "field 'rcySuperList'", RecyclerViewWithFooter.class);

        target.swipeRefreshLayout = Utils.findRequiredViewAsType(source, R.id.swipe_refresh_layout, "field 'swipeRefreshLayout'", SwipeRefreshLayout.class);

        target.loadDataLayout = Utils.findRequiredViewAsType(source, R.id.loadDataLayout, "field 'loadDataLayout'", LoadDataLayout.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        SpreadMateraiFragment target = this.target;
        // A second unbind throws, because the first call cleared target.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.rcySuperList = null;

        target.swipeRefreshLayout = null;

        target.loadDataLayout = null;

    }
}
