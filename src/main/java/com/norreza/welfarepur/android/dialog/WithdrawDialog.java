/*
 * Withdrawal confirmation showing the balance and two payout choices, with WeChat preselected.
 * Clicking the Alipay or WeChat row checks that box and unchecks the other. Confirm parses the
 * stored amount, rejects zero, and reports the choice and amount to the listener. Both confirm
 * paths dismiss the dialog.
 */
package com.norreza.welfarepur.android.dialog;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.CheckBox;
import android.widget.TextView;

import com.norreza.welfarepur.android.R;
import com.norreza.welfarepur.android.utils.ToastUtils;
import com.flyco.dialog.widget.base.BaseDialog;

/**
 * 提现窗口
 */

public class WithdrawDialog extends BaseDialog<WithdrawDialog> implements View.OnClickListener{

    public WithdrawDialog(Context context) {
        super(context);
    }

    private TextView balanceView;
    private CheckBox aliCheckBox;
    private TextView aliAccountView;
    private CheckBox wxCheckBox;
    private TextView wxAccountView;

    @Override
    public View onCreateView() {
        widthScale(0.85f);
        showAnim(new com.flyco.animation.BounceEnter.BounceTopEnter());

        View inflate = View.inflate(mContext, R.layout.dialog_withdraw, null);
        inflate.findViewById(R.id.tv_cancel).setOnClickListener(this);
        inflate.findViewById(R.id.tv_check).setOnClickListener(this);
        balanceView = inflate.findViewById(R.id.tv_balance);
        inflate.findViewById(R.id.layout_ali).setOnClickListener(this);
        inflate.findViewById(R.id.layout_wx).setOnClickListener(this);
        aliCheckBox = inflate.findViewById(R.id.cb_ali);
        wxCheckBox = inflate.findViewById(R.id.cb_weix);
        aliAccountView = inflate.findViewById(R.id.tv_ali_account);
        wxAccountView = inflate.findViewById(R.id.tv_wx_account);
        // WeChat is preselected each time the view is built.
        wxCheckBox.setChecked(true);
        return inflate;
    }

    @Override
    public void setUiBeforShow() {

    }

    private String amount = "0";//可提现金额

    /**
     * Null or empty input shows "¥0.00" and stores "0.00". For example, "12.5" shows "¥12.5" and
     * stores "12.5".
     */
    public void setBalance(String balance) {
        if (TextUtils.isEmpty(balance)) {
            balance = "0.00";
        }
        balanceView.setText("¥"+balance);
        amount = balance;
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.layout_ali:
                // Each row sets both boxes, so a row click always leaves exactly one checked.
                wxCheckBox.setChecked(false);
                aliCheckBox.setChecked(true);
                break;
            case R.id.layout_wx:
                wxCheckBox.setChecked(true);
                aliCheckBox.setChecked(false);
                break;
            case R.id.tv_cancel:
                dismiss();
                break;
            case R.id.tv_check:
                if (TextUtils.isEmpty(amount)) {
                    amount = "0";
                }
                // An unparseable amount stays 0. For example, "abc" is treated as 0, which
                // triggers the toast below.
                Double amountMoney = 0.00d;
                try {
                    amountMoney = Double.parseDouble(amount);
                } catch (Exception e) {
                    // 金额无法解析时按0处理
                }
                // "0.00" parses to 0.0 and is rejected here with a toast, and the dialog closes.
                if (amountMoney == 0) {
                    ToastUtils.showToastText("可提现金额必须大于0");
                    dismiss();
                    return;
                }
                if (listener != null) {
                    // false means the Alipay row was chosen. The amount is passed as a parsed
                    // double, so "12.50" arrives as 12.5.
                    boolean wxChecked = wxCheckBox.isChecked();
                    listener.onWithdraw(wxChecked, amountMoney);
                }
                // Dismisses whether or not a listener is set.
                dismiss();
                break;
        }
    }

    WithdrawListener listener;

    public void setListener(WithdrawListener listener) {
        this.listener = listener;
    }

    public interface WithdrawListener {
        /**
         * 微信是否被选中
         */
        void onWithdraw(boolean weixinChecked, double amount);
    }
}
