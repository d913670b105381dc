/*
 * Connects RegistActivity to its layout. The constructor looks up each annotated view by id in the
 * given root, casts it to its field's type and stores it on the activity. It then attaches click
 * listeners that forward to onClickView. The four clickable views are also kept in fields here so
 * that unbind can detach their listeners. unbind reverses all of this and may run only once per
 * binding.
 */
package com.norreza.welfarepur.android.ui.user.regist;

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

public class RegistActivity_ViewBinding implements Unbinder {
  private RegistActivity target;

  private View view2131297139;

  private View view2131296371;

  private View view2131296700;

  private View view2131297204;

  @UiThread
  public RegistActivity_ViewBinding(RegistActivity target) {
    // The one-argument form searches the window's decor view, so the activity's layout must
    // already be set or the required lookups fail.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public RegistActivity_ViewBinding(final RegistActivity target, View source) {
    this.target = target;

    View view;
    target.mCountDownView = Utils.findRequiredViewAsType(source, R.id.countdownView, "field 'mCountDownView'", CountdownView.class);
    // One lookup serves both the field and the click listener. The description string names both,
    // so a missing view reports which bindings needed it.
    view = Utils.findRequiredView(source, R.id.tv_getCode, "field 'mTvGetCode' and method 'onClickView'");
    target.mTvGetCode = Utils.castView(view, R.id.tv_getCode, "field 'mTvGetCode'", TextView.class);
    view2131297139 = view;
    // DebouncingOnClickListener filters rapid repeat clicks before calling onClickView with the
    // clicked view, whose id selects the case there.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickView(p0);
      }
    });
    target.mEtAccount = Utils.findRequiredViewAsType(source, R.id.et_account, "field 'mEtAccount'", ClearEditText.class);
    target.mEtPass = Utils.findRequiredViewAsType(source, R.id.et_pass, "field 'mEtPass'", EditText.class);
    target.mIvVisiable = Utils.findRequiredViewAsType(source, R.id.iv_pass_visible, "field 'mIvVisiable'", ImageView.class);
    target.mEtVcode = Utils.findRequiredViewAsType(source, R.id.et_vcode, "field 'mEtVcode'", EditText.class);
    target.mEtSmsCode = Utils.findRequiredViewAsType(source, R.id.et_sms_code, "field 'mEtSmsCode'", EditText.class);
    view = Utils.findRequiredView(source, R.id.btn_regist, "field 'mRegistBtn' and method 'onClickView'");
    target.mRegistBtn = Utils.castView(view, R.id.btn_regist, "field 'mRegistBtn'", Button.class);
    view2131296371 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickView(p0);
      }
    });
    // layout_visiable and tv_policy only get listeners. No activity field holds them, so the
    // fields here are the only references to them.
    view = Utils.findRequiredView(source, R.id.layout_visiable, "method 'onClickView'");
    view2131296700 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickView(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_policy, "method 'onClickView'");
    view2131297204 = view;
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
    RegistActivity target = this.target;
    // A second unbind finds target null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the activity's fields and detaching the listeners drops the references linking the
    // views, the listeners and the activity.
    target.mCountDownView = null;
    target.mTvGetCode = null;
    target.mEtAccount = null;
    target.mEtPass = null;
    target.mIvVisiable = null;
    target.mEtVcode = null;
    target.mEtSmsCode = null;
    target.mRegistBtn = null;

    view2131297139.setOnClickListener(null);
    view2131297139 = null;
    view2131296371.setOnClickListener(null);
    view2131296371 = null;
    view2131296700.setOnClickListener(null);
    view2131296700 = null;
    view2131297204.setOnClickListener(null);
    view2131297204 = null;
  }
}
