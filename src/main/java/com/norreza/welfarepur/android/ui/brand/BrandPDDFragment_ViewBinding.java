/*
 * Binds the five view fields of BrandPDDFragment from an inflated view and clears them again. topV
 * is fetched with findRequiredView as a plain View. The others use findRequiredViewAsType, which
 * throws if the view is missing or has the wrong type. unbind nulls all five fields and may run
 * only once. A second call throws IllegalStateException because target is already null.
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

public class BrandPDDFragment_ViewBinding implements Unbinder {
  private BrandPDDFragment target;

  @UiThread
  public BrandPDDFragment_ViewBinding(BrandPDDFragment target, View source) {
    this.target = target;

    target.topV = Utils.findRequiredView(source, R.id.top_v, "field 'topV'");
    target.sort_view = Utils.findRequiredViewAsType(source, R.id.sort_view, "field 'sort_view'", SortView.class);
    target.recyclerDataList = Utils.findRequiredViewAsType(source, R.id.recycler_data_list, "field 'recyclerDataList'", RecyclerViewWithFooter.class);
    target.swipeRefreshLayout = Utils.findRequiredViewAsType(source, R.id.swipe_refresh_layout, "field 'swipeRefreshLayout'", SwipeRefreshLayout.class);
    target.loadDataLayout = Utils.findRequiredViewAsType(source, R.id.loadDataLayout, "field 'loadDataLayout'", LoadDataLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    BrandPDDFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.topV = null;
    target.sort_view = null;
    target.recyclerDataList = null;
    target.swipeRefreshLayout = null;
    target.loadDataLayout = null;
  }
}
