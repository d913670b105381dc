/*
 * Connects CashPosterActivity's annotated fields to views found by id under a root view, and
 * routes taps on the withdraw button to onViewClicked. Every lookup is required, so the
 * constructor needs the activity's layout already inflated. unbind clears the fields and the
 * button's click listener, and it can run only once per binding.
 */
package com.norreza.welfarepur.android.ui.records;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.widget.SwipeRefreshLayout;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.caltezo.widget.loadDataLayout.LoadDataLayout;
import com.caltezo.widget.recyclerviewwithfooter.RecyclerViewWithFooter;
import com.norreza.welfarepur.android.R;

public class CashPosterActivity_ViewBinding implements Unbinder {
  /**
   * Holds the bound activity until unbind, where null marks the binding as cleared.
   */
  private CashPosterActivity target;

  /**
   * Kept so unbind can detach the click listener after the activity's field is nulled.
   */
  private View viewTvBtnDo;

  @UiThread
  public CashPosterActivity_ViewBinding(CashPosterActivity target) {
    // Searches from the window's decor view, which covers the whole inflated content.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public CashPosterActivity_ViewBinding(final CashPosterActivity target, View source) {
    this.target = target;

    View view;
    target.tvMoneySum = Utils.findRequiredViewAsType(source, R.id.tv_money_sum, "field 'tvMoneySum'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_btn_do, "field 'tvBtnDo' and method 'onViewClicked'");
    target.tvBtnDo = Utils.castView(view, R.id.tv_btn_do, "field 'tvBtnDo'", TextView.class);
    viewTvBtnDo = view;
    // Taps that arrive in quick succession are dropped, so onViewClicked does not run twice for
    // one gesture.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked();
      }
    });
    target.rcyList = Utils.findRequiredViewAsType(source, R.id.rcy_list, "field 'rcyList'", RecyclerViewWithFooter.class);
    target.swipeRefreshLayout = Utils.findRequiredViewAsType(source, R.id.swipe_refresh_layout, "field 'swipeRefreshLayout'", SwipeRefreshLayout.class);
    target.loadDataLayout = Utils.findRequiredViewAsType(source, R.id.loadDataLayout, "field 'loadDataLayout'", LoadDataLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CashPosterActivity target = this.target;
    // Guards against a second unbind, which would otherwise work on cleared fields.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvMoneySum = null;
    target.tvBtnDo = null;
    target.rcyList = null;
    target.swipeRefreshLayout = null;
    target.loadDataLayout = null;

    viewTvBtnDo.setOnClickListener(null);
    viewTvBtnDo = null;
  }
}
