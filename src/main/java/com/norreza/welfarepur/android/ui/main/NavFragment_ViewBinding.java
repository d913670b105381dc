package com.norreza.welfarepur.android.ui.main;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.norreza.welfarepur.android.R;
import com.norreza.welfarepur.android.widget.NavigationButton;

/**
 * Butter Knife binding for the navigation bar. It stores each of the five tab buttons in the
 * fragment's fields and routes every button's click to onClickView. findRequiredView throws if an
 * id is missing, and castView checks that each view really is a NavigationButton before it is
 * assigned. The raw views are also kept in this object so unbind can later detach their click
 * listeners. Unbinding clears both the fragment's fields and those listeners, and a second unbind
 * throws because the target has already been cleared.
 */
public class NavFragment_ViewBinding implements Unbinder {
  private NavFragment target;

  /**
   * Kept only so unbind can remove each click listener; the fragment's typed fields are cleared
   * separately.
   */
  private View indexView;
  private View brandView;
  private View couponsView;
  private View directView;
  private View meView;

  @UiThread
  public NavFragment_ViewBinding(final NavFragment target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.nav_item_index, "field 'mNavIndex' and method 'onClickView'");
    target.mNavIndex = Utils.castView(view, R.id.nav_item_index, "field 'mNavIndex'", NavigationButton.class);
    indexView = view;
    // Butter Knife's debouncing listener suppresses rapid repeated clicks before forwarding the
    // view to onClickView, where the tab is chosen by the clicked view itself. The same wiring
    // repeats for each of the five buttons.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClickView(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.nav_item_brand, "field 'mNavBrand' and method 'onClickView'");
    target.mNavBrand = Utils.castView(view, R.id.nav_item_brand, "field 'mNavBrand'", NavigationButton.class);
    brandView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClickView(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.nav_item_coupons, "field 'mNavCoupons' and method 'onClickView'");
    target.mNavCoupons = Utils.castView(view, R.id.nav_item_coupons, "field 'mNavCoupons'", NavigationButton.class);
    couponsView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClickView(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.nav_item_direct, "field 'mNavDirect' and method 'onClickView'");
    target.mNavDirect = Utils.castView(view, R.id.nav_item_direct, "field 'mNavDirect'", NavigationButton.class);
    directView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClickView(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.nav_item_me, "field 'mNavMe' and method 'onClickView'");
    target.mNavMe = Utils.castView(view, R.id.nav_item_me, "field 'mNavMe'", NavigationButton.class);
    meView = view;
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
    NavFragment target = this.target;
    // Detects a repeated unbind, because the first call sets the target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mNavIndex = null;
    target.mNavBrand = null;
    target.mNavCoupons = null;
    target.mNavDirect = null;
    target.mNavMe = null;

    // Removing the listeners drops the anonymous classes that capture the fragment, so the views
    // no longer refer to it after unbinding.
    indexView.setOnClickListener(null);
    indexView = null;
    brandView.setOnClickListener(null);
    brandView = null;
    couponsView.setOnClickListener(null);
    couponsView = null;
    directView.setOnClickListener(null);
    directView = null;
    meView.setOnClickListener(null);
    meView = null;
  }
}
