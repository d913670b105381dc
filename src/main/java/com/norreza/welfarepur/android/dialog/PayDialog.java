/*
 * Full-width dialog with a bottom bounce animation that shows an amount and lets the user choose
 * between two payment options before paying. payByWx holds the choice and is mirrored into the two
 * check images. Each option layout sets it, and the pay button passes it to OnPayTypeListener.
 * setAmount and setListener chain, and their values are applied in setUiBeforShow.
 */
package com.norreza.welfarepur.android.dialog;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.norreza.welfarepur.android.R;
import com.flyco.dialog.widget.base.BaseDialog;

public class PayDialog extends BaseDialog<PayDialog> {

    View rootView;
    TextView moneyView;
    TextView payButton;
    View wxLayout;
    View aliLayout;
    ImageView wxCheck;
    ImageView aliCheck;

    /**
     * true selects the wx option and false the ali option. It starts true and keeps the last
     * choice across showings of the same instance.
     */
    private boolean payByWx = true;

    public PayDialog(Context context) {
        super(context);
    }

    @Override
    public View onCreateView() {
        widthScale(1);
        showAnim(new com.flyco.animation.BounceEnter.BounceBottomEnter());
        View view = View.inflate(mContext, R.layout.pay_alter, null);
        moneyView = view.findViewById(R.id.tv_money);
        rootView = view.findViewById(R.id.root);
        payButton = view.findViewById(R.id.tv_btn_pay);
        wxLayout = view.findViewById(R.id.layout_wx);
        aliLayout = view.findViewById(R.id.layout_ali);
        wxCheck = view.findViewById(R.id.iv_check_wx);
        aliCheck = view.findViewById(R.id.iv_check_ali);
        return view;
    }

    private String amount;
    public PayDialog setAmount(String amount) {
        this.amount = amount;
        return this;
    }

    OnPayTypeListener listener;
    public PayDialog setListener(OnPayTypeListener listener) {
        this.listener = listener;
        return this;
    }

    @Override
    public void setUiBeforShow() {
        // amount is read here, so setAmount must be called before the dialog is shown.
        moneyView.setText(amount);

        // The check marks are synced from payByWx so that a reopened dialog shows the previous
        // choice.
        wxCheck.setSelected(payByWx);
        aliCheck.setSelected(!payByWx);
        payButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (null != listener) {
                    listener.onPay(payByWx);
                }
                // The dialog closes after pay whether or not a listener is set.
                dismiss();
            }
        });
        // A tap on the root view closes the dialog without calling the listener.
        rootView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
        // Each option sets the flag and both check images together, so the flag and the images
        // agree.
        wxLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                payByWx = true;
                aliCheck.setSelected(false);
                wxCheck.setSelected(true);
            }
        });
        aliLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                payByWx = false;
                aliCheck.setSelected(true);
                wxCheck.setSelected(false);
            }
        });
    }

    public interface OnPayTypeListener {
        void onPay(boolean wxpay);
    }
}
