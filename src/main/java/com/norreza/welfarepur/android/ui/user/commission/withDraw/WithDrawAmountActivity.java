/*
 * Withdrawal screen: it loads the user's withdrawal info through the presenter and shows the
 * Alipay account, balance, minimum amount and the monthly withdrawal window. An input watcher
 * keeps the typed amount to two decimals with no leading zeros. The submit click checks the amount
 * against the loaded minimum and balance, asks for confirmation, then passes the amount and mId to
 * the presenter. The screen registers with the event bus in initData and unregisters in onDestroy;
 * it reloads on event 8, and on success it posts event 9 and closes.
 */
package com.norreza.welfarepur.android.ui.user.commission.withDraw;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.caltezo.util.IntentUtils;
import com.caltezo.util.event.BusEvent;
import com.caltezo.util.event.EventBusHelper;
import com.caltezo.widget.loadDataLayout.LoadDataLayout;
import com.norreza.welfarepur.android.R;
import com.norreza.welfarepur.android.base.BaseRxActivity;
import com.norreza.welfarepur.android.dialog.CommonAlertDialog;
import com.norreza.welfarepur.android.entity.WithDrawEntity;
import com.norreza.welfarepur.android.ui.setting.ali.AliInfoActivity;
import com.norreza.welfarepur.android.utils.ToastUtils;

public class WithDrawAmountActivity extends BaseRxActivity implements WithdrawPresenter.WithdrawView {
    WithdrawPresenter mPresenter;

    @BindView(R.id.loadDataLayout)
    LoadDataLayout mLoadDataLayout;

    //支付宝账号
    @BindView(R.id.tv_account)
    TextView mTvAccount;

    //支付宝真实姓名
    @BindView(R.id.tv_real_name)
    TextView mTvRealName;

    //提现金额输入框
    @BindView(R.id.et_with_amount)
    EditText mEtAmount;

    //最低提现金额警告
    @BindView(R.id.tv_warn)
    TextView mTvWarn;

    //提现日期
    @BindView(R.id.tv_day)
    TextView mTvDay;

    private String mMobile = "";
    /**
     * Extra keys shared by start, startWithDetails and initData.
     */
    private static String EXTRA_MOBILE = "mobile";
    private static  String EXTRA_TYPE = "TYPE";
    private static  String EXTRA_ID = "ID";
    private static  String EXTRA_AMOUNT = "AMOUNT";
    /**
     * Both stay -1 when launched through start, since that launcher puts no type or id; mId is
     * sent unchanged with the withdrawal.
     */
    int mType = -1;
    int mId = -1;
    String mAmountText = "";

    /**
     * Null until the info request answers, and a submit click does nothing while it is null.
     */
    WithDrawEntity mEntity;

    /**
     * Parsed again on every submit click; the initial values match the click handler's fallbacks.
     */
    float mWithdrawAmount = 0;
    float mBalance = 0;
    float mMinAmount = 1;

