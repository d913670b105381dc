/*
 * Runs the mobile-number and SMS-code login page. A valid phone number enables the send-code
 * control. A successful send hides the control's label, shows a one-minute countdown, and keeps
 * the control disabled until the countdown ends. A six-character code enables login, which calls
 * ApiRequests.loginUser and, on success, saves the session and closes the host in the same way as
 * the password page. WeChat taps are passed to LoginWithAccountFragment.
 */
package com.norreza.welfarepur.android.ui.user.login;

import android.support.v4.app.Fragment;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.iwgang.countdownview.CountdownView;
import cn.jpush.android.api.JPushInterface;

import com.caltezo.util.event.BusEvent;
import com.caltezo.util.event.EventBusHelper;
import com.caltezo.util.AppManager;
import com.caltezo.util.AppPreferences;
import com.caltezo.util.IntentUtils;
import com.caltezo.util.ValidateUtils;
import com.caltezo.widget.ClearEditText;
import com.norreza.welfarepur.android.R;
import com.norreza.welfarepur.android.api.ApiRequests;
import com.norreza.welfarepur.android.api.DataCallback;
import com.norreza.welfarepur.android.base.BaseRxFragment;
import com.norreza.welfarepur.android.entity.CommonEntity;
import com.norreza.welfarepur.android.entity.UserEntity;
import com.norreza.welfarepur.android.ui.MainActivity;
import com.selvavio.pushunionlib.PushManager;

import java.util.HashMap;
import java.util.Map;

public class LoginWithCodeFragment extends BaseRxFragment {
    @BindView(R.id.et_account)
    ClearEditText etAccount;
    /**
     * A TextView used as the send-code label. Its color shows whether the control is enabled.
     */
    @BindView(R.id.iv_pass_visible)
    TextView ivPassVisible;
    @BindView(R.id.layout_ver_code)
    View layoutVerCode;
    @BindView(R.id.tv_wechat)
    TextView tvWechat;
    @BindView(R.id.btn_login)
    Button btnLogin;
    @BindView(R.id.countdownView)
    CountdownView mCountDownView;
    @BindView(R.id.et_pass)
    ClearEditText etPass;

    /**
     * 1 * 60 * 1000 = 60000 ms, which is one minute of countdown after each code is sent.
     */
    private long countdownMillis = 1 * 60 * 1000;
    /**
     * False from a successful send until the countdown ends. During that time the account watcher
     * keeps the control disabled, even for a valid number.
     */
    boolean sendCodeEnabled = true;


    public static LoginWithCodeFragment newInstance() {
        LoginWithCodeFragment fragment = new LoginWithCodeFragment();
        return fragment;
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_login_with_code;
    }

    @Override
    protected void initView(View view) {
        addInputWatchers();
        mCountDownView.setOnCountdownEndListener(new CountdownView.OnCountdownEndListener() {
            @Override
            public void onEnd(CountdownView countdownView) {
                ivPassVisible.setVisibility(View.VISIBLE);
                mCountDownView.setVisibility(View.GONE);
                sendCodeEnabled = true;
                setVerCodeEnabled(ValidateUtils.isPhoneNumber(etAccount.getText().toString()));
            }
        });
    }

    /**
     * Keeps the layout's enabled state and the label color in step: theme color when enabled, grey
     * when disabled.
     */
    private void setVerCodeEnabled(boolean flag) {
        if (flag) {
            layoutVerCode.setEnabled(true);
            ivPassVisible.setTextColor(getResources().getColor(R.color.theme_color));
        } else {
            layoutVerCode.setEnabled(false);
            ivPassVisible.setTextColor(getResources().getColor(R.color.text_color_cacaca));
        }
    }

