/*
 * Fills RankListFragment's swipe layout, list and load-state layout from the fragment's view and
 * nulls them in unbind(), which works only once.
 */
package com.norreza.welfarepur.android.ui.user.rank;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.widget.SwipeRefreshLayout;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.caltezo.widget.loadDataLayout.LoadDataLayout;
import com.caltezo.widget.recyclerviewwithfooter.RecyclerViewWithFooter;
import com.norreza.welfarepur.android.R;

public class RankListFragment_ViewBinding implements Unbinder {
  /**
   * Null after unbind(); a second call sees this and throws.
   */
  private RankListFragment target;

  @UiThread
  public RankListFragment_ViewBinding(RankListFragment target, View source) {
    this.target = target;

    // Each lookup throws if the id is missing or the view has another type, so the fragment's
    // layout must contain all three.
    target.mSwipeRefreshLayout = Utils.findRequiredViewAsType(source, R.id.swipe_refresh_layout, "field 'mSwipeRefreshLayout'", SwipeRefreshLayout.class);
    target.mRv = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'mRv'", RecyclerViewWithFooter.class);
    target.mLoadDataLayout = Utils.findRequiredViewAsType(source, R.id.loadDataLayout, "field 'mLoadDataLayout'", LoadDataLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    RankListFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Dropping the references keeps the fragment from holding views it no longer shows.
    target.mSwipeRefreshLayout = null;
    target.mRv = null;
    target.mLoadDataLayout = null;
  }
}
