/*
 * Runs the account-and-password login page, and also the WeChat login that both login pages share.
 * Clicks validate the input and pass the work to a LoginPresenter, which reports back through the
 * LoginView methods; setRequest lets this fragment track the presenter's requests. A successful
 * login saves the user's token, id, role and business flags in preferences, registers the user id
 * for push, posts bus event 2, opens the home screen if it is not open, and closes the host
 * activity. The fragment also listens on the event bus and closes the host on event 10.
 */
package com.norreza.welfarepur.android.ui.user.login;

import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.text.method.HideReturnsTransformationMethod;
import android.text.method.PasswordTransformationMethod;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.OnClick;

import rx.Subscription;

import cn.jpush.android.api.JPushInterface;

import com.caltezo.util.event.BusEvent;
import com.caltezo.util.event.EventBusHelper;
import com.caltezo.util.AppManager;
import com.caltezo.util.AppPreferences;
import com.caltezo.util.IntentUtils;
import com.caltezo.widget.ClearEditText;
import com.norreza.welfarepur.android.R;
import com.norreza.welfarepur.android.base.BaseRxFragment;
import com.norreza.welfarepur.android.entity.UserEntity;
import com.norreza.welfarepur.android.ui.MainActivity;
import com.norreza.welfarepur.android.ui.user.BindMobileActivity;
import com.norreza.welfarepur.android.ui.user.forgetPass.ForgetPassActivity;
import com.norreza.welfarepur.android.utils.DialogUtils;
import com.norreza.welfarepur.android.utils.LoginHelper2;
import com.norreza.welfarepur.android.utils.ToastUtils;
import com.selvavio.pushunionlib.PushManager;
import com.umeng.socialize.UMShareAPI;
import com.umeng.socialize.bean.SHARE_MEDIA;

import java.util.Map;

public class LoginWithAccountFragment extends BaseRxFragment implements LoginPresenter.LoginView {
    /**
     * Created in initView. Any call before initView would find it null.
     */
    LoginPresenter presenter;
    @BindView(R.id.et_account)
    ClearEditText mEtAccount;
    @BindView(R.id.et_pass)
    EditText mEtPass;
    @BindView(R.id.iv_pass_visible)
    ImageView mIvVisiable;
    @BindView(R.id.btn_login)
    Button mBtnLogin;
    /**
     * True while the password shows as plain text. The field starts masked.
     */
    private boolean passVisible = false;
    /**
     * Set when WeChat authorization starts, so that onResume, on the return, can dismiss the
     * dialog that was left open for it.
     */
    private boolean wechatLoginPending = false;

    public static LoginWithAccountFragment newInstance() {
        LoginWithAccountFragment fragment = new LoginWithAccountFragment();
        return fragment;
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_login_with_account;
    }

    @Override
    protected void initView(View view) {
        // Registered here and unregistered in onDestroy, so onEventMainThread receives bus events
        // from view setup until destruction.
        EventBusHelper.register(this);
        presenter = LoginPresenterImpl.create(this);
        addInputWatchers();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();

        EventBusHelper.unregister(this);
    }

