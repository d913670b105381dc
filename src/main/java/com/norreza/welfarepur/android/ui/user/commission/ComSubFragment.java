/*
 * Shows one commission tab. On view setup it hides reward sections according to the host
 * activity's user level, then requests commission figures for its tabType and writes them into the
 * bound text views. The host must be CommissionActivity, because both the level check and the
 * order-list click cast getActivity() to it. tabType has to be set through setTabType before the
 * view is created, since loadCommission reads it; if never set it stays 0. Both help icons share
 * one lazily built dialog, and the order area opens the order list for the same tabType.
 */
package com.norreza.welfarepur.android.ui.user.commission;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.norreza.welfarepur.android.R;
import com.norreza.welfarepur.android.api.ApiRequests;
import com.norreza.welfarepur.android.api.DataCallback;
import com.norreza.welfarepur.android.base.BaseRxFragment;
import com.norreza.welfarepur.android.dialog.CommissionSolveDialog;
import com.norreza.welfarepur.android.entity.CommionInfoEntity;

public class ComSubFragment extends BaseRxFragment {


    @BindView(R.id.lly_super_member)
    LinearLayout llySuperMember;
    @BindView(R.id.lly_creator)
    LinearLayout llyCreator;
    @BindView(R.id.iv_desc_zr)
    ImageView ivDescZr;
    @BindView(R.id.iv_desc_qr)
    ImageView ivDescQr;
    @BindView(R.id.layout_order)
    LinearLayout layoutOrder;
    @BindView(R.id.tv_income_pre)
    TextView tvIncomePre;
    @BindView(R.id.tv_order_salary)
    TextView tvOrderSalary;
    @BindView(R.id.tv_sale_salary)
    TextView tvSaleSalary;
    @BindView(R.id.tv_super_member_reward)
    TextView tvSuperMemberReward;
    @BindView(R.id.tv_creator_reward)
    TextView tvCreatorReward;
    @BindView(R.id.tv_creator_salary)
    TextView tvCreatorSalary;
    @BindView(R.id.tv_vip_reward)
    TextView tvVipReward;
    @BindView(R.id.tv_lastday_count)
    TextView tvLastdayCount;
    @BindView(R.id.tv_lastday_commission)
    TextView tvLastdayCommission;
    @BindView(R.id.tv_before_count)
    TextView tvBeforeCount;
    @BindView(R.id.tv_before_commission)
    TextView tvBeforeCommission;

    /**
     * Sent to getCommissionInfo and to OrderRecordsActivity. CommissionActivity sets 1, 3 and 2
     * for pager positions 0, 1 and 2.
     */
    private int tabType;
    /**
     * Created on the first help-icon tap and then reused by both icons, which only swap its text.
     */
    private CommissionSolveDialog dialog;

    public void setTabType(int tabType) {
        this.tabType = tabType;
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_com_sub;
    }

    @Override
    protected void initView(View view) {
        updateVisibility();

        loadCommission();
    }

    private void updateVisibility() {
        // The level comes from the intent extra read by CommissionActivity, which defaults to 0.
        // Traced through the branches: 0, 1, 2 and 3 to 999 hide both sections. 1001 hides only
        // the creator section and 1002 only the super member section. Any other value, such as
        // 1000 or -1, leaves both visible.
        int userLevel = ((CommissionActivity) getActivity()).getUserLevel();
        // 按用户等级隐藏创客和超级会员布局
        if (userLevel != 0 && userLevel != 1) {
            if (userLevel == 2) {
                llyCreator.setVisibility(View.GONE);
                llySuperMember.setVisibility(View.GONE);
            } else if (userLevel >= 3 && userLevel < 1000) {
                llyCreator.setVisibility(View.GONE);
                llySuperMember.setVisibility(View.GONE);
            } else if (userLevel == 1001) {
                llyCreator.setVisibility(View.GONE);
            } else if (userLevel == 1002) {
                llySuperMember.setVisibility(View.GONE);
            }
        } else {
            llyCreator.setVisibility(View.GONE);
            llySuperMember.setVisibility(View.GONE);
        }
    }

    /**
     * 加载数据
     */
    private void loadCommission() {
        // Every path through the callback calls hideLoading, so the indicator is cleared on
        // success, on an empty result and on failure alike.
        showLoading();

        addSubscription(ApiRequests.getCommissionInfo(tabType, new DataCallback<CommionInfoEntity>() {
            @Override
            public void onSuccess(CommionInfoEntity entity) {
                hideLoading();
                // A null entity arrives through onSuccess, but it shows a generic error toast and
                // leaves the previous texts as they were.
                if (entity == null) {
                    showToast("数据异常");
                } else {
                    showCommission(entity);
                }
            }

            @Override
            public void onFailure(String message) {
                hideLoading();

                showToast(message);
            }
        }));
    }

    /**
     * 展示赏金情况
     *
     * @param entity
     */
    private void showCommission(CommionInfoEntity entity) {
        // Each of the seven monetary totals gets the full-width yuan sign via %s, so values appear
        // exactly as the entity returns them. The four day figures below are plain strings without
        // the sign.
        tvIncomePre.setText(String.format("￥%s", entity.getThis_mouth_count()));
        tvOrderSalary.setText(String.format("￥%s", entity.getThis_mouth_oder_commission()));
        tvSaleSalary.setText(String.format("￥%s", entity.getThis_mouth_share_commission()));
        tvSuperMemberReward.setText(String.format("￥%s", entity.getSuper_reward()));
        tvCreatorReward.setText(String.format("￥%s", entity.getPartner_reward()));
        tvCreatorSalary.setText(String.format("￥%s", entity.getPartner_commission_reward()));
        tvVipReward.setText(String.format("￥%s", entity.getVip_reward()));

        tvLastdayCount.setText(String.valueOf(entity.getToday_count()));
        tvLastdayCommission.setText(String.valueOf(entity.getToday_commission()));
        tvBeforeCount.setText(String.valueOf(entity.getYesterday_count()));
        tvBeforeCommission.setText(String.valueOf(entity.getYesterday_commission()));
    }

    @OnClick({R.id.iv_desc_zr, R.id.iv_desc_qr,R.id.layout_pdd_order})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_desc_zr:
                // One dialog instance serves both help icons. Its text is replaced on every tap,
                // after show().
                if (dialog == null) {
                    dialog = new CommissionSolveDialog(context);
                }
                dialog.show();
                dialog.setContentText("付款笔数：昨天所有付款的订单数量，包含有效订单和失效订单\n" +
                        "预计佣金：昨天内创建的有效订单预估收益");
                break;
            case R.id.iv_desc_qr:
                if (dialog == null) {
                    dialog = new CommissionSolveDialog(context);
                }
                dialog.show();
                dialog.setContentText("付款笔数：前天所有付款的订单数量，包含有效订单和失效订单\n" +
                        "预计佣金：前天内创建的有效订单预估收益");
                break;
            case R.id.layout_pdd_order:
                // Opens the order records for this tab's own tabType and passes along the host's
                // fan flag.
                OrderRecordsActivity.start(context, tabType, ((CommissionActivity) getActivity()).isFans());
                break;
        }
    }
}
