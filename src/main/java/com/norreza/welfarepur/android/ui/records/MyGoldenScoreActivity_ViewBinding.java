/*
 * Puts the five views of a MyGoldenScoreActivity into its fields and sends taps on the recharge
 * button to onViewClicked; unbind undoes both. The button is also kept in a field of this class,
 * so unbind can detach its listener after the activity's references are nulled.
 */
package com.norreza.welfarepur.android.ui.records;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.norreza.welfarepur.android.R;

public class MyGoldenScoreActivity_ViewBinding implements Unbinder {
  private MyGoldenScoreActivity target;

  private View viewBtnRecharge;

  @UiThread
  public MyGoldenScoreActivity_ViewBinding(MyGoldenScoreActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MyGoldenScoreActivity_ViewBinding(final MyGoldenScoreActivity target, View source) {
    this.target = target;

    target.tvScoreNum = Utils.findRequiredViewAsType(source, R.id.tv_score_num, "field 'tvScoreNum'", TextView.class);
    target.tvExchargeRate = Utils.findRequiredViewAsType(source, R.id.tv_change_rate, "field 'tvExchargeRate'", TextView.class);
    target.etInputNum = Utils.findRequiredViewAsType(source, R.id.et_input_num, "field 'etInputNum'", EditText.class);
    target.tvChangeMoney = Utils.findRequiredViewAsType(source, R.id.tv_change_money, "field 'tvChangeMoney'", TextView.class);
    // The button is found once as a plain View for the listener and then cast for the Button
    // field. A missing view or a wrong widget type fails with the description string.
    viewBtnRecharge = Utils.findRequiredView(source, R.id.btn_recharge, "field 'btnRecharge' and method 'onViewClicked'");
    target.btnRecharge = Utils.castView(viewBtnRecharge, R.id.btn_recharge, "field 'btnRecharge'", Button.class);
    // The debouncing listener ignores taps that follow too quickly, so a fast double tap does not
    // open a second confirm dialog.
    viewBtnRecharge.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    MyGoldenScoreActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvScoreNum = null;
    target.tvExchargeRate = null;
    target.etInputNum = null;
    target.tvChangeMoney = null;
    target.btnRecharge = null;

    // Detaching the listener drops its hold on the activity, which it keeps through the captured
    // target.
    viewBtnRecharge.setOnClickListener(null);
    viewBtnRecharge = null;
  }
}
