/*
 * Centered alert with an optional title, a message and confirm/cancel buttons, built at 85% of the
 * width with a top bounce animation. Callers set an AlertConfirmListener, then call showDialog or
 * showDialogWithGravity to show the dialog and fill in its text. Each button notifies the
 * listener, if one is set, and then dismisses.
 */
package com.norreza.welfarepur.android.dialog;

import android.content.Context;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.widget.TextView;

import com.norreza.welfarepur.android.R;
import com.flyco.dialog.widget.base.BaseDialog;

public class CommonAlertDialog extends BaseDialog<CommonAlertDialog> {

    TextView titleView;
    TextView contentView;
    TextView confirmView;
    TextView cancelView;

    public CommonAlertDialog(Context context) {
        super(context);
    }

    @Override
    public View onCreateView() {
        widthScale(0.85f);
        showAnim(new com.flyco.animation.BounceEnter.BounceTopEnter());
        View view = View.inflate(mContext, R.layout.dialog_common_alter, null);
        titleView = view.findViewById(R.id.tv_title);
        contentView = view.findViewById(R.id.tv_content);
        cancelView = view.findViewById(R.id.tv_cancel);
        confirmView = view.findViewById(R.id.tv_check);
        return view;
    }

    AlertConfirmListener listener;

    /**
     * Called only from the two button handlers set up in setUiBeforShow.
     */
    public interface AlertConfirmListener {
        void onConfirm();

        void onCancel();
    }

    public void setListener(AlertConfirmListener listener) {
        this.listener = listener;
    }

    @Override
    public void setUiBeforShow() {
        confirmView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (null != listener)
                    listener.onConfirm();
                // The dismiss runs with or without a listener, so each button always closes the
                // dialog.
                dismiss();
            }
        });

        cancelView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (null != listener)
                    listener.onCancel();
                dismiss();
            }
        });

    }

    public void showDialog(String title, String content) {
        // show() comes first; the views used below are assigned in onCreateView and stay null
        // until the dialog has been built.
        show();
        // An empty or null title hides the title row rather than leaving a blank line.
        if (TextUtils.isEmpty(title)) {
            titleView.setText("");
            titleView.setVisibility(View.GONE);
        } else {
            titleView.setVisibility(View.VISIBLE);
            titleView.setText(title);
        }
        // A null content leaves the view's existing text in place, such as the message from an
        // earlier call.
        if (null != content)
            contentView.setText(content);
    }

    public void showDialogWithGravity(String title, String content, boolean left) {
        show();
        if (TextUtils.isEmpty(title)) {
            titleView.setText("");
            titleView.setVisibility(View.GONE);
        } else {
            titleView.setVisibility(View.VISIBLE);
            titleView.setText(title);
        }
        // Gravity is only ever set to left in this class and never set back, so a later showDialog
        // on the same instance keeps the left alignment.
        if (left)
            contentView.setGravity(Gravity.LEFT | Gravity.CENTER_VERTICAL);
        if (null != content)
            contentView.setText(content);
    }
}
