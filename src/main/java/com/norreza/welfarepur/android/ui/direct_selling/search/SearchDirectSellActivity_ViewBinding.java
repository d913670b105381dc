/*
 * Connects SearchDirectSellActivity to its layout. The constructor looks up each required view in
 * source, stores it in the matching activity field, and wires the back, search and clear-history
 * views to onViewClicked. unbind undoes all of this. The single-argument constructor uses the
 * window's decor view as source, so the activity's content must already be set. A view that is
 * missing or of the wrong type makes the lookup throw during construction.
 */
package com.norreza.welfarepur.android.ui.direct_selling.search;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.widget.SwipeRefreshLayout;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import co.lujun.androidtagview.TagContainerLayout;

import com.caltezo.widget.recyclerviewwithfooter.RecyclerViewWithFooter;
import com.norreza.welfarepur.android.R;

public class SearchDirectSellActivity_ViewBinding implements Unbinder {
    private SearchDirectSellActivity mTarget;

    /**
     * Kept so that unbind can detach their click listeners.
     */
    private View mBtnBackView;
    private View mTvSearchView;
    private View mTvClearHistoryView;

    @UiThread
    public SearchDirectSellActivity_ViewBinding(SearchDirectSellActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public SearchDirectSellActivity_ViewBinding(SearchDirectSellActivity target, View source) {
        this.mTarget = target;

        target.mLayoutSearchView = Utils.findRequiredViewAsType(source, R.id.lly_search_state_input, "field 'mLayoutSearchView'", LinearLayout.class);
        target.mSwipeRefreshLayout = Utils.findRequiredViewAsType(source, R.id.swipe_refresh_layout, "field 'mSwipeRefreshLayout'", SwipeRefreshLayout.class);
        target.mRv = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'mRv'", RecyclerViewWithFooter.class);
        target.mHotView = Utils.findRequiredViewAsType(source, R.id.tag_container_hot_search, "field 'mHotView'", TagContainerLayout.class);
        target.mHistotyView = Utils.findRequiredViewAsType(source, R.id.tag_container_history_search, "field 'mHistotyView'", TagContainerLayout.class);
        target.mEtSearch = Utils.findRequiredViewAsType(source, R.id.et_search, "field 'mEtSearch'", EditText.class);
        target.mLayoutContent = Utils.findRequiredViewAsType(source, R.id.layout_result, "field 'mLayoutContent'", LinearLayout.class);
        View view;
        view = Utils.findRequiredView(source, R.id.btn_back, "method 'onViewClicked'");
        mBtnBackView = view;
        // DebouncingOnClickListener drops a click that arrives before the previous click's
        // handling has been released, so a fast double tap runs onViewClicked once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_search, "method 'onViewClicked'");
        mTvSearchView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_clear_history, "method 'onViewClicked'");
        mTvClearHistoryView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        SearchDirectSellActivity target = mTarget;
        // A second call to unbind throws, because the first call clears mTarget.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        mTarget = null;

        // Nulling these fields and the listeners below drops every view reference this binding set
        // up, so the activity holds no views after unbind.
        target.mLayoutSearchView = null;
        target.mSwipeRefreshLayout = null;
        target.mRv = null;
        target.mHotView = null;
        target.mHistotyView = null;
        target.mEtSearch = null;
        target.mLayoutContent = null;

        mBtnBackView.setOnClickListener(null);
        mBtnBackView = null;
        mTvSearchView.setOnClickListener(null);
        mTvSearchView = null;
        mTvClearHistoryView.setOnClickListener(null);
        mTvClearHistoryView = null;
    }
}