    /**
     * Keeps the login button enabled only while both fields hold text. Each watcher checks its own
     * field plus the other one, so typing in either field re-checks the pair. For example, account
     * "138" with an empty password stays disabled until the first password character is typed.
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
                if (s.length() > 0 && mEtPass.getText().toString().length() > 0) {
                    mBtnLogin.setEnabled(true);
                } else {
                    mBtnLogin.setEnabled(false);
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
                if (s.length() > 0 && mEtAccount.getText().toString().length() > 0) {
                    mBtnLogin.setEnabled(true);
                } else {
                    mBtnLogin.setEnabled(false);
                }
            }
        });
    }

    @Override
    public void setRequest(Subscription request) {
        // Passes the presenter's request to the base fragment's addSubscription, so it is held
        // with this fragment's other requests.
        addSubscription(request);
    }

    @Override
    public void showMessage(String err) {
        // Shows the error and clears the loading state that the password or WeChat login opened.
        showToast(err);
        hideLoading();
    }

    @Override
    public void onLoginSuccess(UserEntity entity) {
        // The session is saved before bus event 2 is posted and before the activity finishes. The
        // home screen is started only when AppManager reports none open, so no second copy is
        // started.
        hideLoading();
        showToast("登录成功");
        AppPreferences.getInstance(context).setUserToken(entity.getToken());
        AppPreferences.getInstance(context).setUserId(entity.getUser_id());
        AppPreferences.getInstance(context).setUserRole(entity.getUser_level());
        AppPreferences.getInstance(context).setBusinessStatus(entity.getIs_business());
        AppPreferences.getInstance(context).setBusinessDeposit(entity.getIs_deposit());

        // The user id, turned into a string, is used as the alias for both push registrations.
        JPushInterface.setAlias(context, 1, entity.getUser_id() + "");
        PushManager.miPushManager.registerPush(entity.getUser_id() + "", "1");
        EventBusHelper.post(new BusEvent(2));
        if (!AppManager.getInstance().hasActivity(MainActivity.class)) {
            IntentUtils.startActivity(context, MainActivity.class);
        }
        getActivity().finish();
    }

    @Override
    public void onWechatLoginSuccess(UserEntity entity) {
        hideLoading();
        // An empty token sends the user to BindMobileActivity with the returned entity instead of
        // logging in. In that case nothing is saved and this page stays open.
        if (!TextUtils.isEmpty(entity.getToken())) {
            showToast("登录成功");
            AppPreferences.getInstance(context).setUserToken(entity.getToken());
            AppPreferences.getInstance(context).setUserId(entity.getUser_id());
            AppPreferences.getInstance(context).setUserRole(entity.getUser_level());
            AppPreferences.getInstance(context).setBusinessStatus(entity.getIs_business());
            AppPreferences.getInstance(context).setBusinessDeposit(entity.getIs_deposit());

            JPushInterface.setAlias(context, 1, entity.getUser_id() + "");
            PushManager.miPushManager.registerPush(entity.getUser_id() + "", "1");
            EventBusHelper.post(new BusEvent(2));
            if (!AppManager.getInstance().hasActivity(MainActivity.class)) {
                IntentUtils.startActivity(context, MainActivity.class);
            }
            getActivity().finish();
        } else {
            // 绑定手机号
            BindMobileActivity.start(context, entity);
        }
    }

    public void onEventMainThread(BusEvent event) {
        switch (event.getEventType()) {
            // Code 10 closes the host activity, opening the home screen first when none is open.
            // Other codes are ignored.
            case 10:
                if (!AppManager.getInstance().hasActivity(MainActivity.class)) {
                    IntentUtils.startActivity(context, MainActivity.class);
                }
                getActivity().finish();
                break;
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // back from the WeChat authorization screen
        if (wechatLoginPending) {
            // The flag is then cleared, so later resumes leave dialogs alone.
            DialogUtils.dismissDialog(getActivity());
            wechatLoginPending = false;
        }
    }

    @OnClick({R.id.tv_wechat, R.id.btn_login, R.id.tv_forget, R.id.layout_visiable})
    public void onClickView(View view) {

        switch (view.getId()) {
            case R.id.tv_wechat:
                // Set before authorization moves to the WeChat screen, so onResume can tell that
                // it is returning from there.
                wechatLoginPending = true;
                LoginHelper2 loginHelper = new LoginHelper2();
                loginHelper.loginWithWeixin(getActivity());
                showDefaultLoading();
                // The callback is attached right after loginWithWeixin is called. Each of its four
                // paths closes the loading dialog opened by showDefaultLoading.
                loginHelper.setCallback(new LoginHelper2.LoginCallback() {
                    @Override
                    public void onLoginStart() {
                        hideLoading();
                    }

                    @Override
                    public void onLoginComplete(SHARE_MEDIA platform, Map<String, String> data) {
                        hideLoading();
                        // The openid and accessToken values from the authorization map go to the
                        // presenter's WeChat login, and a new loading dialog covers that request.
                        final String openId = data.get("openid");
                        final String accessToken = data.get("accessToken");
                        showDefaultLoading();
                        presenter.loginByWechat(openId, accessToken);

                        // Removes the stored WeChat authorization once its values have been read.
                        UMShareAPI.get(context).deleteOauth(getActivity(), SHARE_MEDIA.WEIXIN, null);
                    }

                    @Override
                    public void onLoginError() {
                        hideLoading();
                    }

                    @Override
                    public void onLoginCancel() {
                        hideLoading();
                    }
                });
                break;

            case R.id.tv_forget:
                IntentUtils.startActivity(context, ForgetPassActivity.class);
                break;

            case R.id.btn_login:
                // The checks run in order and stop at the first failure: empty account, then empty
                // password, then a password shorter than 6 characters. For example, "12345" shows
                // the six-character message and sends nothing.
                String account = mEtAccount.getText().toString();
                if (TextUtils.isEmpty(account)) {
                    ToastUtils.showToastText("请输入电话号码");
                    return;
                }
                String pass = mEtPass.getText().toString();
                if (TextUtils.isEmpty(pass)) {
                    ToastUtils.showToastText("请输入密码");
                    return;
                }
                if (pass.length() < 6) {
                    ToastUtils.showToastText("密码至少需要6位");
                    return;
                }
                showLoading("登录中...");
                presenter.login(account, pass);
                break;

            case R.id.layout_visiable:
                // Passes the current state, and togglePasswordVisible flips it.
                togglePasswordVisible(passVisible);
                break;
        }
    }

    /**
     * visible is the state before the click. False switches to plain text with the ic_visiable
     * icon; true switches back to masked text with ic_invisiable. passVisible is updated to match.
     */
    private void togglePasswordVisible(boolean visible) {
        if (!visible) {
            mEtPass.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
            mIvVisiable.setBackgroundResource(R.mipmap.ic_visiable);
            passVisible = true;
        } else {
            mEtPass.setTransformationMethod(PasswordTransformationMethod.getInstance());
            mIvVisiable.setBackgroundResource(R.mipmap.ic_invisiable);
            passVisible = false;
        }
        // After the transformation changes, puts the cursor after the last character. This is
        // skipped when the field is empty.
        int len = mEtPass.getText().toString().length();
        if (len != 0)
            mEtPass.setSelection(len);
    }
}
