/*
 * Connects JDDataListActivity to its layout. The constructor looks up each annotated view by id
 * under the given root, stores it in the activity's field and attaches the search button's click
 * handler; unbind undoes all of this. Each lookup is required, so an id missing from the layout
 * fails binding at once instead of leaving a null field.
 */
package com.norreza.welfarepur.android.ui.jd;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.widget.SwipeRefreshLayout;
import android.view.View;
import android.widget.RadioGroup;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.caltezo.widget.loadDataLayout.LoadDataLayout;
import com.caltezo.widget.recyclerviewwithfooter.RecyclerViewWithFooter;
import com.norreza.welfarepur.android.R;
import com.norreza.welfarepur.android.widget.SortView;
import com.youth.banner.Banner;

public class JDDataListActivity_ViewBinding implements Unbinder {
    private JDDataListActivity target;

    /**
     * Kept so that unbind can remove the click listener attached to it.
     */
    private View viewSearch;

    /**
     * Uses the window's decor view as the root, so the activity's layout must already be set when
     * this runs.
     */
    @UiThread
    public JDDataListActivity_ViewBinding(JDDataListActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public JDDataListActivity_ViewBinding(final JDDataListActivity target, View source) {
        this.target = target;

        View view;
        target.thirdBanner = Utils.findRequiredViewAsType(source, R.id.third_banner, "field 'thirdBanner'", Banner.class);
        target.sort_view = Utils.findRequiredViewAsType(source, R.id.sort_view, "field 'sort_view'", SortView.class);
        target.loadDataLayout = Utils.findRequiredViewAsType(source, R.id.loadDataLayout, "field 'loadDataLayout'", LoadDataLayout.class);
        target.rgOrder = Utils.findRequiredViewAsType(source, R.id.rg_order, "field 'rgOrder'", RadioGroup.class);
        target.recyclerDataList = Utils.findRequiredViewAsType(source, R.id.recycler_data_list, "field 'recyclerDataList'", RecyclerViewWithFooter.class);
        target.swipeRefreshLayout = Utils.findRequiredViewAsType(source, R.id.swipe_refresh_layout, "field 'swipeRefreshLayout'", SwipeRefreshLayout.class);
        // The description string names the bound member and appears in the error raised if the id
        // is missing.
        view = Utils.findRequiredView(source, R.id.search, "method 'onViewClicked'");
        viewSearch = view;
        // The debouncing listener ignores a repeat click that arrives before the first has been
        // handled, so a quick double tap opens search once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked();
            }
        });
    }

    /**
     * A second call throws, because the first call cleared target. Nulling the fields releases the
     * activity's view references and the search listener.
     */
    @Override
    @CallSuper
    public void unbind() {
        JDDataListActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.thirdBanner = null;
        target.sort_view = null;
        target.loadDataLayout = null;
        target.rgOrder = null;
        target.recyclerDataList = null;
        target.swipeRefreshLayout = null;

        viewSearch.setOnClickListener(null);
        viewSearch = null;
    }
}
