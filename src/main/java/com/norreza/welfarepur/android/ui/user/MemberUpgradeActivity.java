/*
 * Shows the upgrade screen in one of two modes chosen by the isFans extra. In fan mode it draws
 * invite progress toward the member upgrade threshold. Otherwise it is the partner upgrade screen
 * and hides the progress block and the partner label. Both modes list customer service entries
 * when any exist, and the submit button opens the invite-friends screen with the invite code
 * passed in through start().
 */
package com.norreza.welfarepur.android.ui.user;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.OrientationHelper;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.caltezo.util.IntentUtils;
import com.norreza.welfarepur.android.R;
import com.norreza.welfarepur.android.adapter.ServiceAdapter;
import com.norreza.welfarepur.android.base.BaseRxActivity;
import com.norreza.welfarepur.android.dialog.CommonAlertDialog;
import com.norreza.welfarepur.android.entity.StartParamsEntity;
import com.norreza.welfarepur.android.ui.user.invited.InviteFriendsActivity;
import com.norreza.welfarepur.android.utils.ClipboardUtils;
import com.norreza.welfarepur.android.utils.FullyLinearLayoutManager;

import java.util.ArrayList;
import java.util.List;

public class MemberUpgradeActivity extends BaseRxActivity {

    private static final String IS_FANS_KEY = "is_fans";
    private static final String NUMS_KEY = "nums";
    private static final String INVITE_CODE_KEY = "invite_code";

    /**
     * These defaults match the fallbacks used in initData: fan mode and zero invites.
     */
    private boolean isFans = true;
    private String inviteCode = "";
    private int nums = 0;
    private int maxMembers = 0;
    @BindView(R.id.layout_member)
    LinearLayout mLayoutMember;
    @BindView(R.id.tv_invited)
    TextView mTvInvited;
    @BindView(R.id.tv_total)
    TextView mTvTotal;
    @BindView(R.id.progressBar)
    ProgressBar mProgressBar;
    @BindView(R.id.rv)
    RecyclerView mRv;
    @BindView(R.id.tv_pattner_lable)
    TextView mTvPattnerLable;

    ServiceAdapter adapter;
    List<StartParamsEntity.ServiceBean> serviceList = new ArrayList<>();

    CommonAlertDialog upgradePresenter;


    /**
     * The extras written here are read back in initData under the same keys.
     */
    public static void start(Context context, int nums, boolean isFans, String inviteCode) {
        Intent intent = new Intent(context, MemberUpgradeActivity.class);
        intent.putExtra(IS_FANS_KEY, isFans);
        intent.putExtra(NUMS_KEY, nums);
        intent.putExtra(INVITE_CODE_KEY, inviteCode);
        IntentUtils.startActivity(context, intent);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_member_upgrade;
    }


    @Override
    public void initData(Bundle savedInstanceState) {
        // getStringExtra returns null when the extra is missing; the value is passed unchanged to
        // InviteFriendsActivity.
        inviteCode = getIntent().getStringExtra(INVITE_CODE_KEY);
        // A missing extra means fan mode.
        isFans = getIntent().getBooleanExtra(IS_FANS_KEY, true);
        nums = getIntent().getIntExtra(NUMS_KEY, 0);
        maxMembers = ClipboardUtils.getMemberUpgradeCount();

        if (isFans) {
            setTitle("升级会员");
            mLayoutMember.setVisibility(View.VISIBLE);
            // The threshold becomes the bar maximum. For example, a maximum of 10 and nums of 3
            // fills 3 of 10, and the two labels show 3 and 10.
            mProgressBar.setMax(maxMembers);
            mProgressBar.setProgress(nums);
            mTvInvited.setText("已邀请" + nums + "人");
            mTvTotal.setText("会员(满" + maxMembers + "人)");
        } else {
            setTitle("升级合伙人");
            mLayoutMember.setVisibility(View.GONE);
            mTvPattnerLable.setVisibility(View.GONE);
        }

        // A null or empty list leaves the RecyclerView with no layout manager or adapter, so no
        // service entries are shown.
        serviceList = ClipboardUtils.getCustomerServices();
        if (serviceList != null && serviceList.size() > 0) {
            FullyLinearLayoutManager linearLayoutManager = new FullyLinearLayoutManager(this);
            linearLayoutManager.setOrientation(OrientationHelper.VERTICAL);
            mRv.setLayoutManager(linearLayoutManager);
            adapter = new ServiceAdapter(this, serviceList);
            mRv.setAdapter(adapter);
        }
    }

    @OnClick(R.id.btn_sub)
    public void onClickView(View view) {
        switch (view.getId()) {
            case R.id.btn_sub:
                // Opens the invite screen in both modes; inviteCode may be null here.
                InviteFriendsActivity.start(context, inviteCode);
                break;
        }
    }
}
