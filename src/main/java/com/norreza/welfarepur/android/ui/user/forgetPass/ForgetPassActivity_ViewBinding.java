/*
 * Connects ForgetPassActivity to its layout. Each view is looked up by id under a source view,
 * cast to its field's type and stored in the activity, and the get-code text, submit button and
 * visibility layout are wired to onClickView through debouncing click listeners. Those three click
 * targets are kept in fields so unbind can detach their listeners. unbind clears the activity's
 * fields and the stored views, and can succeed only once.
 */
package com.norreza.welfarepur.android.ui.user.forgetPass;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.iwgang.countdownview.CountdownView;

import com.caltezo.widget.ClearEditText;
import com.norreza.welfarepur.android.R;

public class ForgetPassActivity_ViewBinding implements Unbinder {
  private ForgetPassActivity target;

  private View tvGetCodeView;
  private View btnCheckView;
  private View layoutVisiableView;

  @UiThread
  public ForgetPassActivity_ViewBinding(ForgetPassActivity target) {
    // The window's decor view is used as the search root, so ids are resolved across the
    // activity's whole view tree.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ForgetPassActivity_ViewBinding(final ForgetPassActivity target, View source) {
    this.target = target;

    View view;
    // The string arguments only describe the field or method in error messages about the lookup.
    target.mCountDownView = Utils.findRequiredViewAsType(source, R.id.countdownView, "field 'mCountDownView'", CountdownView.class);
    view = Utils.findRequiredView(source, R.id.tv_getCode, "field 'mTvGetCode' and method 'onClickView'");
    target.mTvGetCode = Utils.castView(view, R.id.tv_getCode, "field 'mTvGetCode'", TextView.class);
    tvGetCodeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClickView(v);
      }
    });
    target.mEtAccount = Utils.findRequiredViewAsType(source, R.id.et_account, "field 'mEtAccount'", ClearEditText.class);
    target.mEtPass = Utils.findRequiredViewAsType(source, R.id.et_pass, "field 'mEtPass'", EditText.class);
    target.mIvVisiable = Utils.findRequiredViewAsType(source, R.id.iv_pass_visible, "field 'mIvVisiable'", ImageView.class);
    target.mEtCode = Utils.findRequiredViewAsType(source, R.id.et_code, "field 'mEtCode'", EditText.class);
    view = Utils.findRequiredView(source, R.id.btn_check, "field 'mBtnCheck' and method 'onClickView'");
    target.mBtnCheck = Utils.castView(view, R.id.btn_check, "field 'mBtnCheck'", Button.class);
    btnCheckView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClickView(v);
      }
    });
    // This view has no field in the activity; it is looked up only so the click listener can be
    // attached.
    view = Utils.findRequiredView(source, R.id.layout_visiable, "method 'onClickView'");
    layoutVisiableView = view;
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
    ForgetPassActivity target = this.target;
    // A second call finds target already null, because the first call cleared it on the next line,
    // and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mCountDownView = null;
    target.mTvGetCode = null;
    target.mEtAccount = null;
    target.mEtPass = null;
    target.mIvVisiable = null;
    target.mEtCode = null;
    target.mBtnCheck = null;

    // Listeners are removed before the references are dropped, so these views stop holding the
    // anonymous listeners that point back at the activity.
    tvGetCodeView.setOnClickListener(null);
    tvGetCodeView = null;
    btnCheckView.setOnClickListener(null);
    btnCheckView = null;
    layoutVisiableView.setOnClickListener(null);
    layoutVisiableView = null;
  }
}
