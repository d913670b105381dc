/*
 * Binds the withdrawal screen's six view fields by id and routes clicks on the account row and the
 * submit button to onClickView. The click views are kept in fields so that unbind can detach their
 * listeners and clear every reference it set.
 */
package com.norreza.welfarepur.android.ui.user.commission.withDraw;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.caltezo.widget.loadDataLayout.LoadDataLayout;
import com.norreza.welfarepur.android.R;

public class WithDrawAmountActivity_ViewBinding implements Unbinder {
  private WithDrawAmountActivity activity;

  private View layoutCountView;

  private View btnSubView;

  /**
   * Without an explicit root, the lookup searches the activity's whole window decor view.
   */
  @UiThread
  public WithDrawAmountActivity_ViewBinding(WithDrawAmountActivity activity) {
    this(activity, activity.getWindow().getDecorView());
  }

  @UiThread
  public WithDrawAmountActivity_ViewBinding(final WithDrawAmountActivity activity, View source) {
    this.activity = activity;

    activity.mLoadDataLayout = Utils.findRequiredViewAsType(source, R.id.loadDataLayout, "field 'mLoadDataLayout'", LoadDataLayout.class);
    activity.mTvAccount = Utils.findRequiredViewAsType(source, R.id.tv_account, "field 'mTvAccount'", TextView.class);
    activity.mTvRealName = Utils.findRequiredViewAsType(source, R.id.tv_real_name, "field 'mTvRealName'", TextView.class);
    activity.mEtAmount = Utils.findRequiredViewAsType(source, R.id.et_with_amount, "field 'mEtAmount'", EditText.class);
    activity.mTvWarn = Utils.findRequiredViewAsType(source, R.id.tv_warn, "field 'mTvWarn'", TextView.class);
    activity.mTvDay = Utils.findRequiredViewAsType(source, R.id.tv_day, "field 'mTvDay'", TextView.class);
    View view;
    // Both clickable views share onClickView, which tells them apart by view id. The debouncing
    // listener drops rapid repeat taps, which keeps a double tap on submit from running the
    // validation twice.
    view = Utils.findRequiredView(source, R.id.layout_count, "method 'onClickView'");
    layoutCountView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        activity.onClickView(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_sub, "method 'onClickView'");
    btnSubView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        activity.onClickView(p0);
      }
    });
  }

  @CallSuper
  @Override
  public void unbind() {
    WithDrawAmountActivity target = activity;
    // Calling unbind twice throws, and the binding reference is cleared before the fields so this
    // instance cannot be reused.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    activity = null;

    target.mLoadDataLayout = null;
    target.mTvAccount = null;
    target.mTvRealName = null;
    target.mEtAmount = null;
    target.mTvWarn = null;
    target.mTvDay = null;

    // Listeners are removed before the references are dropped, so a view that outlives the binding
    // no longer calls into the activity.
    layoutCountView.setOnClickListener(null);
    layoutCountView = null;
    btnSubView.setOnClickListener(null);
    btnSubView = null;
  }
}
