/*
 * Assigns the swipe layout, the footer-capable RecyclerView and the state layout of
 * JDOrderRecordsFragment from the given root view, and nulls them on unbind. Each lookup fails if
 * the id is absent or the view has another type, with the quoted field name in the message. There
 * is only one constructor, so the caller must supply the fragment's root view.
 */
package com.norreza.welfarepur.android.ui.user.commission.order;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.widget.SwipeRefreshLayout;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.caltezo.widget.loadDataLayout.LoadDataLayout;
import com.caltezo.widget.recyclerviewwithfooter.RecyclerViewWithFooter;
import com.norreza.welfarepur.android.R;

public class JDOrderRecordsFragment_ViewBinding implements Unbinder {

    private JDOrderRecordsFragment target;

    @UiThread
    public JDOrderRecordsFragment_ViewBinding(JDOrderRecordsFragment target, View source) {
        this.target = target;

        target.mSwipeRefreshLayout = Utils.findRequiredViewAsType(source, R.id.swipe_refresh_layout, "field 'mSwipeRefreshLayout'", SwipeRefreshLayout.class);
        target.mRv = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'mRv'", RecyclerViewWithFooter.class);
        target.loadDataLayout = Utils.findRequiredViewAsType(source, R.id.loadDataLayout, "field 'loadDataLayout'", LoadDataLayout.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        JDOrderRecordsFragment target = this.target;
        // Unbinding twice throws, because the first call cleared the target.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mSwipeRefreshLayout = null;
        target.mRv = null;
        target.loadDataLayout = null;
    }
}
