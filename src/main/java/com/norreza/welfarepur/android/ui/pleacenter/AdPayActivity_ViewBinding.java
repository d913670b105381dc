/*
 * Connects AdPayActivity's bound fields to views in the given root and sends clicks on the Ali, Wx
 * and pay buttons to onViewClicked. unbind undoes both, so the activity's fields and listeners are
 * cleared together.
 */
package com.norreza.welfarepur.android.ui.pleacenter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.norreza.welfarepur.android.R;

public class AdPayActivity_ViewBinding implements Unbinder {
    private AdPayActivity target;

    private View viewBtnPayAli;
    private View viewBtnPayWx;
    private View viewBtnPay;

    @UiThread
    public AdPayActivity_ViewBinding(AdPayActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public AdPayActivity_ViewBinding(final AdPayActivity target, View source) {
        this.target = target;

        View view;
        target.tvBitCorn = Utils.findRequiredViewAsType(source, R.id.tv_bit_corn, "field 'tvBitCorn'", EditText.class);
        target.tvSubBitCorn = Utils.findRequiredViewAsType(source, R.id.tv_sub_bit_corn, "field 'tvSubBitCorn'", TextView.class);
        target.tvSeverFee = Utils.findRequiredViewAsType(source, R.id.tv_sever_fee, "field 'tvSeverFee'", TextView.class);
        target.tvPerReadCoin = Utils.findRequiredViewAsType(source, R.id.tv_per_read_coin, "field 'tvPerReadCoin'", EditText.class);
        target.tvPerShareCoin = Utils.findRequiredViewAsType(source, R.id.tv_per_share_coin, "field 'tvPerShareCoin'", EditText.class);
        target.tvShowDays = Utils.findRequiredViewAsType(source, R.id.tv_show_days, "field 'tvShowDays'", EditText.class);
        target.llyAdPayDet = Utils.findRequiredViewAsType(source, R.id.lly_ad_pay_det, "field 'llyAdPayDet'", LinearLayout.class);
        target.tvPaySelectAli = Utils.findRequiredViewAsType(source, R.id.tv_pay_select_ali, "field 'tvPaySelectAli'", TextView.class);
        // Each clickable view is looked up as a plain View to attach its listener, then cast for
        // the field. The View is kept so unbind can detach the listener.
        view = Utils.findRequiredView(source, R.id.btn_pay_ali, "field 'btnPayAli' and method 'onViewClicked'");
        target.btnPayAli = Utils.castView(view, R.id.btn_pay_ali, "field 'btnPayAli'", RelativeLayout.class);
        viewBtnPayAli = view;
        // Butter Knife's debouncing listener drops rapid repeat clicks, which keeps a double tap
        // on pay from starting the upload twice.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        target.tvPaySelectWx = Utils.findRequiredViewAsType(source, R.id.tv_pay_select_wx, "field 'tvPaySelectWx'", TextView.class);
        view = Utils.findRequiredView(source, R.id.btn_pay_wx, "field 'btnPayWx' and method 'onViewClicked'");
        target.btnPayWx = Utils.castView(view, R.id.btn_pay_wx, "field 'btnPayWx'", RelativeLayout.class);
        viewBtnPayWx = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        target.tvPayPrice = Utils.findRequiredViewAsType(source, R.id.tv_pay_price, "field 'tvPayPrice'", TextView.class);
        view = Utils.findRequiredView(source, R.id.btn_pay, "field 'btnPay' and method 'onViewClicked'");
        target.btnPay = Utils.castView(view, R.id.btn_pay, "field 'btnPay'", TextView.class);
        viewBtnPay = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
    }

    /**
     * Clearing target first makes a second call throw instead of running twice. The activity's
     * fields are nulled, then all three click listeners are removed.
     */
    @Override
    @CallSuper
    public void unbind() {
        AdPayActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.tvBitCorn = null;
        target.tvSubBitCorn = null;
        target.tvSeverFee = null;
        target.tvPerReadCoin = null;
        target.tvPerShareCoin = null;
        target.tvShowDays = null;
        target.llyAdPayDet = null;
        target.tvPaySelectAli = null;
        target.btnPayAli = null;
        target.tvPaySelectWx = null;
        target.btnPayWx = null;
        target.tvPayPrice = null;
        target.btnPay = null;

        viewBtnPayAli.setOnClickListener(null);
        viewBtnPayAli = null;
        viewBtnPayWx.setOnClickListener(null);
        viewBtnPayWx = null;
        viewBtnPay.setOnClickListener(null);
        viewBtnPay = null;
    }
}
