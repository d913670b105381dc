/*
 * Connects ShareActivity's fields to the views in its layout and routes clicks on the back, web
 * share and poster share buttons to onViewClicked(View). The constructor finds each required view
 * by id. unbind later clears those fields and removes the three click listeners, and it can run
 * only once.
 */
package com.norreza.welfarepur.android.ui.share;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.caltezo.widget.loadDataLayout.LoadDataLayout;
import com.caltezo.widget.recyclerviewwithfooter.RecyclerViewWithFooter;
import com.norreza.welfarepur.android.R;
import com.norreza.welfarepur.android.widget.SortView;

public class ShareActivity_ViewBinding implements Unbinder {
    private ShareActivity target;

    private View viewBack;
    private View viewPosterWebShare;
    private View viewPosterShare;

    @UiThread
    public ShareActivity_ViewBinding(ShareActivity target) {
        // Searches from the window's decor view, so the activity's content must already be set
        // before binding.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public ShareActivity_ViewBinding(final ShareActivity target, View source) {
        this.target = target;

        View view;
        // Each lookup is required and typed, so a missing id or a view of another type makes
        // binding fail instead of leaving a null field.
        target.etSearch = Utils.findRequiredViewAsType(source, R.id.et_search, "field 'etSearch'", EditText.class);
        target.btn_delete = Utils.findRequiredViewAsType(source, R.id.btn_delete, "field 'btn_delete'", ImageView.class);
        target.rbEdit = Utils.findRequiredViewAsType(source, R.id.rb_edit, "field 'rbEdit'", RadioButton.class);
        // btn_search is bound as a plain View, matching its declared type.
        target.btn_search = Utils.findRequiredView(source, R.id.btn_search, "field 'btn_search'");
        target.rgOrder = Utils.findRequiredViewAsType(source, R.id.rg_order, "field 'rgOrder'", RadioGroup.class);
        target.recyclerDataList = Utils.findRequiredViewAsType(source, R.id.recycler_data_list, "field 'recyclerDataList'", RecyclerViewWithFooter.class);
        target.swipeRefreshLayout = Utils.findRequiredViewAsType(source, R.id.swipe_refresh_layout, "field 'swipeRefreshLayout'", SwipeRefreshLayout.class);
        target.tvSelectedNum = Utils.findRequiredViewAsType(source, R.id.tv_selected_num, "field 'tvSelectedNum'", TextView.class);
        target.recyclerDataListSelected = Utils.findRequiredViewAsType(source, R.id.recycler_data_list_selected, "field 'recyclerDataListSelected'", RecyclerView.class);
        target.sortView = Utils.findRequiredViewAsType(source, R.id.sort_view, "field 'sortView'", SortView.class);
        target.loadDataLayout = Utils.findRequiredViewAsType(source, R.id.loadDataLayout, "field 'loadDataLayout'", LoadDataLayout.class);
        // The three buttons share one handler, and onViewClicked tells them apart by the clicked
        // view's id.
        view = Utils.findRequiredView(source, R.id.tv_btn_poster_share, "method 'onViewClicked'");
        viewPosterShare = view;
        // Debouncing ignores a tap that comes before the previous one is handled, which keeps one
        // press from sending two share requests.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_btn_poster_web_share, "method 'onViewClicked'");
        viewPosterWebShare = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        // The back button also goes through onViewClicked, which returns early for it before the
        // empty-selection check.
        view = Utils.findRequiredView(source, R.id.btn_back, "method 'onViewClicked'");
        viewBack = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        ShareActivity target = this.target;
        // Calling unbind a second time throws because the target reference is cleared on the first
        // call.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Clearing the fields lets the activity drop its view references.
        target.etSearch = null;
        target.btn_delete = null;
        target.rbEdit = null;
        target.btn_search = null;
        target.rgOrder = null;
        target.recyclerDataList = null;
        target.swipeRefreshLayout = null;
        target.tvSelectedNum = null;
        target.recyclerDataListSelected = null;
        target.sortView = null;
        target.loadDataLayout = null;

        // The listeners are removed so the buttons no longer hold the activity.
        viewPosterShare.setOnClickListener(null);
        viewPosterShare = null;
        viewPosterWebShare.setOnClickListener(null);
        viewPosterWebShare = null;
        viewBack.setOnClickListener(null);
        viewBack = null;
    }
}
