/*
 * Connects DirectSellFragment's view fields to views looked up by id in the layout given to the
 * constructor. Clicks on the location, join and search views are routed to onClickView. unbind
 * reverses all of this, clearing the fields and removing the listeners.
 */
package com.norreza.welfarepur.android.ui.main.directSell;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.design.widget.AppBarLayout;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.caltezo.widget.loadDataLayout.LoadDataLayout;
import com.caltezo.widget.recyclerviewwithfooter.RecyclerViewWithFooter;
import com.norreza.welfarepur.android.R;

public class DirectSellFragment_ViewBinding implements Unbinder {
    private DirectSellFragment target;

    private View tvLocationView;
    private View tvJoinView;
    private View tvSearchView;

    /**
     * Each lookup fails with the quoted field or method description when the id is missing or the
     * view has the wrong type, so a layout change breaks at bind time rather than later.
     */
    @UiThread
    public DirectSellFragment_ViewBinding(final DirectSellFragment target, View source) {
        this.target = target;

        View view;
        target.topV = Utils.findRequiredView(source, R.id.top_v, "field 'topV'");
        target.mRvTab = Utils.findRequiredViewAsType(source, R.id.rv_tab, "field 'mRvTab'", RecyclerView.class);
        target.appBarLayout = Utils.findRequiredViewAsType(source, R.id.appbar, "field 'appBarLayout'", AppBarLayout.class);
        view = Utils.findRequiredView(source, R.id.tv_location, "field 'mTvLocation' and method 'onClickView'");
        target.mTvLocation = Utils.castView(view, R.id.tv_location, "field 'mTvLocation'", TextView.class);
        tvLocationView = view;
        // DebouncingOnClickListener drops rapid repeat clicks, so a double tap opens the popup or
        // screen only once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClickView(p0);
            }
        });
        target.mSwipeRefreshLayout = Utils.findRequiredViewAsType(source, R.id.swipe_refresh_layout, "field 'mSwipeRefreshLayout'", SwipeRefreshLayout.class);
        target.mRv = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'mRv'", RecyclerViewWithFooter.class);
        view = Utils.findRequiredView(source, R.id.tv_join, "field 'mTvJoin' and method 'onClickView'");
        target.mTvJoin = Utils.castView(view, R.id.tv_join, "field 'mTvJoin'", TextView.class);
        tvJoinView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClickView(p0);
            }
        });
        target.mLoadDataLayout = Utils.findRequiredViewAsType(source, R.id.loadDataLayout, "field 'mLoadDataLayout'", LoadDataLayout.class);
        target.mLayoutEmpty = Utils.findRequiredViewAsType(source, R.id.layout_empty, "field 'mLayoutEmpty'", LinearLayout.class);
        // The search view gets no field, only the click route into onClickView, so its reference
        // is kept here just to detach the listener later.
        view = Utils.findRequiredView(source, R.id.tv_search, "method 'onClickView'");
        tvSearchView = view;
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
        DirectSellFragment target = this.target;
        // A second unbind throws because target has already been cleared.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.topV = null;
        target.mRvTab = null;
        target.appBarLayout = null;
        target.mTvLocation = null;
        target.mSwipeRefreshLayout = null;
        target.mRv = null;
        target.mTvJoin = null;
        target.mLoadDataLayout = null;
        target.mLayoutEmpty = null;

        // Removing the listeners stops the retained views from calling back into a fragment whose
        // bindings have been cleared.
        tvLocationView.setOnClickListener(null);
        tvLocationView = null;
        tvJoinView.setOnClickListener(null);
        tvJoinView = null;
        tvSearchView.setOnClickListener(null);
        tvSearchView = null;
    }
}
