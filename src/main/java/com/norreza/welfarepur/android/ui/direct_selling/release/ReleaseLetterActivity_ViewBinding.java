/*
 * Connects ReleaseLetterActivity to its layout: finds each required view by id, stores it in the
 * activity's fields, and wires the pay button and the two payment-method rows to onClickView
 * through debouncing click listeners. unbind reverses this by clearing the fields and listeners,
 * and works only once.
 */
package com.norreza.welfarepur.android.ui.direct_selling.release;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.caltezo.widget.loadDataLayout.LoadDataLayout;
import com.norreza.welfarepur.android.R;

public class ReleaseLetterActivity_ViewBinding implements Unbinder {
  private ReleaseLetterActivity target;

  private View payView;

  private View aliView;

  private View wxView;

  @UiThread
  public ReleaseLetterActivity_ViewBinding(ReleaseLetterActivity target) {
    // Uses the window's decor view as the root, so ids are looked up across the whole activity
    // layout.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ReleaseLetterActivity_ViewBinding(final ReleaseLetterActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType fails when the id is absent or the view has another type; the quoted
    // text names the field in that error.
    target.mCheckBox = Utils.findRequiredViewAsType(source, R.id.mCheckBox, "field 'mCheckBox'", CheckBox.class);
    target.mIvCheckAli = Utils.findRequiredViewAsType(source, R.id.iv_check_ali, "field 'mIvCheckAli'", ImageView.class);
    target.mIvCheckWx = Utils.findRequiredViewAsType(source, R.id.iv_check_wx, "field 'mIvCheckWx'", ImageView.class);
    target.mTvDesopitPrice = Utils.findRequiredViewAsType(source, R.id.tv_deposit_price, "field 'mTvDesopitPrice'", TextView.class);
    target.mLoadDataLayout = Utils.findRequiredViewAsType(source, R.id.loadDataLayout, "field 'mLoadDataLayout'", LoadDataLayout.class);
    target.mRv = Utils.findRequiredViewAsType(source, R.id.rv, "field 'mRv'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.btn_pay, "method 'onClickView'");
    // The three clickable views are kept so unbind can remove their listeners.
    payView = view;
    // The debouncing listener drops repeated clicks that arrive in quick succession, so a fast
    // double tap on pay reaches onClickView once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClickView(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.layout_ali, "method 'onClickView'");
    aliView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClickView(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.layout_wx, "method 'onClickView'");
    wxView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClickView(clickedView);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    ReleaseLetterActivity target = this.target;
    // A second unbind throws, because target is set to null by the first one.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mCheckBox = null;
    target.mIvCheckAli = null;
    target.mIvCheckWx = null;
    target.mTvDesopitPrice = null;
    target.mLoadDataLayout = null;
    target.mRv = null;

    // Removing the listeners releases the anonymous classes, which hold the activity through the
    // final target parameter.
    payView.setOnClickListener(null);
    payView = null;
    aliView.setOnClickListener(null);
    aliView = null;
    wxView.setOnClickListener(null);
    wxView = null;
  }
}
