/*
 * Binds the VIP upgrade screen's views for ButterKnife: it finds tvPayMoney and rgRoleCheck in the
 * given root view and sends clicks on pay_upgrade and tv_point to onViewClicked. unbind reverses
 * this and may run only once.
 */
package com.norreza.welfarepur.android.ui.vipgrade;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.RadioGroup;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.norreza.welfarepur.android.R;

public class VipUpgradeActivity_ViewBinding implements Unbinder {
  private VipUpgradeActivity target;

  private View viewPayUpgrade;

  private View viewPoint;

  @UiThread
  public VipUpgradeActivity_ViewBinding(VipUpgradeActivity target) {
    // The one-argument form binds against the activity window's decor view, so the layout must
    // already be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public VipUpgradeActivity_ViewBinding(final VipUpgradeActivity target, View source) {
    this.target = target;

    View view;
    target.tvPayMoney = Utils.findRequiredViewAsType(source, R.id.tvPayMoney, "field 'tvPayMoney'", TextView.class);
    target.rgRoleCheck = Utils.findRequiredViewAsType(source, R.id.rg_role_check, "field 'rgRoleCheck'", RadioGroup.class);
    view = Utils.findRequiredView(source, R.id.pay_upgrade, "method 'onViewClicked'");
    viewPayUpgrade = view;
    // DebouncingOnClickListener drops repeated clicks in quick succession, so a double tap does
    // not open two payment dialogs.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_point, "method 'onViewClicked'");
    viewPoint = view;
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
    VipUpgradeActivity target = this.target;
    // target is cleared first, so a second call fails here instead of touching views that were
    // already released.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvPayMoney = null;
    target.rgRoleCheck = null;

    // Removing the listeners stops the views from referencing the activity after unbinding.
    viewPayUpgrade.setOnClickListener(null);
    viewPayUpgrade = null;
    viewPoint.setOnClickListener(null);
    viewPoint = null;
  }
}
