/*
 * Shows the user's bound Alipay account and lets them bind or change it after an SMS code check.
 * initData reads the mobile from the intent, creates the presenter and starts the account load.
 * The presenter answers through showAccountInfo, showLoadError, onCodeSent, onAlipayBound and
 * showMessage, which switch between the info panel (layout_info) and the edit form (layout_sub).
 * The editing flag records that the form was opened from the info panel, so back returns to the
 * info panel instead of leaving. Every request's Subscription comes back through setRequest to
 * addSubscription.
 */
package com.norreza.welfarepur.android.ui.setting.ali;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import rx.Subscription;

import cn.iwgang.countdownview.CountdownView;

import com.caltezo.util.IntentUtils;
import com.caltezo.util.event.BusEvent;
import com.caltezo.util.event.EventBusHelper;
import com.caltezo.widget.loadDataLayout.LoadDataLayout;
import com.norreza.welfarepur.android.R;
import com.norreza.welfarepur.android.base.BaseRxActivity;
import com.norreza.welfarepur.android.entity.AliPayInfoEntity;
import com.norreza.welfarepur.android.utils.DialogUtils;
import com.norreza.welfarepur.android.utils.ToastUtils;

public class AliInfoActivity extends BaseRxActivity implements AliInfoPresenter.AliInfoView {
    @BindView(R.id.countdownView)
    CountdownView mCountDownView;
    @BindView(R.id.tv_getCode)
    TextView mTvGetCode;
    @BindView(R.id.tv_mobile)
    TextView mTvMobile;
    @BindView(R.id.et_code)
    EditText mEtCode;
    @BindView(R.id.et_ali_account)
    EditText mEtAliAccount;
    @BindView(R.id.et_ali_real_name)
    EditText mEtAliRealName;
    @BindView(R.id.tv_account)
    TextView mTvAccount;
    @BindView(R.id.tv_real_name)
    TextView mTvRealName;
    @BindView(R.id.layout_info)
    LinearLayout mLayoutInfo;
    @BindView(R.id.layout_sub)
    LinearLayout mLayoutSub;
    @BindView(R.id.loadDataLayout)
    LoadDataLayout mLoadDataLayout;


    /**
     * Countdown length is 1000 × 60 = 60,000 ms, so 60 seconds; onCodeSent passes it to
     * CountdownView.start.
     */
    private long countDownMillis = 1000L * 60L;
    /**
     * The same key is written in start and read in initData; it carries the mobile string, not an
     * entity.
     */
    private static final String EXTRA_BEAN = "bean";
    /**
     * initData replaces this with getStringExtra, which can be null; every use goes through
     * TextUtils.isEmpty, which treats null like empty.
     */
    private String mobile = "";
    //绑定的信息
    AliPayInfoEntity aliPayInfo;
    /**
     * Created in initData with this activity as the view, so every request result comes back to
     * the methods below.
     */
    AliInfoPresenter presenter;
    /**
     * Set only by the tv_update tap; when showAccountInfo opens the form for an unbound account it
     * stays false, so back then leaves the screen.
     */
    private boolean editing = false;

    /**
     * A null or empty mobile still opens the screen, but tapping tv_getCode then sends nothing.
     */
    public static void start(Context context, String mobile) {
        Intent intent = new Intent(context, AliInfoActivity.class);
        intent.putExtra(EXTRA_BEAN, mobile);
        IntentUtils.startActivity(context, intent);
    }


    @Override
    protected int getLayoutId() {
        return R.layout.activity_ali_info;
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        setTitle("支付宝");
        mobile = getIntent().getStringExtra(EXTRA_BEAN);
        presenter = AliInfoPresenterImpl.getInstance(this);
        if (!TextUtils.isEmpty(mobile)) {
            mTvMobile.setText(mobile);
        }
        // Status 10 is set before every load, showAccountInfo sets 11 and showLoadError sets 13.
        // Keep the three in step when changing the flow.
        mLoadDataLayout.setStatus(LoadDataLayout.LOADING);
        presenter.loadInfo();
        // Lets the error state retry the load: it puts back the loading status and calls loadInfo
        // again, as initData does.
        mLoadDataLayout.setOnReloadListener(new LoadDataLayout.OnReloadListener() {
            @Override
            public void onReload(View view, int status) {
                mLoadDataLayout.setStatus(LoadDataLayout.LOADING);
                presenter.loadInfo();
            }
        });
        // Undoes what onCodeSent does, bringing back tv_getCode so another code can be requested
        // once the 60 seconds run out.
        mCountDownView.setOnCountdownEndListener(new CountdownView.OnCountdownEndListener() {
            @Override
            public void onEnd(CountdownView cv) {
                mTvGetCode.setVisibility(View.VISIBLE);
                mCountDownView.setVisibility(View.GONE);
            }
        });
    }

