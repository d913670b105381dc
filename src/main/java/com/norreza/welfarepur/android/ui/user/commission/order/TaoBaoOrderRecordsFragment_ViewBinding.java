/*
 * Binds the fragment's three view fields to views found by id in the inflated layout, and unbind
 * clears those fields again.
 */
package com.norreza.welfarepur.android.ui.user.commission.order;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.widget.SwipeRefreshLayout;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.caltezo.widget.loadDataLayout.LoadDataLayout;
import com.caltezo.widget.recyclerviewwithfooter.RecyclerViewWithFooter;
import com.norreza.welfarepur.android.R;

public class TaoBaoOrderRecordsFragment_ViewBinding implements Unbinder {
  private TaoBaoOrderRecordsFragment fragment;

  @UiThread
  public TaoBaoOrderRecordsFragment_ViewBinding(TaoBaoOrderRecordsFragment fragment,
      View source) {
    this.fragment = fragment;

    // The quoted field name is only used in the error raised when the id is missing or the view
    // has another type.
    fragment.mSwipeRefreshLayout = Utils.findRequiredViewAsType(source, R.id.swipe_refresh_layout, "field 'mSwipeRefreshLayout'", SwipeRefreshLayout.class);
    fragment.mRv = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'mRv'", RecyclerViewWithFooter.class);
    fragment.loadDataLayout = Utils.findRequiredViewAsType(source, R.id.loadDataLayout, "field 'loadDataLayout'", LoadDataLayout.class);
  }

  @CallSuper
  @Override
  public void unbind() {
    TaoBaoOrderRecordsFragment target = fragment;
    // A second unbind fails loudly; the binding reference is cleared first, so this instance
    // cannot be unbound twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    fragment = null;

    target.mSwipeRefreshLayout = null;
    target.mRv = null;
    target.loadDataLayout = null;
  }
}
