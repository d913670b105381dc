/*
 * A Flyco BaseDialog that shows a title, content text and one button that only dismisses. View
 * fields are assigned in onCreateView, so the setters throw NullPointerException if called before
 * that has run. Each setter ignores empty input and keeps whatever the layout already shows.
 */
package com.norreza.welfarepur.android.dialog;

import android.content.Context;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.norreza.welfarepur.android.R;
import com.flyco.dialog.widget.base.BaseDialog;

public class CommissionSolveDialog extends BaseDialog<CommissionSolveDialog> {

    TextView contentView;
    TextView titleView;
    Button confirmButton;

    public CommissionSolveDialog(Context context) {
        super(context);
    }

    @Override
    public View onCreateView() {
        // 85% of screen width, entering with a bounce from the top.
        widthScale(0.85f);
        showAnim(new com.flyco.animation.BounceEnter.BounceTopEnter());
        View inflate = View.inflate(mContext, R.layout.dialog_commission_solve, null);
        contentView  = inflate.findViewById(R.id.tv_content);
        titleView    = inflate.findViewById(R.id.tv_title);
        confirmButton = inflate.findViewById(R.id.btn_check);
        // This is the same view as confirmButton. Its only action is dismiss, and no listener is
        // exposed.
        inflate.findViewById(R.id.btn_check).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dismiss();
            }
        });
        return inflate;
    }

    @Override
    public void setUiBeforShow() {

    }

    /**
     * 设置内容文字
     */
    public void setContentText(String text) {
        if (!TextUtils.isEmpty(text)) {
            contentView.setText(text);
        }
    }

    /**
     * 设置内容文字，并设置是否居中显示
     */
    public void setContentTextWithGravity(String text, boolean centerGravity) {
        // Empty text changes neither the text nor the gravity.
        if (!TextUtils.isEmpty(text)) {
            contentView.setText(text);
            if (centerGravity) {
                contentView.setGravity(Gravity.CENTER);
            } else {
                contentView.setGravity(Gravity.LEFT);
            }
        }
    }


    /**
     * Only shows or hides the title view. It never sets the title text, so the layout's own text
     * is what appears.
     */
    public void updateTitleVisibility(String title) {
        if (TextUtils.isEmpty(title)) {
            titleView.setVisibility(View.GONE);
        } else {
            titleView.setVisibility(View.VISIBLE);
        }
    }

    public void setConfirmText(String confirmText) {
        if (!TextUtils.isEmpty(confirmText)) {
            confirmButton.setText(confirmText);
        }
    }

}
