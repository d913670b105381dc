/*
 * Non-cancelable input dialog for editing a nickname that shows a live character count and passes
 * the cleaned text to OnNicknameConfirmListener. onCreate inflates the layout, wires both buttons
 * to onClick, and attaches a TextWatcher that updates the count. setNickname shows the dialog and
 * prefills the field. The confirm path strips spaces and rejects an empty result with a toast.
 */
package com.norreza.welfarepur.android.dialog;

import android.content.Context;
import android.os.Bundle;
import android.support.v7.app.AlertDialog;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.TextView;

import com.norreza.welfarepur.android.R;
import com.norreza.welfarepur.android.utils.ToastUtils;

public class NicknameDialog extends AlertDialog implements View.OnClickListener {

    EditText input;
    TextView cancelView;
    TextView confirmView;
    TextView countView;

    Context context;

    public NicknameDialog(Context context) {
        super(context);
        this.context = context;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_bottom_input);
        input = findViewById(R.id.et_nick);
        // allow the soft keyboard to show for the input
        getWindow().clearFlags(WindowManager.LayoutParams.FLAG_ALT_FOCUSABLE_IM);
        // The back key does not close the dialog; the cancel button or a successful confirm
        // dismisses it.
        setCancelable(false);
        cancelView = findViewById(R.id.tv_cancel);
        countView = findViewById(R.id.tv_nums);
        cancelView.setOnClickListener(this);
        confirmView = findViewById(R.id.tv_check);
        confirmView.setOnClickListener(this);
        input.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Shows the current length over 20, for example 7/20 after seven characters;
                // spaces are counted too.
                countView.setText(s.length() + "/20");
            }
        });
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_cancel:
                dismiss();
                break;
            case R.id.tv_check:
                // trim removes outer whitespace and replaceAll drops every run of spaces inside,
                // so " a b  c " becomes "abc". Tabs inside the text are kept.
                String nickname = input.getText().toString().trim().replaceAll(" +", "");
                if (TextUtils.isEmpty(nickname)) {
                    // The toast says the nickname cannot be empty; the dialog stays open for
                    // another try.
                    ToastUtils.showToastText("昵称不能为空");
                } else {
                    // Without a listener the confirm tap does nothing and the dialog stays open.
                    if (null != listener) {
                        listener.onNicknameConfirm(nickname);
                        dismiss();
                    }
                }
                break;
        }
    }

    public void setNickname(String nickname) {
        // show() runs first because input is only found in onCreate, which the first show
        // triggers. The null check still skips the prefill if input is not set.
        show();
        if (null != input && !TextUtils.isEmpty(nickname)) {
            input.setText(nickname);
            // Places the cursor at the end of the prefilled text.
            input.setSelection(nickname.length());
        }
    }

    OnNicknameConfirmListener listener;
    public void setListener(OnNicknameConfirmListener listener) {
        this.listener = listener;
    }

    public EditText getInput() {
        return input;
    }

    public interface OnNicknameConfirmListener {
        void onNicknameConfirm(String nickname);
    }
}
