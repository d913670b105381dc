/*
 * Binds the views an AdSpreadFragment needs from its inflated layout and clears them again. The
 * constructor finds the list, refresh layout and load-state layout by id in the given source view
 * and casts each to its type. unbind later nulls them, so the fragment stops holding those views.
 */
package com.norreza.welfarepur.android.ui.supercoupon.adspread;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.widget.SwipeRefreshLayout;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.caltezo.widget.loadDataLayout.LoadDataLayout;
import com.caltezo.widget.recyclerviewwithfooter.RecyclerViewWithFooter;
import com.norreza.welfarepur.android.R;

public class AdSpreadFragment_ViewBinding implements Unbinder {
  private AdSpreadFragment target;

  @UiThread
  public AdSpreadFragment_ViewBinding(AdSpreadFragment target, View source) {
    this.target = target;

    target.rcySuperList = Utils.findRequiredViewAsType(source, R.id.rcy_super_list, "field 'rcySuperList'", RecyclerViewWithFooter.class);
    target.swipeRefreshLayout = Utils.findRequiredViewAsType(source, R.id.swipe_refresh_layout, "field 'swipeRefreshLayout'", SwipeRefreshLayout.class);
    target.loadDataLayout = Utils.findRequiredViewAsType(source, R.id.loadDataLayout, "field 'loadDataLayout'", LoadDataLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    AdSpreadFragment target = this.target;
    // A second unbind call fails here because the first call already set the target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rcySuperList = null;
    target.swipeRefreshLayout = null;
    target.loadDataLayout = null;
  }
}