    private void addInputWatchers() {
        etAccount.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Only non-empty text changes the control. A valid number enables it only when no
                // countdown is running; for example, a valid number typed 20 seconds after a send
                // stays disabled.
                if (!TextUtils.isEmpty(s)) {
                    if (ValidateUtils.isPhoneNumber(s.toString())) {
                        setVerCodeEnabled(sendCodeEnabled);
                    } else {
                        setVerCodeEnabled(false);
                    }
                }
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });

        etPass.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Only non-empty text changes the button. Exactly six characters enables it, so
                // five or seven disable it.
                if (!TextUtils.isEmpty(s)) {
                    String s1 = s.toString();
                    if (s1.length() == 6) {
                        // 验证码6位
                        btnLogin.setEnabled(true);
                    } else {
                        btnLogin.setEnabled(false);
                    }
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
    }

    @OnClick({R.id.btn_login, R.id.layout_ver_code, R.id.tv_wechat})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.btn_login:
                login();
                break;
            case R.id.layout_ver_code:
                sendVerCode();
                break;
            case R.id.tv_wechat:
                // The same WeChat login as the password page's, answered there.
                for (Fragment page : getFragmentManager().getFragments()) {
                    if (page instanceof LoginWithAccountFragment) {
                        ((LoginWithAccountFragment) page).onClickView(view);
                    }
                }
                break;
        }
    }

    private void login() {
        String mobile = etAccount.getText().toString();
        String yzm = etPass.getText().toString();
        // The phone number is checked here because the button's enabled state depends only on the
        // code length.
        if (!ValidateUtils.isPhoneNumber(mobile) || yzm.length() != 6) {
            showToast("请输入正确的手机号和验证码");
            return;
        }
        showLoading();
        // On success, this runs the same steps as the password page: save the session fields,
        // register for push, post bus event 2, check for the home screen, and finish. On failure
        // it shows the error and clears loading.
        ApiRequests.loginUser(mobile, yzm, new DataCallback<UserEntity>() {
            @Override
            public void onSuccess(UserEntity user) {
                hideLoading();
                showToast("登录成功");
                AppPreferences.getInstance(context).setUserToken(user.getToken());
                AppPreferences.getInstance(context).setUserId(user.getUser_id());
                AppPreferences.getInstance(context).setUserRole(user.getUser_level());
                AppPreferences.getInstance(context).setBusinessStatus(user.getIs_business());
                AppPreferences.getInstance(context).setBusinessDeposit(user.getIs_deposit());
                // 设置别名
                JPushInterface.setAlias(context, 1, user.getUser_id() + "");
                PushManager.miPushManager.registerPush(user.getUser_id() + "", "1");
                EventBusHelper.post(new BusEvent(2));
                if (!AppManager.getInstance().hasActivity(MainActivity.class)) {
                    IntentUtils.startActivity(context, MainActivity.class);
                }
                getActivity().finish();
            }

            @Override
            public void onFailure(String err) {
                showToast(err);
                hideLoading();
            }
        });
    }

    private void sendVerCode() {
        showLoading();
        Map<String, String> params = new HashMap<>();
        // Sends the account text under the key "mobile". The request is added to this fragment's
        // subscriptions.
        params.put("mobile", etAccount.getText().toString());
        addSubscription(ApiRequests.cancelOrder(params, new DataCallback<CommonEntity>() {
            @Override
            public void onSuccess(CommonEntity cancelOrderEntity) {
                hideLoading();
                // A null response shows a data-error toast and leaves the control as it was.
                // Otherwise the countdown starts, and sending stays disabled until onEnd.
                if (cancelOrderEntity == null) {
                    showToast("数据异常");
                } else {
                    showToast("验证码获取成功");
                    ivPassVisible.setVisibility(View.GONE);
                    mCountDownView.setVisibility(View.VISIBLE);
                    sendCodeEnabled = false;
                    setVerCodeEnabled(false);
                    mCountDownView.start(countdownMillis);
                }
            }

            @Override
            public void onFailure(String err) {
                hideLoading();
                showToast(err);
            }

            @Override
            public void onStart() {

            }
        }));
    }
}
