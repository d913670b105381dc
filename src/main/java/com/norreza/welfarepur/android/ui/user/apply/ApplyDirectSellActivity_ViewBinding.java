/*
 * Connects ApplyDirectSellActivity to its layout: the constructor looks up each required view by
 * id, stores it in the matching activity field, and gives three views debounced click listeners
 * that all forward to onClickView. unbind reverses this by nulling the fields and detaching the
 * listeners. Binding must happen after the layout is set, since a required view whose id is
 * missing makes the lookup throw, and unbind may run only once.
 */
package com.norreza.welfarepur.android.ui.user.apply;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.RadioGroup;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.iwgang.countdownview.CountdownView;

import com.caltezo.widget.ClearEditText;
import com.caltezo.widget.glideimageview.GlideImageView;
import com.norreza.welfarepur.android.R;

public class ApplyDirectSellActivity_ViewBinding implements Unbinder {
  private ApplyDirectSellActivity target;

  private View viewNext;

  private View viewGetCode;

  private View viewLayoutPic;

  @UiThread
  public ApplyDirectSellActivity_ViewBinding(ApplyDirectSellActivity target) {
    // Uses the window's decor view as the search root, so ids anywhere in the activity's content
    // can be found.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ApplyDirectSellActivity_ViewBinding(final ApplyDirectSellActivity target, View source) {
    this.target = target;

    View view;

    target.mCountDownView = Utils.findRequiredViewAsType(source, R.id.countdownView, "field 'mCountDownView'", CountdownView.class);
    // tv_getCode is both a bound field and a click target, so it is found once, cast to TextView,
    // and kept in viewGetCode for unbind.
    view = Utils.findRequiredView(source, R.id.tv_getCode, "field 'mTvGetCode' and method 'onClickView'");
    target.mTvGetCode = Utils.castView(view, R.id.tv_getCode, "field 'mTvGetCode'", TextView.class);
    viewGetCode = view;
    // ButterKnife's debouncing listener ignores further clicks until the main thread has handled
    // the current one.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClickView(v);
      }
    });
    target.mEtAccount = Utils.findRequiredViewAsType(source, R.id.et_account, "field 'mEtAccount'", ClearEditText.class);
    target.mIvPic = Utils.findRequiredViewAsType(source, R.id.pic, "field 'mIvPic'", GlideImageView.class);
    target.mRg = Utils.findRequiredViewAsType(source, R.id.rg, "field 'mRg'", RadioGroup.class);
    target.mTvLable = Utils.findRequiredViewAsType(source, R.id.tv_lable, "field 'mTvLable'", TextView.class);
    target.mEtName = Utils.findRequiredViewAsType(source, R.id.et_name, "field 'mEtName'", EditText.class);
    target.mEtCode = Utils.findRequiredViewAsType(source, R.id.et_code, "field 'mEtCode'", EditText.class);
    // tv_next and layout_pic are click targets only, with no activity field.
    view = Utils.findRequiredView(source, R.id.tv_next, "method 'onClickView'");
    viewNext = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClickView(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.layout_pic, "method 'onClickView'");
    viewLayoutPic = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClickView(v);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    ApplyDirectSellActivity target = this.target;
    // A second unbind throws, because target is cleared on the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mCountDownView = null;
    target.mTvGetCode = null;
    target.mEtAccount = null;
    target.mIvPic = null;
    target.mRg = null;
    target.mTvLable = null;
    target.mEtName = null;
    target.mEtCode = null;

    // Detaching the listeners drops their captured reference to the activity.
    viewGetCode.setOnClickListener(null);
    viewGetCode = null;
    viewNext.setOnClickListener(null);
    viewNext = null;
    viewLayoutPic.setOnClickListener(null);
    viewLayoutPic = null;
  }
}
