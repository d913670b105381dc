/*
 * Connects LoginWithAccountFragment's four view fields to its layout. It routes clicks on four
 * views (the login button, the WeChat text, the forget-password text and the visibility toggle) to
 * onClickView. Each clicked view is kept in a field so unbind can remove its listener. unbind
 * nulls the fragment's fields and these references, and may run only once.
 */
package com.norreza.welfarepur.android.ui.user.login;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.caltezo.widget.ClearEditText;
import com.norreza.welfarepur.android.R;

public class LoginWithAccountFragment_ViewBinding implements Unbinder {
  private LoginWithAccountFragment target;

  /**
   * Held only so that unbind can detach the click listeners.
   */
  private View loginButtonView;
  private View wechatView;
  private View forgetView;
  private View visibleToggleView;

  @UiThread
  public LoginWithAccountFragment_ViewBinding(final LoginWithAccountFragment target,
      View source) {
    this.target = target;

    View view;
    target.mEtAccount = Utils.findRequiredViewAsType(source, R.id.et_account, "field 'mEtAccount'", ClearEditText.class);
    target.mEtPass = Utils.findRequiredViewAsType(source, R.id.et_pass, "field 'mEtPass'", EditText.class);
    target.mIvVisiable = Utils.findRequiredViewAsType(source, R.id.iv_pass_visible, "field 'mIvVisiable'", ImageView.class);
    // The login button is both a bound field and a click source, so it is found once as a plain
    // View and then cast to Button.
    view = Utils.findRequiredView(source, R.id.btn_login, "field 'mBtnLogin' and method 'onClickView'");
    target.mBtnLogin = Utils.castView(view, R.id.btn_login, "field 'mBtnLogin'", Button.class);
    loginButtonView = view;
    // DebouncingOnClickListener passes a click to doClick only when no other bound click is being
    // handled, so rapid repeated taps collapse into one onClickView call.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickView(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_wechat, "method 'onClickView'");
    wechatView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickView(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_forget, "method 'onClickView'");
    forgetView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickView(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.layout_visiable, "method 'onClickView'");
    visibleToggleView = view;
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
    LoginWithAccountFragment target = this.target;
    // A second unbind throws, because the first call already cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mEtAccount = null;
    target.mEtPass = null;
    target.mIvVisiable = null;
    target.mBtnLogin = null;

    // Removing the listeners means the views no longer reach the fragment through these anonymous
    // listeners.
    loginButtonView.setOnClickListener(null);
    loginButtonView = null;
    wechatView.setOnClickListener(null);
    wechatView = null;
    forgetView.setOnClickListener(null);
    forgetView = null;
    visibleToggleView.setOnClickListener(null);
    visibleToggleView = null;
  }
}
