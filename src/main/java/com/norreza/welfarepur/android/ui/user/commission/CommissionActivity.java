/*
 * Hosts the commission screen. It reads the launch extras, loads account finance figures through
 * the presenter into the header text views, and pages three ComSubFragment tabs kept in step with
 * a radio group. The tabs read the user level and fan flag back from this activity through its
 * getters. Tapping withdraw leads either to Alipay binding or to the withdrawal amount screen, and
 * the help icons share one tip dialog. Bus events, registered in initData and unregistered in
 * onDestroy, update the binding flag or trigger a reload.
 */
package com.norreza.welfarepur.android.ui.user.commission;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;
import android.view.View;
import android.widget.RadioGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.caltezo.util.IntentUtils;
import com.caltezo.util.event.BusEvent;
import com.caltezo.util.event.EventBusHelper;
import com.norreza.welfarepur.android.R;
import com.norreza.welfarepur.android.base.BaseRxActivity;
import com.norreza.welfarepur.android.dialog.CommissionSolveDialog;
import com.norreza.welfarepur.android.dialog.CommonAlertDialog;
import com.norreza.welfarepur.android.entity.MyFinanceInfoEntity;
import com.norreza.welfarepur.android.ui.setting.ali.AliInfoActivity;
import com.norreza.welfarepur.android.ui.user.commission.withDraw.WithDrawAmountActivity;
import com.norreza.welfarepur.android.ui.user.commission.withDraw.WithdrawActivity;
import com.norreza.welfarepur.android.utils.ToastUtils;

import java.util.ArrayList;
import java.util.List;

public class CommissionActivity extends BaseRxActivity implements FinanceInfoContract.FinanceInfoCallback {

    /**
     * Extra keys shared by start and initData; a change on one side must be matched on the other.
     */
    private static final String BIND_ALI_KEY = "BIND_Ali";
    private static final String MOBILE_KEY = "mobile";
    private static final String IS_FANS_KEY = "is_fans"; //粉丝：true；非粉丝：false
    private static final String USER_LEVEL_KEY = "userLevel";
    /**
     * Starts from the launch extra and is set to true by bus event type 8. That changes what the
     * withdraw button does without restarting the screen.
     */
    private boolean bindAli = false;
    private boolean isFans = false; //粉丝：true；非粉丝：false
    private int userLevel;
    private String mobile;
    @BindView(R.id.tv_balance)
    TextView mTvBalance;
    @BindView(R.id.tv_total_earn)
    TextView mTvTotalEarn;
    @BindView(R.id.tv_last_settlment)
    TextView mTvLastSettlment;
    @BindView(R.id.tv_last_commission)
    TextView mTvLastCommission;
    @BindView(R.id.tv_this_commission)
    TextView mTvThisCommission;
    @BindView(R.id.viewPager)
    ViewPager viewPager;
    @BindView(R.id.rg_tabs)
    RadioGroup rgTabs;
    FinanceInfoContract presenter;
    CommissionSolveDialog tipDialog;
    CommonAlertDialog confirmDialog;

    /**
     * Packs the four values under the keys that initData reads back; IntentUtils performs the
     * actual launch.
     */
    public static void start(Context context, boolean bindAli, String mobile, boolean isFans, int userLevel) {
        Intent intent = new Intent(context, CommissionActivity.class);
        intent.putExtra(BIND_ALI_KEY, bindAli);
        intent.putExtra(MOBILE_KEY, mobile);
        intent.putExtra(IS_FANS_KEY, isFans);
        intent.putExtra(USER_LEVEL_KEY, userLevel);
        IntentUtils.startActivity(context, intent);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_commission;
    }

    public boolean isFans() {
        return isFans;
    }

    public int getUserLevel() {
        return userLevel;
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        setTitle("佣金明细");

        // Defaults apply when an extra is absent: bindAli and isFans are false, userLevel is 0,
        // and mobile is null.
        bindAli = getIntent().getBooleanExtra(BIND_ALI_KEY, false);
        mobile = getIntent().getStringExtra(MOBILE_KEY);
        isFans = getIntent().getBooleanExtra(IS_FANS_KEY, false);
        userLevel = getIntent().getIntExtra(USER_LEVEL_KEY, 0);
        // onEventMainThread is the handler that receives BusEvents once registered here.
        EventBusHelper.register(this);

        // The presenter gets this activity as its callback, so results come back through
        // showFinanceInfo or showMessage.
        presenter = FinanceInfoPresenter.getInstance(this);

        setupViewPager();

        presenter.loadFinanceInfo();
    }

