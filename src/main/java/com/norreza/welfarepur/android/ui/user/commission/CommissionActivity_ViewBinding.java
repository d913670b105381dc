/*
 * Binds CommissionActivity's annotated view fields and two click listeners, and detaches them on
 * unbind. The one-argument constructor searches the whole window through its decor view; the
 * two-argument one searches the given root. Only the withdraw button and the top help icon get
 * listeners here, each forwarding debounced clicks to onClickView.
 */
package com.norreza.welfarepur.android.ui.user.commission;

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

public class CommissionActivity_ViewBinding implements Unbinder {
  private CommissionActivity target;

  private View tvWithdrawView;

  private View ivDescTopView;

  @UiThread
  public CommissionActivity_ViewBinding(CommissionActivity target) {
    // The decor view covers the entire window, so every id in the content layout can be found from
    // it.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public CommissionActivity_ViewBinding(final CommissionActivity target, View source) {
    this.target = target;

    View view;
    target.mTvBalance = Utils.findRequiredViewAsType(source, R.id.tv_balance, "field 'mTvBalance'", TextView.class);
    target.mTvTotalEarn = Utils.findRequiredViewAsType(source, R.id.tv_total_earn, "field 'mTvTotalEarn'", TextView.class);
    target.mTvLastSettlment = Utils.findRequiredViewAsType(source, R.id.tv_last_settlment, "field 'mTvLastSettlment'", TextView.class);
    target.mTvLastCommission = Utils.findRequiredViewAsType(source, R.id.tv_last_commission, "field 'mTvLastCommission'", TextView.class);
    target.mTvThisCommission = Utils.findRequiredViewAsType(source, R.id.tv_this_commission, "field 'mTvThisCommission'", TextView.class);
    // Required lookups throw if an id is missing or has another type, so the layout must contain
    // the pager and radio group before binding.
    target.viewPager = Utils.findRequiredViewAsType(source, R.id.viewPager, "field 'viewPager'", ViewPager.class);
    target.rgTabs = Utils.findRequiredViewAsType(source, R.id.rg_tabs, "field 'rgTabs'", RadioGroup.class);
    // These ids are used only for clicks, so their views are kept just for unbinding.
    view = Utils.findRequiredView(source, R.id.tv_withdraw, "method 'onClickView'");
    tvWithdrawView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClickView(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_desc_top, "method 'onClickView'");
    ivDescTopView = view;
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
    CommissionActivity target = this.target;
    // Calling unbind twice throws, because target was cleared on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTvBalance = null;
    target.mTvTotalEarn = null;
    target.mTvLastSettlment = null;
    target.mTvLastCommission = null;
    target.mTvThisCommission = null;
    target.viewPager = null;
    target.rgTabs = null;

    // Removing the listeners means the views no longer call into the activity after unbinding.
    tvWithdrawView.setOnClickListener(null);
    tvWithdrawView = null;
    ivDescTopView.setOnClickListener(null);
    ivDescTopView = null;
  }
}
