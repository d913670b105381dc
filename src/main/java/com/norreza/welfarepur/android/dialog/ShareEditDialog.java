/*
 * Dialog with title and content inputs whose confirm button passes both texts to
 * OnShareEditConfirmListener and then closes. All wiring happens in onCreateView, so
 * setUiBeforShow has nothing to do.
 */
package com.norreza.welfarepur.android.dialog;

import android.content.Context;
import android.view.View;
import android.widget.EditText;

import com.norreza.welfarepur.android.R;
import com.flyco.dialog.widget.base.BaseDialog;

public class ShareEditDialog extends BaseDialog<ShareEditDialog> {

    /**
     * This class never clears the inputs, so a reused instance shows the last text entered.
     */
    EditText contentInput;
    EditText titleInput;
    public ShareEditDialog(Context context) {
        super(context);
    }

    @Override
    public View onCreateView() {
        widthScale(0.85f);
        showAnim(new com.flyco.animation.BounceEnter.BounceTopEnter());
        View view = View.inflate(mContext, R.layout.layout_dialog_share_edit, null);
        contentInput = view.findViewById(R.id.et_content);
        titleInput = view.findViewById(R.id.et_title);
        view.findViewById(R.id.btn_check).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Both texts are passed as typed, without trimming, and may be empty. The dialog
                // closes whether or not a listener is set.
                if (null != listener)
                    listener.onConfirm(titleInput.getText().toString(), contentInput.getText().toString());
                dismiss();
            }
        });
        view.findViewById(R.id.btn_cancle).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
        return view;
    }

    @Override
    public void setUiBeforShow() {

    }

    /**
     * Read when confirm is tapped, so it can be set before or after showing; the setter returns
     * this for chaining.
     */
    OnShareEditConfirmListener listener;
    public ShareEditDialog setListener(OnShareEditConfirmListener listener) {
        this.listener = listener;
        return this;
    }

    public interface OnShareEditConfirmListener {
        void onConfirm(String title, String content);
    }
}
