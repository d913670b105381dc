/*
 * Binds NewGuideActivity's list, swipe-refresh layout and load-state layout by id, and releases
 * them on unbind. The one-argument constructor looks them up in the window's decor view.
 */
package com.norreza.welfarepur.android.ui;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.widget.SwipeRefreshLayout;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.caltezo.widget.loadDataLayout.LoadDataLayout;
import com.caltezo.widget.recyclerviewwithfooter.RecyclerViewWithFooter;
import com.norreza.welfarepur.android.R;

public class NewGuideActivity_ViewBinding implements Unbinder {
  private NewGuideActivity target;

  @UiThread
  public NewGuideActivity_ViewBinding(NewGuideActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public NewGuideActivity_ViewBinding(NewGuideActivity target, View source) {
    this.target = target;

    // Each required lookup throws when its id is missing or the view has another type, so the
    // activity never receives a null view from this binding.
    target.rcyList = Utils.findRequiredViewAsType(source, R.id.rcy_list, "field 'rcyList'", RecyclerViewWithFooter.class);
    target.swipeRefreshLayout = Utils.findRequiredViewAsType(source, R.id.swipe_refresh_layout, "field 'swipeRefreshLayout'", SwipeRefreshLayout.class);
    target.loadDataLayout = Utils.findRequiredViewAsType(source, R.id.loadDataLayout, "field 'loadDataLayout'", LoadDataLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    NewGuideActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Once target is null, a repeated unbind throws instead of clearing twice.
    this.target = null;

    target.rcyList = null;
    target.swipeRefreshLayout = null;
    target.loadDataLayout = null;
  }
}
