/*
 * Binds the coupon home screen's views for ButterKnife: four fields are looked up by id in the
 * root view, and the back button, guide icon and search bar all send clicks to the single
 * onViewClicked, which tells them apart by id. unbind releases the fields and listeners and may be
 * called only once.
 */
package com.norreza.welfarepur.android.ui.voucher;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.caltezo.widget.loadDataLayout.LoadDataLayout;
import com.caltezo.widget.recyclerviewwithfooter.RecyclerViewWithFooter;
import com.norreza.welfarepur.android.R;

public class VoucherActivity_ViewBinding implements Unbinder {
  private VoucherActivity target;

  private View viewBack;

  private View viewGuide;

  private View viewSearch;

  @UiThread
  public VoucherActivity_ViewBinding(VoucherActivity target) {
    // Binding against the decor view needs the activity's layout to be set already, since every
    // lookup below is required.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public VoucherActivity_ViewBinding(final VoucherActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType fails with a message naming the field when the id is missing from the
    // layout or the view has another type.
    target.rcyVoucherGuess = Utils.findRequiredViewAsType(source, R.id.rcyv_vouchjer_ges_like, "field 'rcyVoucherGuess'", RecyclerViewWithFooter.class);
    target.loadDataLayout = Utils.findRequiredViewAsType(source, R.id.loadDataLayout, "field 'loadDataLayout'", LoadDataLayout.class);
    target.tvQuanNum = Utils.findRequiredViewAsType(source, R.id.tv_quan_num, "field 'tvQuanNum'", TextView.class);
    target.rcyComdyList = Utils.findRequiredViewAsType(source, R.id.rcy_comdy_list, "field 'rcyComdyList'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.rly_btn_back, "method 'onViewClicked'");
    viewBack = view;
    // Clicks pass through DebouncingOnClickListener, so rapid repeated taps are not all delivered
    // to onViewClicked.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.image_btn_quan_guid, "method 'onViewClicked'");
    viewGuide = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.lly_search, "method 'onViewClicked'");
    viewSearch = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    VoucherActivity target = this.target;
    // Clearing target before releasing anything makes a second unbind fail at this check.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fields and removing the click listeners lets the activity be collected even if
    // the views outlive it.
    target.rcyVoucherGuess = null;
    target.loadDataLayout = null;
    target.tvQuanNum = null;
    target.rcyComdyList = null;

    viewBack.setOnClickListener(null);
    viewBack = null;
    viewGuide.setOnClickListener(null);
    viewGuide = null;
    viewSearch.setOnClickListener(null);
    viewSearch = null;
  }
}
