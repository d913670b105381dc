/*
 * Fills the activity's six id-bound view fields from a source view and sends clicks on the search
 * view to onViewClicked. unbind clears those fields and that listener. It may run only once per
 * binding, because the target reference is cleared.
 */
package com.norreza.welfarepur.android.ui.pdd;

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

public class PddDataListActivity_ViewBinding implements Unbinder {
	private PddDataListActivity	target;
	/**
	 * Kept so unbind can remove the click listener it set.
	 */
	private View	searchView;

	@UiThread
	public PddDataListActivity_ViewBinding(PddDataListActivity target) {
		// With no source given, the ids are looked up in the whole window through its decor view.
		this(target, target.getWindow().getDecorView());
	}

	@UiThread
	public PddDataListActivity_ViewBinding(final PddDataListActivity target, View source) {
		this.target = target;

		View view;
		// The lookup fails when the id is missing or the view is not of the given class; the
		// quoted text names the field in that failure.
		target.sort_view = Utils.findRequiredViewAsType(source, R.id.sort_view, "field 'sort_view'", SortView.class);
		target.thirdBanner = Utils.findRequiredViewAsType(source, R.id.third_banner, "field 'thirdBanner'",
				Banner.class);
		target.loadDataLayout = Utils.findRequiredViewAsType(source, R.id.loadDataLayout, "field 'loadDataLayout'",
				com.caltezo.widget.loadDataLayout.LoadDataLayout.class);
		target.rgOrder = Utils.findRequiredViewAsType(source, R.id.rg_order, "field 'rgOrder'", RadioGroup.class);
		target.recyclerDataList = Utils.findRequiredViewAsType(source, R.id.recycler_data_list, "field 'recyclerDataList'",
				RecyclerViewWithFooter.class);
		target.swipeRefreshLayout = Utils.findRequiredViewAsType(source, R.id.swipe_refresh_layout,
				"field 'swipeRefreshLayout'", SwipeRefreshLayout.class);
		view = Utils.findRequiredView(source, R.id.search, "method 'onViewClicked'");
		searchView = view;
		// The debouncing listener drops rapid repeat clicks, so a double tap starts the search
		// screen once.
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View v) {
				target.onViewClicked();
			}
		});
	}

	@Override
	@CallSuper
	public void unbind() {
		PddDataListActivity target = this.target;
		// A second unbind finds target already null and throws.
		if (target == null) throw new IllegalStateException("Bindings already cleared.");
		this.target = null;

		target.sort_view = null;
		target.thirdBanner = null;
		target.loadDataLayout = null;
		target.rgOrder = null;
		target.recyclerDataList = null;
		target.swipeRefreshLayout = null;

		searchView.setOnClickListener(null);
		searchView = null;
	}
}
