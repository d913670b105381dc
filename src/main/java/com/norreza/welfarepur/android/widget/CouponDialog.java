/*
 * A dialog whose text and listeners are set through chained with-methods, before or after it is
 * shown. The layout and its views exist only once onCreate has run, so the text lives in a field
 * and is copied into the view both in onStart and in withText.
 */
package com.norreza.welfarepur.android.widget;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import com.norreza.welfarepur.android.R;

/**
 * Offers text found on the clipboard (a Taobao code or coupon text) for a coupon search. Search
 * hands the text to the listener's onSearch, cancel calls onCancel; both close the dialog, and
 * closing it in any way reaches the dismiss listener.
 */
public class CouponDialog extends Dialog {

    /**
     * Never null: withText turns null into an empty string, so setText and onSearch always get a
     * string.
     */
    private String text = "";
    private CouponListener couponListener;
    private TextView contentView;

    public CouponDialog(Context context) {
        super(context);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.dialog_coupon);
        Window window = getWindow();
        if (window != null) {
            WindowManager.LayoutParams params = window.getAttributes();
            // The dialog takes 85% of the screen width; on a 1080 px wide screen that is 918 px.
            params.width = (int) (getContext().getResources().getDisplayMetrics().widthPixels * 0.85f);
            window.setAttributes(params);
        }
        contentView = findViewById(R.id.tv_coupon_content);
        findViewById(R.id.btn_coupon_search).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (couponListener != null) {
                    couponListener.onSearch(text);
                }
                // The listener runs before dismiss, so onSearch comes before the dismiss listener.
                dismiss();
            }
        });
        findViewById(R.id.btn_coupon_cancel).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (couponListener != null) {
                    couponListener.onCancel();
                }
                dismiss();
            }
        });
    }

    @Override
    protected void onStart() {
        super.onStart();
        // Shows text that withText stored before the view existed.
        contentView.setText(text);
    }

    public CouponDialog withText(String text) {
        this.text = text == null ? "" : text;
        // Before onCreate the view is still null, so withText only stores the text.
        if (contentView != null) {
            contentView.setText(this.text);
        }
        return this;
    }

    public CouponDialog withDismissListener(DialogInterface.OnDismissListener listener) {
        setOnDismissListener(listener);
        return this;
    }

    public CouponDialog withCouponListener(CouponListener listener) {
        this.couponListener = listener;
        return this;
    }

    public interface CouponListener {
        void onSearch(String content);

        void onCancel();
    }
}
