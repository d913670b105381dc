/*
 * Assigns each annotated view field of MyGroupActivity by finding its layout id under a root view
 * and casting it to the field's type, and sets those fields back to null in unbind. The
 * one-argument constructor searches the activity window's decor view. The two-argument constructor
 * searches whatever root it is given.
 */
package com.norreza.welfarepur.android.ui.user.group;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.norreza.welfarepur.android.R;
import com.flyco.tablayout.CommonTabLayout;

public class MyGroupActivity_ViewBinding implements Unbinder {
  /**
   * Kept until unbind; null marks the bindings as already cleared.
   */
  private MyGroupActivity target;

  @UiThread
  public MyGroupActivity_ViewBinding(MyGroupActivity target) {
    // The decor view is the root of the whole window, so every id in the activity's content can be
    // found under it.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MyGroupActivity_ViewBinding(MyGroupActivity target, View source) {
    this.target = target;

    // Each lookup is required; the quoted text names the field in the error raised when its id is
    // absent or has another type.
    target.mCommonTabLayout = Utils.findRequiredViewAsType(source, R.id.tabLayout, "field 'mCommonTabLayout'", CommonTabLayout.class);
    target.mViewPager = Utils.findRequiredViewAsType(source, R.id.viewpager, "field 'mViewPager'", ViewPager.class);
    target.mLayoutBottom = Utils.findRequiredViewAsType(source, R.id.layout_bottom, "field 'mLayoutBottom'", FrameLayout.class);
    target.mTvFans = Utils.findRequiredViewAsType(source, R.id.tv_fans, "field 'mTvFans'", TextView.class);
    target.mTvMemver = Utils.findRequiredViewAsType(source, R.id.tv_member, "field 'mTvMemver'", TextView.class);
    target.mTvInvite = Utils.findRequiredViewAsType(source, R.id.tv_invite, "field 'mTvInvite'", TextView.class);
    target.mLayoutInfo = Utils.findRequiredViewAsType(source, R.id.layout_info, "field 'mLayoutInfo'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MyGroupActivity target = this.target;
    // A second unbind throws instead of passing silently.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The reference is dropped first, so this binder no longer holds the activity, and then each
    // view field is nulled.
    this.target = null;

    target.mCommonTabLayout = null;
    target.mViewPager = null;
    target.mLayoutBottom = null;
    target.mTvFans = null;
    target.mTvMemver = null;
    target.mTvInvite = null;
    target.mLayoutInfo = null;
  }
}
