/*
 * Drives the password-reset screen: the user enters a phone number, asks for a verification code,
 * then submits the code together with a new password. Input is checked here, and network work is
 * handed to the presenter created in initData, which reports back through the ForgetPassView
 * callbacks. Each request path shows a loading dialog before calling the presenter, and every
 * callback dismisses it. After a code is sent, the get-code text is swapped for a 60-second
 * countdown, and the countdown's end listener swaps them back.
 */
package com.norreza.welfarepur.android.ui.user.forgetPass;

import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.text.method.HideReturnsTransformationMethod;
import android.text.method.PasswordTransformationMethod;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import rx.Subscription;

import cn.iwgang.countdownview.CountdownView;

import com.caltezo.widget.ClearEditText;
import com.norreza.welfarepur.android.R;
import com.norreza.welfarepur.android.base.BaseRxActivity;
import com.norreza.welfarepur.android.utils.ToastUtils;

/**
 * The bound view fields below are package-visible because ForgetPassActivity_ViewBinding assigns
 * them directly, and they are set to null again on unbind.
 */
public class ForgetPassActivity extends BaseRxActivity implements ForgetPassPresenter.ForgetPassView {

    @BindView(R.id.countdownView)
    CountdownView mCountDownView;

    @BindView(R.id.tv_getCode)
    TextView mTvGetCode;

    @BindView(R.id.et_account)
    ClearEditText mEtAccount;

    @BindView(R.id.et_pass)
    EditText mEtPass;

    @BindView(R.id.iv_pass_visible)
    ImageView mIvVisiable;

    @BindView(R.id.et_code)
    EditText mEtCode;

    @BindView(R.id.btn_check)
    Button mBtnCheck;

    /**
     * Countdown length in milliseconds: 60 * 1000 = 60000, one minute, passed to
     * CountdownView.start in onCodeSent.
     */
    private long countDownMillis = 60 * 1000L;

    /**
     * Whether the password is currently shown as plain text; it starts false and is changed only
     * by togglePasswordVisibility.
     */
    private boolean passwordVisible = false;

    ForgetPassPresenter presenter;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_forget_pass;
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        setTitle("忘记密码");
        // Once the countdown finishes, the get-code text comes back so a new code can be
        // requested; onCodeSent does the reverse swap.
        mCountDownView.setOnCountdownEndListener(new CountdownView.OnCountdownEndListener() {
            @Override
            public void onEnd(CountdownView cv) {
                mTvGetCode.setVisibility(View.VISIBLE);
                mCountDownView.setVisibility(View.GONE);
            }
        });
        // A new presenter bound to this activity is created here, and onClickView calls it on
        // every request.
        presenter = ForgetPassPresenterImpl.getInstance(this);
        addInputWatchers();
    }

    /**
     * Each field gets a watcher that re-evaluates the submit button after every edit, enabling it
     * only when account, password and code are all non-empty. For example, with the account and
     * code filled but the password cleared, the button stays disabled until a character is typed
     * into the password field.
     */
    private void addInputWatchers() {
        mEtAccount.addTextChangedListener(new TextWatcher() {

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // s is this field's own text; the other two fields are read live from their views.
                if (s.length() > 0 && mEtPass.getText().toString().length() > 0
                        && mEtCode.getText().toString().length() > 0) {
                    mBtnCheck.setEnabled(true);
                } else {
                    mBtnCheck.setEnabled(false);
                }
            }
        });
        mEtPass.addTextChangedListener(new TextWatcher() {

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                if (s.length() > 0 && mEtAccount.getText().toString().length() > 0
                        && mEtCode.getText().toString().length() > 0) {
                    mBtnCheck.setEnabled(true);
                } else {
                    mBtnCheck.setEnabled(false);
                }
            }
        });
        mEtCode.addTextChangedListener(new TextWatcher() {

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                if (s.length() > 0 && mEtAccount.getText().toString().length() > 0
                        && mEtPass.getText().toString().length() > 0) {
                    mBtnCheck.setEnabled(true);
                } else {
                    mBtnCheck.setEnabled(false);
                }
            }
        });
    }

    /**
     * All three clickable views route here. The submit path re-validates each field even though
     * the button is only enabled when all of them are non-empty, and it also enforces the minimum
     * password length.
     */
    @OnClick(value = {R.id.tv_getCode, R.id.btn_check, R.id.layout_visiable})
    public void onClickView(View view) {
        switch (view.getId()) {
            case R.id.tv_getCode:
                String mobile = mEtAccount.getText().toString();
                if (TextUtils.isEmpty(mobile)) {
                    ToastUtils.showToastText("请输入手机号码");
                    return;
                }
                // Loading is shown before the call and is dismissed in onCodeSent or showMessage.
                showLoadingWithMessage("请稍后...");
                presenter.sendCode(mobile);
                break;
            case R.id.btn_check:
                String mobile2 = mEtAccount.getText().toString();
                if (TextUtils.isEmpty(mobile2)) {
                    ToastUtils.showToastText("请输入手机号码");
                    return;
                }
                String code = mEtCode.getText().toString();
                if (TextUtils.isEmpty(code)) {
                    ToastUtils.showToastText("请输入验证码");
                    return;
                }
                String pass = mEtPass.getText().toString();
                if (TextUtils.isEmpty(pass)) {
                    ToastUtils.showToastText("请输入密码");
                    return;
                }
                // Length is counted in chars: "12345" (5) is rejected with a toast and no request
                // is sent, while "123456" passes.
                if (pass.length() < 6) {
                    ToastUtils.showToastText("密码至少需要6位");
                    return;
                }
                showLoadingWithMessage("请稍后...");
                presenter.resetPassword(mobile2, code, pass);
                break;
            case R.id.layout_visiable:
                // The current state is passed in; the method inverts it and updates the flag
                // itself.
                togglePasswordVisibility(passwordVisible);
                break;
        }
    }

    // Switches between plain and masked password and keeps the cursor at the end
    private void togglePasswordVisibility(boolean visible) {
        if (!visible) {
            mEtPass.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
            mIvVisiable.setBackgroundResource(R.mipmap.ic_visiable);
            passwordVisible = true;
        } else {
            mEtPass.setTransformationMethod(PasswordTransformationMethod.getInstance());
            mIvVisiable.setBackgroundResource(R.mipmap.ic_invisiable);
            passwordVisible = false;
        }
        // setSelection is skipped for empty text, where position 0 is the only place the cursor
        // can be.
        int pos = mEtPass.getText().toString().length();
        if (pos != 0) {
            mEtPass.setSelection(pos);
        }
    }

    @Override
    public void setRequest(Subscription request) {
        // Hands the presenter's running request to the base activity's addSubscription.
        addSubscription(request);
    }

    @Override
    public void showMessage(String msg) {
        // Failure path for either request: the loading dialog is closed before the message is
        // shown.
        dismissLoading();
        showToastIfPresent2(msg);
    }

    @Override
    public void onCodeSent() {
        dismissLoading();
        showToastIfPresent("验证码获取成功");
        // Hiding the get-code text means a second code cannot be requested until the countdown's
        // onEnd fires.
        mTvGetCode.setVisibility(View.GONE);
        mCountDownView.setVisibility(View.VISIBLE);
        mCountDownView.start(countDownMillis);
    }

    @Override
    public void onPasswordReset() {
        dismissLoading();
        showToastIfPresent("密码重置成功");
        // Closes the screen only after a successful reset; on failure the user stays on it.
        finishWithAnim(this);
    }
}
