/*
 * Connects IndexFragment's bound fields to the views in its layout, and routes clicks on the
 * search view to onViewClicked. The constructor looks up each view by id, and unbind sets every
 * field back to null and removes the search click listener.
 */
package com.norreza.welfarepur.android.ui.main.index;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.design.widget.AppBarLayout;
import android.support.v4.widget.SwipeRefreshLayout;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.caltezo.widget.loadDataLayout.LoadDataLayout;
import com.caltezo.widget.recyclerviewwithfooter.RecyclerViewWithFooter;
import com.norreza.welfarepur.android.R;

public class IndexFragment_ViewBinding implements Unbinder {
  private IndexFragment target;

  /**
   * Kept so that unbind can remove the click listener it set on the search view.
   */
  private View viewSearch;

  /**
   * findRequiredView and findRequiredViewAsType throw if an id is missing from the layout, so a
   * missing view fails at bind time and not later on use.
   */
  @UiThread
  public IndexFragment_ViewBinding(final IndexFragment target, View source) {
    this.target = target;

    View view;
    target.topV = Utils.findRequiredView(source, R.id.top_v, "field 'topV'");
    target.appBarLayout = Utils.findRequiredViewAsType(source, R.id.appbar_layout, "field 'appBarLayout'", AppBarLayout.class);
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.swipe_refresh_layout, "field 'refreshLayout'", SwipeRefreshLayout.class);
    target.headvew = Utils.findRequiredView(source, R.id.headvew, "field 'headvew'");
    target.rcyvIndex = Utils.findRequiredViewAsType(source, R.id.rcyv_index, "field 'rcyvIndex'", RecyclerViewWithFooter.class);
    target.mLoadDataLayout = Utils.findRequiredViewAsType(source, R.id.loadDataLayout, "field 'mLoadDataLayout'", LoadDataLayout.class);
    view = Utils.findRequiredView(source, R.id.search, "method 'onViewClicked'");
    viewSearch = view;
    // The debouncing listener ignores repeat taps that come too soon after the last one, so a
    // double tap does not open search twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked();
      }
    });
  }

  /**
   * A second call throws, because target is set to null on the first call. The fragment's fields
   * are cleared so it holds no views after unbinding.
   */
  @Override
  @CallSuper
  public void unbind() {
    IndexFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.topV = null;
    target.appBarLayout = null;
    target.refreshLayout = null;
    target.headvew = null;
    target.rcyvIndex = null;
    target.mLoadDataLayout = null;

    viewSearch.setOnClickListener(null);
    viewSearch = null;
  }
}