    /**
     * One handler for three views, told apart by view id.
     */
    @OnClick({R.id.tv_getCode, R.id.btn_check, R.id.tv_update})
    public void onClickView(View v) {
        switch (v.getId()) {
            case R.id.tv_getCode://获取验证码
                // No request is sent without a mobile. The loading shown here is dismissed by
                // onCodeSent or showMessage.
                if (!TextUtils.isEmpty(mobile)) {
                    showLoadingWithMessage("请稍后...");
                    presenter.sendCode(mobile);
                }
                break;
            case R.id.btn_check:
                // Fields are checked in order: account, real name, code. The first empty one shows
                // a toast and returns without a request; for example, a filled account with an
                // empty name shows the name prompt and never reads the code.
                String alipay_username = mEtAliAccount.getText().toString();
                if (TextUtils.isEmpty(alipay_username)) {
                    ToastUtils.showToastText("请输入支付宝帐号");
                    return;
                }
                String alipay_realname = mEtAliRealName.getText().toString();
                if (TextUtils.isEmpty(alipay_realname)) {
                    ToastUtils.showToastText("请输入支付宝真实姓名");
                    return;
                }
                String code = mEtCode.getText().toString();
                if (TextUtils.isEmpty(code)) {
                    ToastUtils.showToastText("请输入验证码");
                    return;
                }
                // The outcome arrives through onAlipayBound on success or showMessage on failure.
                showWaitDialog();
                presenter.bindAccount(alipay_username, alipay_realname, code);
                break;
            // Opens the form over the info panel and fills it from the current binding only when
            // both the account and the name are non-empty.
            case R.id.tv_update:
                mLayoutSub.setVisibility(View.VISIBLE);
                mLayoutInfo.setVisibility(View.GONE);
                editing = true;
                if (aliPayInfo != null && !TextUtils.isEmpty(aliPayInfo.getAlipay_username())
                        && !TextUtils.isEmpty(aliPayInfo.getAlipay_realname())) {
                    mEtAliAccount.setText(aliPayInfo.getAlipay_username());
                    // Moves the cursor to the end of the filled account; for an 11-character
                    // account it goes to position 11.
                    mEtAliAccount.setSelection(aliPayInfo.getAlipay_username().length());
                    mEtAliRealName.setText(aliPayInfo.getAlipay_realname());
                }
                break;
        }
    }

    @Override
    public void setRequest(Subscription request) {
        addSubscription(request);
    }

    /**
     * Failure path for both sendCode and bindAccount; it dismisses the loading first so the toast
     * is not left under a spinner.
     */
    @Override
    public void showMessage(String message) {
        dismissLoading();
        showToastIfPresent2(message);
    }

    /**
     * Title-bar back: while editing, it hides the keyboard and returns to the info panel instead
     * of closing the screen.
     */
    @Override
    public void onLeftClick() {
        if (editing) {
            DialogUtils.hideKeyboard(this);
            mLayoutSub.setVisibility(View.GONE);
            mLayoutInfo.setVisibility(View.VISIBLE);
            editing = false;
        } else {
            super.onLeftClick();
        }

    }

    /**
     * System back does the same switch as onLeftClick, but without hiding the keyboard.
     */
    @Override
    public void onBackPressed() {
        if (editing) {
            mLayoutSub.setVisibility(View.GONE);
            mLayoutInfo.setVisibility(View.VISIBLE);
            editing = false;
        } else {
            super.onBackPressed();
        }
    }

    /* 获取验证码成功*/
    @Override
    public void onCodeSent() {
        // Swaps tv_getCode for the running countdown, so no new code can be requested until onEnd
        // swaps them back.
        dismissLoading();
        showToastIfPresent("验证码获取成功");
        mTvGetCode.setVisibility(View.GONE);
        mCountDownView.setVisibility(View.VISIBLE);
        mCountDownView.start(countDownMillis);
    }

    //获取到支付宝账号信息
    @Override
    public void showAccountInfo(AliPayInfoEntity aliPayInfo) {
        // Kept even when null, because the tv_update prefill reads it and checks it for null
        // itself.
        this.aliPayInfo = aliPayInfo;
        mLoadDataLayout.setStatus(LoadDataLayout.SUCCESS);
        // A null entity, or one missing either field, counts as no binding, and the empty form is
        // shown at once.
        if (aliPayInfo == null || TextUtils.isEmpty(aliPayInfo.getAlipay_realname())
                || TextUtils.isEmpty(aliPayInfo.getAlipay_username())) {
            mLayoutInfo.setVisibility(View.GONE);
            mLayoutSub.setVisibility(View.VISIBLE);
            return;
        }
        mTvAccount.setText(aliPayInfo.getAlipay_username());
        mTvRealName.setText(aliPayInfo.getAlipay_realname());
        mLayoutInfo.setVisibility(View.VISIBLE);
        mLayoutSub.setVisibility(View.GONE);

    }

    @Override
    public void showLoadError() {
        // The reload listener set in initData turns this error state back into a new load.
        mLoadDataLayout.setStatus(LoadDataLayout.ERROR);
    }

    @Override
    public void onAlipayBound() {
        // Runs only after bindAccount succeeds; a BusEvent(8) is posted through EventBusHelper
        // before the screen closes.
        dismissLoading();
        showToastIfPresent("支付宝绑定成功");
        EventBusHelper.post(new BusEvent(8));
        finishWithAnim(this);
    }


}
