/*
 * Connects the fragment's annotated view fields to views found in an inflated layout, and clears
 * them on unbind. The constructor looks up each id in the source view and checks its type, except
 * for the plain View field. unbind nulls the same fields and allows only one call.
 */
package com.norreza.welfarepur.android.ui.brand;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.widget.SwipeRefreshLayout;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.caltezo.widget.loadDataLayout.LoadDataLayout;
import com.caltezo.widget.recyclerviewwithfooter.RecyclerViewWithFooter;
import com.norreza.welfarepur.android.R;
import com.norreza.welfarepur.android.widget.SortView;

public class BrandTBFragment_ViewBinding implements Unbinder {
  private BrandTBFragment target;

  @UiThread
  public BrandTBFragment_ViewBinding(BrandTBFragment target, View source) {
    this.target = target;

    // The lookup fails when the id is absent from source, and the quoted string names the field in
    // that error.
    target.topV = Utils.findRequiredView(source, R.id.top_v, "field 'topV'");
    target.sort_view = Utils.findRequiredViewAsType(source, R.id.sort_view, "field 'sort_view'", SortView.class);
    target.recyclerDataList = Utils.findRequiredViewAsType(source, R.id.recycler_data_list, "field 'recyclerDataList'", RecyclerViewWithFooter.class);
    target.swipeRefreshLayout = Utils.findRequiredViewAsType(source, R.id.swipe_refresh_layout, "field 'swipeRefreshLayout'", SwipeRefreshLayout.class);
    target.loadDataLayout = Utils.findRequiredViewAsType(source, R.id.loadDataLayout, "field 'loadDataLayout'", LoadDataLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    BrandTBFragment target = this.target;
    // A second unbind throws, because the first one already set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Each field set in the constructor is nulled here, so none of these views stays reachable
    // through the fragment.
    target.topV = null;
    target.sort_view = null;
    target.recyclerDataList = null;
    target.swipeRefreshLayout = null;
    target.loadDataLayout = null;
  }
}
