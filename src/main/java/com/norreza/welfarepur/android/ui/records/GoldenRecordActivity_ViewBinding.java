/*
 * Puts three views of a GoldenRecordActivity (the list, the swipe-refresh container and the
 * load-data layout) into its fields by id, and clears those fields again. The views are looked up
 * in a source view, which is the window's decor view unless one is passed in. unbind may run once;
 * after it, the activity's three fields are null.
 */
package com.norreza.welfarepur.android.ui.records;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.widget.SwipeRefreshLayout;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.caltezo.widget.loadDataLayout.LoadDataLayout;
import com.caltezo.widget.recyclerviewwithfooter.RecyclerViewWithFooter;
import com.norreza.welfarepur.android.R;

public class GoldenRecordActivity_ViewBinding implements Unbinder {
  private GoldenRecordActivity target;

  @UiThread
  public GoldenRecordActivity_ViewBinding(GoldenRecordActivity target) {
    // The decor view spans the whole window, so the activity's layout must already be set before
    // this constructor runs.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public GoldenRecordActivity_ViewBinding(GoldenRecordActivity target, View source) {
    this.target = target;

    target.rcyList = Utils.findRequiredViewAsType(source, R.id.rcy_list, "field 'rcyList'", RecyclerViewWithFooter.class);
    target.swipeRefreshLayout = Utils.findRequiredViewAsType(source, R.id.swipe_refresh_layout, "field 'swipeRefreshLayout'", SwipeRefreshLayout.class);
    target.loadDataLayout = Utils.findRequiredViewAsType(source, R.id.loadDataLayout, "field 'loadDataLayout'", LoadDataLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    GoldenRecordActivity target = this.target;
    // target is nulled on the first call, so a second unbind throws instead of doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rcyList = null;
    target.swipeRefreshLayout = null;
    target.loadDataLayout = null;
  }
}
