/*
 * Connects LoginActivity's tab strip and pager fields to the views in its layout, and clears them
 * again on unbind. Each lookup is required, so a missing or wrongly typed view fails at bind time
 * instead of leaving a null field.
 */
package com.norreza.welfarepur.android.ui.user.login;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.view.ViewPager;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.norreza.welfarepur.android.R;
import com.flyco.tablayout.CommonTabLayout;

public class LoginActivity_ViewBinding implements Unbinder {
  private LoginActivity target;

  @UiThread
  public LoginActivity_ViewBinding(LoginActivity target) {
    // Searches the whole window, starting from its decor view.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public LoginActivity_ViewBinding(LoginActivity target, View source) {
    this.target = target;

    target.mCommonTabLayout = Utils.findRequiredViewAsType(source, R.id.tabLayout, "field 'mCommonTabLayout'", CommonTabLayout.class);
    target.mViewPager = Utils.findRequiredViewAsType(source, R.id.viewpager, "field 'mViewPager'", ViewPager.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    LoginActivity target = this.target;
    // A second unbind throws, because the first call already cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mCommonTabLayout = null;
    target.mViewPager = null;
  }
}
