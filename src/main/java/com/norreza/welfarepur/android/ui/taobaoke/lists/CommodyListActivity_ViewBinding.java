/*
 * Binds the four view fields of a CommodyListActivity to views found by id, and clears them again.
 * The constructors assign the fields at once. unbind must come after binding and works only once,
 * since it drops the target.
 */
package com.norreza.welfarepur.android.ui.taobaoke.lists;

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

public class CommodyListActivity_ViewBinding implements Unbinder {
  private CommodyListActivity target;

  @UiThread
  public CommodyListActivity_ViewBinding(CommodyListActivity target) {
    // With no source view given, views are looked up in the activity window's decor view.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public CommodyListActivity_ViewBinding(CommodyListActivity target, View source) {
    this.target = target;

    // Each lookup finds the view by id and casts it to the given class; the quoted text names the
    // field in the error raised if the view is missing or has the wrong type.
    target.sortView = Utils.findRequiredViewAsType(source, R.id.sort_view, "field 'sortView'", SortView.class);
    target.recyclerDataList = Utils.findRequiredViewAsType(source, R.id.recycler_data_list, "field 'recyclerDataList'", RecyclerViewWithFooter.class);
    target.swipeRefreshLayout = Utils.findRequiredViewAsType(source, R.id.swipe_refresh_layout, "field 'swipeRefreshLayout'", SwipeRefreshLayout.class);
    target.loadDataLayout = Utils.findRequiredViewAsType(source, R.id.loadDataLayout, "field 'loadDataLayout'", LoadDataLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CommodyListActivity target = this.target;
    // A second unbind finds target null and throws, so the bindings are cleared only once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.sortView = null;
    target.recyclerDataList = null;
    target.swipeRefreshLayout = null;
    target.loadDataLayout = null;
  }
}
