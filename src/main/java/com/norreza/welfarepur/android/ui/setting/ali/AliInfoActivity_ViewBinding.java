/*
 * Binds AliInfoActivity's views and clicks with Butter Knife. The constructor finds each view
 * under the source view, stores it in the activity's field, and attaches debouncing click
 * listeners to tv_getCode, btn_check and tv_update that all forward to onClickView. The three
 * clicked views are kept here so that unbind can detach their listeners. unbind then nulls the
 * activity's fields and can run only once.
 */
package com.norreza.welfarepur.android.ui.setting.ali;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.iwgang.countdownview.CountdownView;

import com.caltezo.widget.loadDataLayout.LoadDataLayout;
import com.norreza.welfarepur.android.R;

public class AliInfoActivity_ViewBinding implements Unbinder {
  /**
   * Becomes null in unbind, which is how a second unbind is detected.
   */
  private AliInfoActivity target;

  /**
   * This field and the next two hold the clicked views only so unbind can remove their listeners.
   */
  private View view2131296348;

  private View view2131297139;

  private View view2131297258;

  @UiThread
  public AliInfoActivity_ViewBinding(AliInfoActivity target) {
    // Uses the window's decor view as the root, so views are searched across the whole window.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public AliInfoActivity_ViewBinding(final AliInfoActivity target, View source) {
    this.target = target;

    View view;
    // A missing id makes findRequiredView throw, and its message names the field given here.
    target.mCountDownView = Utils.findRequiredViewAsType(source, R.id.countdownView, "field 'mCountDownView'", CountdownView.class);
    // tv_getCode is both a field and a click target, so it is found once, then cast and given the
    // listener.
    view = Utils.findRequiredView(source, R.id.tv_getCode, "field 'mTvGetCode' and method 'onClickView'");
    target.mTvGetCode = Utils.castView(view, R.id.tv_getCode, "field 'mTvGetCode'", TextView.class);
    view2131297258 = view;
    // The DebouncingOnClickListener filters out rapid repeated clicks before they reach
    // onClickView.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickView(p0);
      }
    });
    target.mTvMobile = Utils.findRequiredViewAsType(source, R.id.tv_mobile, "field 'mTvMobile'", TextView.class);
    target.mEtCode = Utils.findRequiredViewAsType(source, R.id.et_code, "field 'mEtCode'", EditText.class);
    target.mEtAliAccount = Utils.findRequiredViewAsType(source, R.id.et_ali_account, "field 'mEtAliAccount'", EditText.class);
    target.mEtAliRealName = Utils.findRequiredViewAsType(source, R.id.et_ali_real_name, "field 'mEtAliRealName'", EditText.class);
    target.mTvAccount = Utils.findRequiredViewAsType(source, R.id.tv_account, "field 'mTvAccount'", TextView.class);
    target.mTvRealName = Utils.findRequiredViewAsType(source, R.id.tv_real_name, "field 'mTvRealName'", TextView.class);
    target.mLayoutInfo = Utils.findRequiredViewAsType(source, R.id.layout_info, "field 'mLayoutInfo'", LinearLayout.class);
    target.mLayoutSub = Utils.findRequiredViewAsType(source, R.id.layout_sub, "field 'mLayoutSub'", LinearLayout.class);
    target.mLoadDataLayout = Utils.findRequiredViewAsType(source, R.id.loadDataLayout, "field 'mLoadDataLayout'", LoadDataLayout.class);
    // btn_check and tv_update have no activity field; they are found only to attach the click
    // handler.
    view = Utils.findRequiredView(source, R.id.btn_check, "method 'onClickView'");
    view2131296348 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickView(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_update, "method 'onClickView'");
    view2131297139 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickView(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    AliInfoActivity target = this.target;
    // Calling unbind twice throws IllegalStateException here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mCountDownView = null;
    target.mTvGetCode = null;
    target.mTvMobile = null;
    target.mEtCode = null;
    target.mEtAliAccount = null;
    target.mEtAliRealName = null;
    target.mTvAccount = null;
    target.mTvRealName = null;
    target.mLayoutInfo = null;
    target.mLayoutSub = null;
    target.mLoadDataLayout = null;

    // Detaches the listeners, which reference the activity through target, so these views no
    // longer hold it.
    view2131297258.setOnClickListener(null);
    view2131297258 = null;
    view2131296348.setOnClickListener(null);
    view2131296348 = null;
    view2131297139.setOnClickListener(null);
    view2131297139 = null;
  }
}
