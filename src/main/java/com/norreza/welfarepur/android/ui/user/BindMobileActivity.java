/*
 * Binds a phone number to an account that came from an OAuth login, then logs the user in. start()
 * passes a UserEntity in, the user asks for a verification code, and then submits the phone, code,
 * captcha id and maybe a password. Clicks go through onClickView to the shared RegisterPresenter,
 * which answers through the RegisterView callbacks showMessage, onCodeSent and onRegisterSuccess.
 * onCodeSent decides whether the password row is shown, and onClickView checks the password only
 * while that row is visible, so a new user must request a code first. On success the session and
 * push registrations are stored and the screen closes.
 */
package com.norreza.welfarepur.android.ui.user;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.text.method.HideReturnsTransformationMethod;
import android.text.method.PasswordTransformationMethod;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import rx.Subscription;

import cn.iwgang.countdownview.CountdownView;
import cn.jpush.android.api.JPushInterface;

import com.caltezo.util.event.EventBusHelper;
import com.caltezo.util.event.BusEvent;
import com.caltezo.util.AppPreferences;
import com.caltezo.util.IntentUtils;
import com.caltezo.widget.ClearEditText;
import com.norreza.welfarepur.android.R;
import com.norreza.welfarepur.android.base.BaseRxActivity;
import com.norreza.welfarepur.android.entity.CommonEntity;
import com.norreza.welfarepur.android.entity.UserEntity;
import com.norreza.welfarepur.android.ui.user.register.RegisterPresenter;
import com.norreza.welfarepur.android.ui.user.register.RegisterPresenterImpl;
import com.norreza.welfarepur.android.utils.ToastUtils;
import com.selvavio.pushunionlib.PushManager;

public class BindMobileActivity extends BaseRxActivity implements RegisterPresenter.RegisterView {

    /**
     * Intent extra key used by both start() and initData(); if the two ever differ, the entity
     * reads back as null.
     */
    private static String ENTITY_KEY = "BEAN";
    @BindView(R.id.countdownView)
    CountdownView mCountDownView;
    @BindView(R.id.tv_getCode)
    TextView mTvGetCode;
    @BindView(R.id.et_account)
    ClearEditText mEtAccount;
    @BindView(R.id.iv_pass_visible)
    ImageView mIvVisiable;
    @BindView(R.id.et_code)
    EditText mEtCode;
    @BindView(R.id.et_vcode)
    EditText mEtVcode;
    @BindView(R.id.layout_pass)
    LinearLayout mLayoutPass;
    @BindView(R.id.et_pass)
    EditText mEtPass;
    UserEntity userEntity;
    /**
     * Countdown length before a new code can be requested: 60 * 1000 = 60000 ms, one minute.
     */
    private long countDownMillis = 60 * 1000;
    /**
     * Current state of the password field, where false means masked; togglePasswordVisible reads
     * and flips it.
     */
    private boolean passwordVisible = false;

    RegisterPresenter presenter;


    /**
     * Attaches the UserEntity under ENTITY_KEY so initData can read it back as a Parcelable.
     */
    public static void start(Context context, UserEntity userEntity) {
        Intent i = new Intent(context, BindMobileActivity.class);
        i.putExtra(ENTITY_KEY, userEntity);
        IntentUtils.startActivity(context, i);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_bind_mobile;
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        setTitle("绑定手机号");
        // Null when the activity was started without the extra; the submit branch checks this and
        // stops with a toast.
        userEntity = getIntent().getParcelableExtra(ENTITY_KEY);
        // When the countdown runs out, the get-code link comes back so another code can be
        // requested.
        mCountDownView.setOnCountdownEndListener(new CountdownView.OnCountdownEndListener() {
            @Override
            public void onEnd(CountdownView cv) {
                mTvGetCode.setVisibility(View.VISIBLE);
                mCountDownView.setVisibility(View.GONE);
            }
        });
        // This activity is passed in as the view, so the presenter's results arrive in the
        // callbacks below.
        presenter = RegisterPresenterImpl.getInstance(this);
    }


