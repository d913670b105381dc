/*
 * Binds the four view fields of BrandListFragment and clears them on unbind. topV is fetched with
 * findRequiredView as a plain View, and the other three with findRequiredViewAsType, which also
 * checks the type. Any missing id throws during construction. unbind may run only once; a second
 * call throws IllegalStateException.
 */
package com.norreza.welfarepur.android.ui.brand;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RadioGroup;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.norreza.welfarepur.android.R;

public class BrandListFragment_ViewBinding implements Unbinder {
  private BrandListFragment target;

  @UiThread
  public BrandListFragment_ViewBinding(BrandListFragment target, View source) {
    this.target = target;

    target.topV = Utils.findRequiredView(source, R.id.top_v, "field 'topV'");
    target.search = Utils.findRequiredViewAsType(source, R.id.search, "field 'search'", LinearLayout.class);
    target.rgTabs = Utils.findRequiredViewAsType(source, R.id.rg_tabs, "field 'rgTabs'", RadioGroup.class);
    target.viewPager = Utils.findRequiredViewAsType(source, R.id.viewPager, "field 'viewPager'", ViewPager.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    BrandListFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.topV = null;
    target.search = null;
    target.rgTabs = null;
    target.viewPager = null;
  }
}
