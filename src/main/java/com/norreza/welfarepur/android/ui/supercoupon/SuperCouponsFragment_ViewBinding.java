/*
 * Assigns SuperCouponsFragment's list, refresh layout and load-state layout from its view tree,
 * and clears them on unbind. Each lookup throws if its id is missing or has the wrong type. unbind
 * clears the target first, so a second call throws IllegalStateException.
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

public class SuperCouponsFragment_ViewBinding implements Unbinder {
  /**
   * Non-null between construction and the first unbind; unbind uses the null to detect a repeated
   * call.
   */
  private SuperCouponsFragment target;

  @UiThread
  public SuperCouponsFragment_ViewBinding(SuperCouponsFragment target, View source) {
    this.target = target;

    target.rcySuperList = Utils.findRequiredViewAsType(source, R.id.rcy_super_list, "field 'rcySuperList'", RecyclerViewWithFooter.class);
    target.swipeRefreshLayout = Utils.findRequiredViewAsType(source, R.id.swipe_refresh_layout, "field 'swipeRefreshLayout'", SwipeRefreshLayout.class);
    target.loadDataLayout = Utils.findRequiredViewAsType(source, R.id.loadDataLayout, "field 'loadDataLayout'", LoadDataLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SuperCouponsFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rcySuperList = null;
    target.swipeRefreshLayout = null;
    target.loadDataLayout = null;
  }
}