    CommonAlertDialog mDialog;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_with_draw_amount;
    }

    /**
     * Both launchers use request code 1121, so the caller handles the result the same way
     * whichever one opened the screen.
     */
    public static void start(Context context, String mobile) {
        Intent intent = new Intent(context, WithDrawAmountActivity.class);
        intent.putExtra(EXTRA_MOBILE, mobile);

        IntentUtils.startActivityForResult(context, intent, 1121);
    }

    public static void startWithDetails(Context context, String mobile, String amount, int id, int type) {
        Intent intent = new Intent(context, WithDrawAmountActivity.class);
        intent.putExtra(EXTRA_MOBILE, mobile);
        intent.putExtra(EXTRA_TYPE, type);
        intent.putExtra(EXTRA_AMOUNT, amount);
        intent.putExtra(EXTRA_ID, id);
        IntentUtils.startActivityForResult(context, intent, 1121);
    }

    @Override
    public void initData(Bundle savedInstanceStat) {
        setTitle("提现");
        mMobile = getIntent().getStringExtra(EXTRA_MOBILE);
        mAmountText = getIntent().getStringExtra(EXTRA_AMOUNT);
        mType = getIntent().getIntExtra(EXTRA_TYPE, -1);
        mId = getIntent().getIntExtra(EXTRA_ID, -1);

        mEtAmount.setText(mAmountText);

        // Registered before the first request, so events that arrive during loading reach
        // onEventMainThread.
        EventBusHelper.register(this);

        mPresenter = WithdrawPresenterImpl.instance(this);

        mLoadDataLayout.setStatus(LoadDataLayout.LOADING);
        mPresenter.loadWithdrawInfo();

        mLoadDataLayout.setOnReloadListener(new LoadDataLayout.OnReloadListener() {
            @Override
            public void onReload(View v, int pos) {
                mLoadDataLayout.setStatus(LoadDataLayout.LOADING);
                mPresenter.loadWithdrawInfo();
            }
        });
        addAmountInputWatcher();
    }
    private void addAmountInputWatcher() {
        mEtAmount.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // 删除.后面超过2位后的数据
                if (s.toString().contains(".")) {
                    // Counts the digits after the dot: "12.345" gives 6 - 1 - 2 = 3, so the text
                    // is cut at index 5 to "12.34"; setText runs the watcher again, which then
                    // changes nothing.
                    if (s.length() - 1 - s.toString().indexOf(".") > 2) {
                        s = s.toString().subSequence(0,
                                s.toString().indexOf(".") + 3);
                        mEtAmount.setText(s);
                        mEtAmount.setSelection(s.length());
                    }
                }
                // 以"."开头自动添加0
                if (s.toString().trim().substring(0).equals(".")) {
                    s = "0" + s;
                    mEtAmount.setText(s);
                    mEtAmount.setSelection(2);
                }

                // A leading zero may be followed only by a dot: "05" collapses to "0", while "0.5"
                // is kept.
                if (s.toString().startsWith("0")
                        && s.toString().trim().length() > 1) {
                    if (!s.toString().substring(1, 2).equals(".")) {
                        mEtAmount.setText(s.subSequence(0, 1));
                        mEtAmount.setSelection(1);
                    }
                }


            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
    }


    @OnClick({R.id.layout_count, R.id.btn_sub})
    public void onClickView(View v) {
        switch (v.getId()) {
            //前去支付宝管理界面
            case R.id.layout_count:
                AliInfoActivity.start(this, mMobile);
                break;

            //提现
            case R.id.btn_sub:
                // Ignored until withdrawal info has loaded, because the limits come from mEntity.
                if (mEntity == null) return;
                String minAmount = mEntity.getForward_min_price();
                String balance = mEntity.getBalance();
                if (TextUtils.isEmpty(minAmount)) minAmount ="1";
                if (TextUtils.isEmpty(balance)) balance = "0";

                String amount = mEtAmount.getText().toString();
                if (TextUtils.isEmpty(amount)) amount = "0";
                // Unparseable input counts as 0, which fails the minimum check whenever the
                // minimum is above 0.
                try {
                    mWithdrawAmount = Float.parseFloat(amount);
                } catch (Exception e) {
                    mWithdrawAmount = 0;
                }

                try {
                    mBalance = Float.parseFloat(balance);
                } catch (Exception e) {
                    mBalance = 0;
                }

                try {
                    mMinAmount = Float.parseFloat(minAmount);
                } catch (Exception e) {
                    mMinAmount = 1;

                }

                // The minimum is checked before the balance: with minimum 1, balance 0.5 and
                // amount 0.8, the minimum message is shown.
                if (mWithdrawAmount < mMinAmount) {
                    ToastUtils.showToastText("提现金额小于最低可提现金额");

                } else if (mWithdrawAmount > mBalance) {
                    ToastUtils.showToastText("提现金额大于可提现金额");
                } else {
                    // The dialog is created once and reused; its listener is replaced on each
                    // click, so confirm always submits the latest amount.
                    if (mDialog == null) {
                        mDialog = new CommonAlertDialog(this);
                    }
                    mDialog.showDialog("提示", "是否确定提现");
                    mDialog.setListener(new CommonAlertDialog.AlertConfirmListener() {
                        @Override
                        public void onCancel() {

                        }

                        @Override
                        public void onConfirm() {
                            showWaitDialog();
                            // The float becomes text through string concatenation, so 10 is sent
                            // as "10.0" and 12.5 as "12.5".
                            mPresenter.submitWithdraw(mWithdrawAmount + "", mId);
                        }
                    });

                }
                break;
        }
    }

    @Override
    public void showMessage(String errorString) {
        dismissLoading();
        if (!TextUtils.isEmpty(errorString)) ToastUtils.showToastText(errorString);
    }

    /**
     * Empty fields are written back into the entity with defaults, so later submit clicks check
     * against the same balance and minimum the warning shows.
     */
    @Override
    public void showWithdrawInfo(WithDrawEntity entity) {
        mEntity = entity;
        dismissLoading();
        if (entity == null) {
            mLoadDataLayout.setStatus(LoadDataLayout.ERROR);
        } else {
            mLoadDataLayout.setStatus(LoadDataLayout.SUCCESS);

            if (!TextUtils.isEmpty(entity.getAlipay_username())) mTvAccount.setText(entity.getAlipay_username());

            if (!TextUtils.isEmpty(entity.getAlipay_realname())) mTvRealName.setText(entity.getAlipay_realname());

            if (TextUtils.isEmpty(entity.getBalance())) entity.setBalance("0.00");
            if (TextUtils.isEmpty(entity.getForward_min_price())) entity.setForward_min_price("1");
            mTvWarn.setText("可提现金额 " + entity.getBalance() + "元，最低提现金额为" +entity.getForward_min_price() + "元");

            // Defaults for the monthly window are days 1 to 15 when the server leaves them empty.
            if (TextUtils.isEmpty(entity.getForward_start_day())) entity.setForward_start_day("1");
            if (TextUtils.isEmpty(entity.getForward_end_day())) entity.setForward_end_day("15");

            mTvDay.setText("每月" + entity.getForward_start_day() + "号-" + entity.getForward_end_day() +"号可提现上个月确认收货的订单佣金");


        }
    }

    @Override
    public void onLoadInfoFailed() {
        dismissLoading();
        mLoadDataLayout.setStatus(LoadDataLayout.ERROR);
    }

    @Override
    public void onWithdrawSuccess() {
        ToastUtils.showToastText("已成功提现,请等待平台审核打款");
        dismissLoading();

        // Event 9 is posted before finishing, so other listeners learn of the withdrawal while
        // this screen closes.
        EventBusHelper.post(new BusEvent(9));
        finishWithAnim(this);

    }

    /**
     * Bus callback run on the main thread; event 8 shows the wait dialog and reloads the
     * withdrawal info, and other event types are ignored.
     */
    public void onEventMainThread(BusEvent busEvent) {
        switch (busEvent.getEventType()) {
            case 8:
                showWaitDialog();
                mPresenter.loadWithdrawInfo();
                break;
        }
    }
    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBusHelper.unregister(this);
    }
}
