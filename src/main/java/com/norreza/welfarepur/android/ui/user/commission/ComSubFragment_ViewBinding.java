/*
 * Assigns ComSubFragment's annotated fields from the views with matching ids under the fragment's
 * root view, and undoes this on unbind. The constructor also attaches debouncing listeners that
 * forward to onViewClicked for the two help icons and the order area. The clicked views are kept
 * in fields so unbind can detach their listeners. unbind clears the target first, so a second call
 * fails fast.
 */
package com.norreza.welfarepur.android.ui.user.commission;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.norreza.welfarepur.android.R;

public class ComSubFragment_ViewBinding implements Unbinder {
  /**
   * Non-null between construction and unbind. unbind uses null as its already-unbound marker.
   */
  private ComSubFragment target;

  private View ivDescZrView;

  private View ivDescQrView;

  /**
   * The order area has no field in the fragment, so this reference exists only to remove its
   * listener later.
   */
  private View layoutPddOrderView;

  @UiThread
  public ComSubFragment_ViewBinding(final ComSubFragment target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws if the id is absent from source or the view is not of the
    // given class. The quoted description names the field in the error message.
    target.llySuperMember = Utils.findRequiredViewAsType(source, R.id.lly_super_member, "field 'llySuperMember'", LinearLayout.class);
    target.llyCreator = Utils.findRequiredViewAsType(source, R.id.lly_creator, "field 'llyCreator'", LinearLayout.class);
    // The help icon both fills a field and carries the click. It is found once, cast into the
    // field, then given the listener.
    view = Utils.findRequiredView(source, R.id.iv_desc_zr, "field 'ivDescZr' and method 'onViewClicked'");
    target.ivDescZr = Utils.castView(view, R.id.iv_desc_zr, "field 'ivDescZr'", ImageView.class);
    ivDescZrView = view;
    // DebouncingOnClickListener ignores clicks until a runnable it posts to the main thread
    // re-enables it, so a fast double tap is handled once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_desc_qr, "field 'ivDescQr' and method 'onViewClicked'");
    target.ivDescQr = Utils.castView(view, R.id.iv_desc_qr, "field 'ivDescQr'", ImageView.class);
    ivDescQrView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // layoutOrder is only assigned; no listener is attached to it here.
    target.layoutOrder = Utils.findRequiredViewAsType(source, R.id.layout_order, "field 'layoutOrder'", LinearLayout.class);
    target.tvIncomePre = Utils.findRequiredViewAsType(source, R.id.tv_income_pre, "field 'tvIncomePre'", TextView.class);
    target.tvOrderSalary = Utils.findRequiredViewAsType(source, R.id.tv_order_salary, "field 'tvOrderSalary'", TextView.class);
    target.tvSaleSalary = Utils.findRequiredViewAsType(source, R.id.tv_sale_salary, "field 'tvSaleSalary'", TextView.class);
    target.tvSuperMemberReward = Utils.findRequiredViewAsType(source, R.id.tv_super_member_reward, "field 'tvSuperMemberReward'", TextView.class);
    target.tvCreatorReward = Utils.findRequiredViewAsType(source, R.id.tv_creator_reward, "field 'tvCreatorReward'", TextView.class);
    target.tvCreatorSalary = Utils.findRequiredViewAsType(source, R.id.tv_creator_salary, "field 'tvCreatorSalary'", TextView.class);
    target.tvVipReward = Utils.findRequiredViewAsType(source, R.id.tv_vip_reward, "field 'tvVipReward'", TextView.class);
    target.tvLastdayCount = Utils.findRequiredViewAsType(source, R.id.tv_lastday_count, "field 'tvLastdayCount'", TextView.class);
    target.tvLastdayCommission = Utils.findRequiredViewAsType(source, R.id.tv_lastday_commission, "field 'tvLastdayCommission'", TextView.class);
    target.tvBeforeCount = Utils.findRequiredViewAsType(source, R.id.tv_before_count, "field 'tvBeforeCount'", TextView.class);
    target.tvBeforeCommission = Utils.findRequiredViewAsType(source, R.id.tv_before_commission, "field 'tvBeforeCommission'", TextView.class);
    // Only a listener is needed for this id, so the description string names the method alone.
    view = Utils.findRequiredView(source, R.id.layout_pdd_order, "method 'onViewClicked'");
    layoutPddOrderView = view;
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
    ComSubFragment target = this.target;
    // A second unbind on the same instance throws instead of touching fields that are already
    // cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Drops the fragment's references to the bound views so the fragment object no longer holds
    // them after unbinding.
    target.llySuperMember = null;
    target.llyCreator = null;
    target.ivDescZr = null;
    target.ivDescQr = null;
    target.layoutOrder = null;
    target.tvIncomePre = null;
    target.tvOrderSalary = null;
    target.tvSaleSalary = null;
    target.tvSuperMemberReward = null;
    target.tvCreatorReward = null;
    target.tvCreatorSalary = null;
    target.tvVipReward = null;
    target.tvLastdayCount = null;
    target.tvLastdayCommission = null;
    target.tvBeforeCount = null;
    target.tvBeforeCommission = null;

    // Listeners are removed before the references are dropped, because once nulled the views can
    // no longer be reached.
    ivDescZrView.setOnClickListener(null);
    ivDescZrView = null;
    ivDescQrView.setOnClickListener(null);
    ivDescQrView = null;
    layoutPddOrderView.setOnClickListener(null);
    layoutPddOrderView = null;
  }
}
