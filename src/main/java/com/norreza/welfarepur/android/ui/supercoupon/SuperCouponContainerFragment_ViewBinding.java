/*
 * Connects SuperCouponContainerFragment's fields to views in its layout and routes four labels'
 * clicks to onViewClicked. The constructor looks up each view by id and assigns it to the fragment
 * field where one exists. It also keeps the four clickable views in its own fields so unbind can
 * detach their listeners. unbind must run at most once after the constructor: it clears the
 * fragment's view fields and click listeners, and a second call throws.
 */
package com.norreza.welfarepur.android.ui.supercoupon;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.norreza.welfarepur.android.R;

public class SuperCouponContainerFragment_ViewBinding implements Unbinder {
  /**
   * Set in the constructor and cleared by unbind; a null value marks the bindings as already
   * released.
   */
  private SuperCouponContainerFragment target;

  /**
   * These four fields hold the clickable views only so unbind can remove their listeners. The
   * rb_ad view is kept here even though the fragment has no field for it.
   */
  private View view2131296853;

  private View view2131296865;

  private View view2131296860;

  private View view2131296854;

  @UiThread
  public SuperCouponContainerFragment_ViewBinding(final SuperCouponContainerFragment target,
      View source) {
    this.target = target;

    View view;
    // findRequiredView fails fast with an exception naming the field if the id is absent from the
    // layout.
    target.topV = Utils.findRequiredView(source, R.id.top_v, "field 'topV'");
    target.rgTabs = Utils.findRequiredViewAsType(source, R.id.rg_tab_super_, "field 'rgTabs'", LinearLayout.class);
    target.viewPager = Utils.findRequiredViewAsType(source, R.id.viewPager, "field 'viewPager'", ViewPager.class);
    target.rbAdTitle = Utils.findRequiredViewAsType(source, R.id.rb_ad_title, "field 'rbAdTitle'", TextView.class);
    // The filter label is both a field and a click source, so it is looked up once and then cast
    // to TextView.
    view = Utils.findRequiredView(source, R.id.rb_ad_filter, "field 'rbAdFilter' and method 'onViewClicked'");
    target.rbAdFilter = Utils.castView(view, R.id.rb_ad_filter, "field 'rbAdFilter'", TextView.class);
    view2131296853 = view;
    // DebouncingOnClickListener drops rapid repeat clicks before forwarding the view to
    // onViewClicked, which switches on its id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rb_super_coupon, "field 'rbSuperCoupon' and method 'onViewClicked'");
    target.rbSuperCoupon = Utils.castView(view, R.id.rb_super_coupon, "field 'rbSuperCoupon'", TextView.class);
    view2131296865 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rb_materia_sperad, "field 'rbMateriaSperad' and method 'onViewClicked'");
    target.rbMateriaSperad = Utils.castView(view, R.id.rb_materia_sperad, "field 'rbMateriaSperad'", TextView.class);
    view2131296860 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Only its click is bound; no field receives this view.
    view = Utils.findRequiredView(source, R.id.rb_ad, "method 'onViewClicked'");
    view2131296854 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    SuperCouponContainerFragment target = this.target;
    // A second unbind call throws rather than silently succeeding.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.topV = null;
    target.rgTabs = null;
    target.viewPager = null;
    target.rbAdTitle = null;
    target.rbAdFilter = null;
    target.rbSuperCoupon = null;
    target.rbMateriaSperad = null;

    // Removing the listeners stops the views from keeping a reference to the fragment after
    // unbinding.
    view2131296853.setOnClickListener(null);
    view2131296853 = null;
    view2131296865.setOnClickListener(null);
    view2131296865 = null;
    view2131296860.setOnClickListener(null);
    view2131296860 = null;
    view2131296854.setOnClickListener(null);
    view2131296854 = null;
  }
}
