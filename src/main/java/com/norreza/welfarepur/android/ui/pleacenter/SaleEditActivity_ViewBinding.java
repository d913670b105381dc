/*
 * Connects SaleEditActivity's annotated view fields to views found by id under a root view, and
 * routes taps on the rule text to onViewClicked. Each lookup is required, so the constructor must
 * run after the layout is inflated. unbind clears the fields and the click listener and may only
 * be called once.
 */
package com.norreza.welfarepur.android.ui.pleacenter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.RadioGroup;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.norreza.welfarepur.android.R;

public class SaleEditActivity_ViewBinding implements Unbinder {
  /**
   * Set in the constructor and nulled by unbind, which uses null to detect a second unbind.
   */
  private SaleEditActivity target;

  /**
   * Kept separately so unbind can remove the click listener after the activity's field is cleared.
   */
  private View viewTvRule;

  @UiThread
  public SaleEditActivity_ViewBinding(SaleEditActivity target) {
    // Uses the window's decor view as the search root, so the content must already be inflated.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SaleEditActivity_ViewBinding(final SaleEditActivity target, View source) {
    this.target = target;

    View view;
    target.tvType = Utils.findRequiredViewAsType(source, R.id.tv_type, "field 'tvType'", TextView.class);
    target.tvLevel = Utils.findRequiredViewAsType(source, R.id.tv_level, "field 'tvLevel'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_rule, "field 'tvRule' and method 'onViewClicked'");
    target.tvRule = Utils.castView(view, R.id.tv_rule, "field 'tvRule'", TextView.class);
    viewTvRule = view;
    // The debouncing listener drops rapid repeat taps before forwarding to onViewClicked.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked();
      }
    });
    target.rgTabs = Utils.findRequiredViewAsType(source, R.id.rg_tabs, "field 'rgTabs'", RadioGroup.class);
    target.viewPager = Utils.findRequiredViewAsType(source, R.id.viewPager, "field 'viewPager'", ViewPager.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SaleEditActivity target = this.target;
    // A second call throws instead of touching fields that are already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvType = null;
    target.tvLevel = null;
    target.tvRule = null;
    target.rgTabs = null;
    target.viewPager = null;

    viewTvRule.setOnClickListener(null);
    viewTvRule = null;
  }
}