    @OnClick({R.id.tv_getCode, R.id.btn_sub, R.id.layout_visiable})
    public void onClickView(View view) {
        switch (view.getId()) {
            case R.id.tv_getCode:
                String phone = mEtAccount.getText().toString();
                if (TextUtils.isEmpty(phone)) {
                    ToastUtils.showToastText("请输入手机号码");
                    return;
                }
                // The wait dialog is closed in showMessage or onCodeSent.
                showWaitDialog();
                presenter.sendCode(phone);
                break;
            case R.id.layout_visiable:
                togglePasswordVisible(passwordVisible);
                break;
            case R.id.btn_sub:
                String account = mEtAccount.getText().toString();
                if (TextUtils.isEmpty(account)) {
                    ToastUtils.showToastText("请输入手机号码");
                    return;
                }
                // mEtCode holds the verification code and is required, while mEtVcode's text is
                // sent as the captcha id and may be empty.
                String vcode = mEtCode.getText().toString();
                String captchaId = mEtVcode.getText().toString();
                if (TextUtils.isEmpty(vcode)) {
                    ToastUtils.showToastText("请输入验证码");
                    return;
                }
                // Stays empty when the password row is hidden, which is the case for an already
                // registered number.
                String password = "";
                // onCodeSent shows this row only when has_register is 0. For example, a
                // 5-character password such as abcde is rejected, and one with 6 characters
                // passes.
                if (mLayoutPass.getVisibility() == View.VISIBLE) {
                    password = mEtPass.getText().toString();
                    if (TextUtils.isEmpty(password)) {
                        ToastUtils.showToastText("请输入密码");
                        return;
                    } else if (password.length() < 6) {
                        ToastUtils.showToastText("密码至少需6位");
                        return;
                    }
                }
                // Checked after the input checks, so input errors are reported first; the bind
                // oauth id sent to the presenter comes from this entity.
                if (userEntity == null) {
                    ToastUtils.showToastText("获取微信授权信息异常");
                    return;
                }
                showWaitDialog();
                presenter.register(account, vcode, userEntity.getBind_oauth_id(), captchaId, password);
                break;
        }
    }

    /**
     * boo is the current visibility. false switches to plain text and records true, and true masks
     * the text again and records false.
     */
    private void togglePasswordVisible(boolean boo) {
        if (!boo) {
            mEtPass.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
            mIvVisiable.setBackgroundResource(R.mipmap.ic_visiable);
            passwordVisible = true;
        } else {
            mEtPass.setTransformationMethod(PasswordTransformationMethod.getInstance());
            mIvVisiable.setBackgroundResource(R.mipmap.ic_invisiable);
            passwordVisible = false;
        }
        // Puts the cursor back at the end of the text after the transformation change; this is
        // skipped when the field is empty.
        int pos = mEtPass.getText().toString().length();
        if (pos != 0) {
            mEtPass.setSelection(pos);
        }
    }

    /**
     * Called from onCodeSent once the server reports whether the number is already registered.
     */
    public void showPassLayout(boolean show) {
        if (show) {
            mLayoutPass.setVisibility(View.VISIBLE);
        } else {
            mLayoutPass.setVisibility(View.GONE);
        }
    }

    @Override
    public void setRequest(Subscription request) {
        addSubscription(request);
    }

    /**
     * Error or info path from the presenter. It always closes the loading dialog, and an empty
     * text closes it with no toast.
     */
    @Override
    public void showMessage(String text) {
        dismissLoading();
        if (!TextUtils.isEmpty(text)) {
            showToast(text);
        }
    }

    @Override
    public void onCodeSent(CommonEntity entity) {
        dismissLoading();
        mTvGetCode.setVisibility(View.GONE);
        mCountDownView.setVisibility(View.VISIBLE);
        // Starts the 60000 ms countdown that the onEnd listener from initData later undoes.
        mCountDownView.start(countDownMillis);
        // A null entity leaves the password row as it was. has_register 0 shows the row, and any
        // other value hides it.
        if (entity != null) {
            if (entity.has_register == 0) {
                showPassLayout(true);
            } else {
                showPassLayout(false);
            }
        }
    }

    @Override
    public void onRegisterSuccess(UserEntity entity) {
        dismissLoading();
        showToastIfPresent("登录成功");
        // Token, user id, business status and deposit flag are all written before the bus events
        // are posted and the screen finishes.
        AppPreferences.getInstance(this).setUserToken(entity.getToken());
        AppPreferences.getInstance(this).setUserId(entity.getUser_id());
        AppPreferences.getInstance(this).setBusinessStatus(entity.getIs_business());
        AppPreferences.getInstance(this).setBusinessDeposit(entity.getIs_deposit());
        // The push alias uses sequence 1 and the user id as text; for example, id 42 becomes "42".
        // The same text is used for the PushManager registration.
        JPushInterface.setAlias(this, 1, entity.getUser_id() + "");
        PushManager.miPushManager.registerPush(entity.getUser_id() + "", "1");
        EventBusHelper.post(new BusEvent(10));
        EventBusHelper.post(new BusEvent(2));
        finishWithAnim(this);
    }
}
