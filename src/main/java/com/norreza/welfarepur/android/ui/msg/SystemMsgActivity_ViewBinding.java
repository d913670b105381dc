/*
 * Fills SystemMsgActivity's three bound view fields from its layout and clears them again. The
 * one-argument constructor searches the window's decor view, the other any given root. A lookup
 * fails if the id is missing or the view has another type.
 */
package com.norreza.welfarepur.android.ui.msg;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.widget.SwipeRefreshLayout;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.caltezo.widget.loadDataLayout.LoadDataLayout;
import com.caltezo.widget.recyclerviewwithfooter.RecyclerViewWithFooter;
import com.norreza.welfarepur.android.R;

public class SystemMsgActivity_ViewBinding implements Unbinder {
  private SystemMsgActivity target;

  @UiThread
  public SystemMsgActivity_ViewBinding(SystemMsgActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SystemMsgActivity_ViewBinding(SystemMsgActivity target, View source) {
    this.target = target;

    target.mRv = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'mRv'", RecyclerViewWithFooter.class);
    target.mSwipeRefreshLayout = Utils.findRequiredViewAsType(source, R.id.swipe_refresh_layout, "field 'mSwipeRefreshLayout'", SwipeRefreshLayout.class);
    target.mLoadDataLayout = Utils.findRequiredViewAsType(source, R.id.loadDataLayout, "field 'mLoadDataLayout'", LoadDataLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SystemMsgActivity target = this.target;
    // The target reference is cleared before the fields are nulled, so a second unbind throws
    // instead of touching the activity again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRv = null;
    target.mSwipeRefreshLayout = null;
    target.mLoadDataLayout = null;
  }
}
