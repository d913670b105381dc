/*
 * Runs the registration screen. Three text watchers enable the register button only while the
 * account, password and SMS code fields are all non-empty. Clicks go through onClickView, which
 * checks the input and calls a RegistPresenter. The presenter answers through the RegistView
 * callbacks, which close the loading indicator and then start the code countdown, finish the
 * screen, or toast an error. Every request's Subscription comes back through setRequest so the
 * base activity can hold it.
 */
package com.norreza.welfarepur.android.ui.user.regist;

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
import com.norreza.welfarepur.android.ui.RegistrationPolicyActivity;
import com.norreza.welfarepur.android.utils.ToastUtils;

public class RegistActivity extends BaseRxActivity implements RegistPresenter.RegistView {
    RegistPresenter presenter;
    /**
     * Wait before another SMS code can be requested: 1000 * 60 = 60,000 ms, or 60 seconds, passed
     * to CountdownView.start in onCodeSent.
     */
    private long countdownMillis = 1000 * 60;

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
    @BindView(R.id.et_vcode)
    EditText mEtVcode;
    @BindView(R.id.et_sms_code)
    EditText mEtSmsCode;
    @BindView(R.id.btn_regist)
    Button mRegistBtn;

    //是否可见
    private boolean passwordVisible = false;

    @Override
    public void initData(Bundle savedInstanceState) {
        setTitle("注册");
        // When the countdown runs out, the get-code link comes back and the timer hides, undoing
        // what onCodeSent did. While the timer runs the link is GONE, so a second code request
        // cannot be clicked.
        mCountDownView.setOnCountdownEndListener(new CountdownView.OnCountdownEndListener() {
            @Override
            public void onEnd(CountdownView cv) {
                mTvGetCode.setVisibility(View.VISIBLE);
                mCountDownView.setVisibility(View.GONE);
            }
        });

        // This activity gets its own presenter, and its callbacks report here.
        presenter = RegistPresenterImpl.getInstance(this);
        // The watchers only react to later edits, so the button's enabled state is not set here
        // before the first keystroke.
        addInputWatchers();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_regist;
    }

    /**
     * Each watcher reads the field it watches from s and the other two fields from their views, so
     * the button is enabled only when all three hold at least one character. The mEtVcode field
     * has no watcher and is never required. Example: with account and password filled, erasing the
     * SMS code to empty makes its watcher see length 0 and disable the button.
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
                if (s.length() > 0 && mEtPass.getText().toString().length() > 0 && mEtSmsCode.getText().toString().length() > 0) {
                    mRegistBtn.setEnabled(true);
                } else {
                    mRegistBtn.setEnabled(false);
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
                if (s.length() > 0 && mEtAccount.getText().toString().length() > 0 && mEtSmsCode.getText().toString().length() > 0) {
                    mRegistBtn.setEnabled(true);
                } else {
                    mRegistBtn.setEnabled(false);
                }
            }
        });

        mEtSmsCode.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                if (s.length() > 0 && mEtAccount.getText().toString().length() > 0 && mEtPass.getText().toString().length() > 0) {
                    mRegistBtn.setEnabled(true);
                } else {
                    mRegistBtn.setEnabled(false);
                }
            }
        });
    }

    /**
     * The view id selects the case. Every validation failure shows a toast and breaks out of the
     * switch before any presenter call, so no loading indicator is left showing.
     */
    @OnClick({R.id.tv_getCode, R.id.btn_regist, R.id.layout_visiable, R.id.tv_policy})
    public void onClickView(View view) {
        switch (view.getId()) {
            case R.id.tv_policy:
                startActivityOf(RegistrationPolicyActivity.class);
                break;
            case R.id.tv_getCode:
                String phone = mEtAccount.getText().toString();
                if (TextUtils.isEmpty(phone)) {
                    ToastUtils.showToastText("请输入手机号码");
                    break;
                }
                // This loading indicator is closed by onCodeSent on success or by showMessage on
                // failure.
                showLoading();
                presenter.sendSmsCode(phone);
                break;
            case R.id.btn_regist:
                // phone was declared in the tv_getCode case, and all cases share one switch scope,
                // so this line only reassigns it.
                phone = mEtAccount.getText().toString();
                if (TextUtils.isEmpty(phone)) {
                    ToastUtils.showToastText("请输入手机号码");
                    break;
                }
                // The vcode field is read but not checked, so it may be passed on as an empty
                // string.
                String vcode = mEtVcode.getText().toString();
                String code = mEtSmsCode.getText().toString();

                // Checks run in the order phone, SMS code, password, then length, so only the
                // first failing item is reported.
                if (TextUtils.isEmpty(code)) {
                    ToastUtils.showToastText("请输入验证码");
                    break;
                }

                String pwd = mEtPass.getText().toString();
                if (TextUtils.isEmpty(pwd)) {
                    ToastUtils.showToastText("请输入密码");
                    break;
                }
                // Passwords of 1 to 5 characters are rejected, and a 6-character password passes.
                if (pwd.length() < 6) {
                    ToastUtils.showToastText("密码至少需要6位");
                    break;
                }
                showLoadingWithMessage("请稍后...");
                // The order matches register(mobile, code, password, invitationCode): the SMS code
                // goes second and the vcode field's text goes fourth.
                presenter.register(phone, code, pwd, vcode);
                break;
            case R.id.layout_visiable:
                // Passes the current flag, and setPasswordVisible flips it, so each tap toggles
                // between masked and plain text.
                setPasswordVisible(passwordVisible);
                break;
            default:
                break;
        }
    }

    //设置密码可见
    private void setPasswordVisible(boolean visible) {
        // Shows the opposite of the state passed in. False means the text is masked now, so it
        // switches to plain text with the visible icon and records true. True masks the text again
        // and records false.
        if (visible == false) {
            mEtPass.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
            mIvVisiable.setBackgroundResource(R.mipmap.ic_visiable);
            passwordVisible = true;
        } else {
            mEtPass.setTransformationMethod(PasswordTransformationMethod.getInstance());
            mIvVisiable.setBackgroundResource(R.mipmap.ic_invisiable);
            passwordVisible = false;
        }
        // Moves the cursor after the last character, for example to index 8 for an 8-character
        // password. The step is skipped for empty text.
        int index = mEtPass.getText().toString().length();
        if (index != 0)
            mEtPass.setSelection(index);
    }

    @Override
    public void onCodeSent() {
        dismissLoading();
        showToastIfPresent("获取验证码成功");
        mTvGetCode.setVisibility(View.GONE);
        mCountDownView.setVisibility(View.VISIBLE);
        // Hiding the get-code link before starting the 60-second timer blocks another request
        // until the end listener set in initData restores the link.
        mCountDownView.start(countdownMillis);
    }

    @Override
    public void onRegistered() {
        dismissLoading();
        showToastIfPresent("注册成功");
        finishWithAnim(this);
    }

    @Override
    public void setRequest(Subscription request) {
        addSubscription(request);
    }

    @Override
    public void showMessage(String message) {
        dismissLoading();
        ToastUtils.showToastText(message);
    }
}
