/*
 * Butter Knife view binding for the special-sale list screen: the constructors look up the three
 * views by id and store them in the activity's fields, and unbind sets those fields back to null.
 * The one-argument constructor binds against the activity window's decor view. Lookups use
 * findRequiredViewAsType, so a missing id or a view of the wrong class fails with an exception at
 * bind time instead of leaving a null field. A second call to unbind throws, because the first
 * call clears the stored target.
 */
package com.norreza.welfarepur.android.ui.lachine;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.widget.SwipeRefreshLayout;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.caltezo.widget.loadDataLayout.LoadDataLayout;
import com.caltezo.widget.recyclerviewwithfooter.RecyclerViewWithFooter;
import com.norreza.welfarepur.android.R;

public class SpecialSaleListActivity_ViewBinding implements Unbinder {
  private SpecialSaleListActivity target;

  @UiThread
  public SpecialSaleListActivity_ViewBinding(SpecialSaleListActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SpecialSaleListActivity_ViewBinding(SpecialSaleListActivity target, View source) {
    this.target = target;

    target.rcySuperList = Utils.findRequiredViewAsType(source, R.id.rcy_super_list, "field 'rcySuperList'", RecyclerViewWithFooter.class);
    target.swipeRefreshLayout = Utils.findRequiredViewAsType(source, R.id.swipe_refresh_layout, "field 'swipeRefreshLayout'", SwipeRefreshLayout.class);
    target.loadDataLayout = Utils.findRequiredViewAsType(source, R.id.loadDataLayout, "field 'loadDataLayout'", LoadDataLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SpecialSaleListActivity target = this.target;
    // The null target marks a binding that has already been released.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rcySuperList = null;
    target.swipeRefreshLayout = null;
    target.loadDataLayout = null;
  }
}