    private void setupViewPager() {
        List<Fragment> fragments = new ArrayList<>();
        // Pager positions 0, 1 and 2 hold tabTypes 1, 3 and 2, so the position and tabType differ
        // for the second and third tabs. Each tabType is set before the adapter can create that
        // fragment's view.
        ComSubFragment taobaoFragment = new ComSubFragment();
        taobaoFragment.setTabType(1);
        ComSubFragment jdFragment = new ComSubFragment();
        jdFragment.setTabType(3);

        ComSubFragment pddFragment = new ComSubFragment();
        pddFragment.setTabType(2);

        fragments.add(taobaoFragment);
        fragments.add(jdFragment);
        fragments.add(pddFragment);

        // Swiping updates the radio group, and checking a radio moves the pager; together they
        // keep the selected tab and page in step.
        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                if (position == 0) {
                    rgTabs.check(R.id.rb_tb);
                } else if (position == 1) {
                    rgTabs.check(R.id.rb_jd);
                } else {
                    // Any position other than 0 or 1 maps to the third radio.
                    rgTabs.check(R.id.rb_pdd);
                }
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
        // All three fragments are created up front and returned from the list. getCount is fixed
        // at 3 and must match the list size, or getItem would index past it.
        viewPager.setAdapter(new FragmentPagerAdapter(getSupportFragmentManager()) {
            @Override
            public Fragment getItem(int position) {
                return fragments.get(position);
            }

            @Override
            public int getCount() {
                return 3;
            }
        });

        rgTabs.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                if (checkedId == R.id.rb_tb) {
                    viewPager.setCurrentItem(0);
                } else if (checkedId == R.id.rb_jd) {
                    viewPager.setCurrentItem(1);
                } else {
                    // Any checked id other than the first two, including -1 when the group is
                    // cleared, moves to the last page.
                    viewPager.setCurrentItem(2);
                }
            }
        });
    }

    @OnClick({R.id.tv_withdraw, R.id.iv_desc_top})
    public void onClickView(View view) {
        switch (view.getId()) {
            case R.id.tv_withdraw: {
                // Without a bound Alipay account the user is asked to bind first. Confirming opens
                // AliInfoActivity with the stored mobile; cancel does nothing.
                if (!bindAli) {
                    if (confirmDialog == null) {
                        // The confirm dialog is built once and reused, while its listener is set
                        // again on each tap.
                        confirmDialog = new CommonAlertDialog(context);
                    }
                    confirmDialog.showDialog("提示", "提现需要绑定支付宝帐号,是否现在去绑定?");
                    confirmDialog.setListener(new CommonAlertDialog.AlertConfirmListener() {
                        @Override
                        public void onConfirm() {
                            AliInfoActivity.start(context, mobile);
                        }

                        @Override
                        public void onCancel() {

                        }
                    });
                } else {
                    WithDrawAmountActivity.start(this, mobile);
                }
            }
            break;

            case R.id.layout_order: {
                OrderRecordsActivity.start(this, 1, isFans);
            }
            break;

            case R.id.layout_pdd_order:
                OrderRecordsActivity.start(this, 2, isFans);
                break;
            case R.id.layout_withdraw:
                startActivityOf(WithdrawActivity.class);
                break;
            // Shares tipDialog with the day help icons; each case replaces the text after show().
            case R.id.iv_desc_top:
                if (tipDialog == null) {
                    tipDialog = new CommissionSolveDialog(this);
                }
                tipDialog.show();
                tipDialog.setContentText("上月结算收入：即上个月内确认售后的订单收益 ，每月25日结算后 ，将转入余额中\n本月预估收入：本月内创建的所有订单预估收益\n上月预估收入：上月内创建的所有订单预估收益");
                break;

            case R.id.layout_taobao_order:
                OrderRecordsActivity.start(this, 0, isFans);
                break;

            case R.id.iv_desc_zr:
                if (tipDialog == null) {
                    tipDialog = new CommissionSolveDialog(this);
                }
                tipDialog.show();
                tipDialog.setContentText("付款笔数：昨天所有付款的订单数量，包含有效订单和失效订单\n" +
                        "预计佣金：昨天内创建的有效订单预估收益");
                break;
            case R.id.iv_desc_qr:
                if (tipDialog == null) {
                    tipDialog = new CommissionSolveDialog(this);
                }
                tipDialog.show();
                tipDialog.setContentText("付款笔数：前天所有付款的订单数量，包含有效订单和失效订单\n" +
                        "预计佣金：前天内创建的有效订单预估收益");
                break;
        }
    }


    @Override
    public void showMessage(String message) {
        // Both presenter callbacks dismiss the loading state first, so the wait dialog shown for
        // event 9 is closed on failure as well as on success.
        dismissLoading();
        ToastUtils.showToastText(message);
    }

    @Override
    public void showFinanceInfo(MyFinanceInfoEntity entity) {
        dismissLoading();
        if (entity == null) {
            return;
        }
        // Balance and total earnings keep their previous text when the value is null or empty. The
        // three monthly amounts below are always overwritten, with a yen sign in front.
        if (!TextUtils.isEmpty(entity.getBalance())) {
            mTvBalance.setText(entity.getBalance());
        }
        if (!TextUtils.isEmpty(entity.getHistory_total_amount())) {
            mTvTotalEarn.setText("累计结算收益:" + "\u00A5" + entity.getHistory_total_amount());
        }
        mTvLastSettlment.setText("\u00A5" + entity.getLast_mouth_settlement());
        mTvLastCommission.setText("\u00A5" + entity.getLast_mouth_commission());
        mTvThisCommission.setText("\u00A5" + entity.getThis_mouth_commission());

    }

    /**
     * Type 8 marks Alipay as bound, so the next withdraw tap goes to the amount screen. Type 9
     * shows a wait dialog and reloads finance data, which showFinanceInfo or showMessage later
     * dismisses. Other types are ignored.
     */
    public void onEventMainThread(BusEvent event) {
        switch (event.getEventType()) {
            case 8:
                bindAli = true;
                break;

            case 9: {
                showWaitDialog();
                presenter.loadFinanceInfo();
            }
            break;

            default:
                break;
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Unregistering stops bus events from reaching this activity once it is destroyed.
        EventBusHelper.unregister(this);
    }
}
