/*
 * Looks up LoginWithCodeFragment's views inside a source view and stores them in the fragment's
 * fields. Clicks on the login button, the WeChat text and the verification-code layout all go to
 * the fragment's single onViewClicked(View), which must tell them apart by the view passed in.
 * unbind() reverses this, clearing fields and listeners, and can run only once.
 */
package com.norreza.welfarepur.android.ui.user.login;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.iwgang.countdownview.CountdownView;

import com.caltezo.widget.ClearEditText;
import com.norreza.welfarepur.android.R;

public class LoginWithCodeFragment_ViewBinding implements Unbinder {
  /**
   * Non-null from construction until unbind(); unbind() treats null here as a second call and
   * throws.
   */
  private LoginWithCodeFragment target;

  /**
   * Clickable views are kept here as well as in the fragment so unbind() can still remove their
   * listeners after the fragment's fields are cleared.
   */
  private View viewBtnLogin;

  private View viewTvWechat;

  private View viewLayoutVerCode;

  @UiThread
  public LoginWithCodeFragment_ViewBinding(final LoginWithCodeFragment target, View source) {
    this.target = target;

    View view;
    // Each required lookup throws if the id is absent from source or the view has another type, so
    // a layout change fails here rather than as a later null.
    target.mCountDownView = Utils.findRequiredViewAsType(source, R.id.countdownView, "field 'mCountDownView'", CountdownView.class);
    target.etAccount = Utils.findRequiredViewAsType(source, R.id.et_account, "field 'etAccount'", ClearEditText.class);
    target.etPass = Utils.findRequiredViewAsType(source, R.id.et_pass, "field 'etPass'", ClearEditText.class);
    target.ivPassVisible = Utils.findRequiredViewAsType(source, R.id.iv_pass_visible, "field 'ivPassVisible'", TextView.class);
    // The view is fetched once and then cast, because the same instance gets both the field and
    // the click listener.
    view = Utils.findRequiredView(source, R.id.btn_login, "field 'btnLogin' and method 'onViewClicked'");
    target.btnLogin = Utils.castView(view, R.id.btn_login, "field 'btnLogin'", Button.class);
    viewBtnLogin = view;
    // The debouncing listener collapses rapid repeated taps into one onViewClicked call.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_wechat, "field 'tvWechat' and method 'onViewClicked'");
    target.tvWechat = Utils.castView(view, R.id.tv_wechat, "field 'tvWechat'", TextView.class);
    viewTvWechat = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.layout_ver_code, "field 'layoutVerCode' and method 'onViewClicked'");
    // Stored as a plain View, so no cast is needed.
    target.layoutVerCode = view;
    viewLayoutVerCode = view;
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
    LoginWithCodeFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mCountDownView = null;
    target.etAccount = null;
    target.etPass = null;
    target.ivPassVisible = null;
    target.btnLogin = null;
    target.tvWechat = null;
    target.layoutVerCode = null;

    // Listeners are removed before the references are dropped so the views no longer call back
    // into the unbound fragment.
    viewBtnLogin.setOnClickListener(null);
    viewBtnLogin = null;
    viewTvWechat.setOnClickListener(null);
    viewTvWechat = null;
    viewLayoutVerCode.setOnClickListener(null);
    viewLayoutVerCode = null;
  }
}
