/*
 * Drives the "me" tab: it shows the signed-in user's profile, earnings, team size, member tier and
 * direct-sell state, and routes taps to the matching screens. MeContract supplies data.
 * requestUserCenter() ends in showUserCenter or onUserInfoFailed, and both stop the
 * pull-to-refresh spinner and the loading view. updateUserInfo renders the entity and caches
 * userInfo, businessStatus and isDeposit, which the click handlers read later. Bus events reload
 * the data or reset the view to the logged-out state, so initView's register must stay paired with
 * onDestroy's unregister.
 */
package com.norreza.welfarepur.android.ui.main.me;

import android.os.Build;
import android.support.v4.widget.SwipeRefreshLayout;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.caltezo.util.event.BusEvent;
import com.caltezo.util.event.EventBusHelper;
import com.caltezo.util.AppPreferences;
import com.caltezo.util.IntentUtils;
import com.caltezo.widget.glideimageview.GlideImageView;
import com.norreza.welfarepur.android.R;
import com.norreza.welfarepur.android.dialog.CommissionSolveDialog;
import com.norreza.welfarepur.android.dialog.CommonAlertDialog;
import com.norreza.welfarepur.android.dialog.CustomerServiceDialog;
import com.norreza.welfarepur.android.base.App;
import com.norreza.welfarepur.android.base.BaseRxFragment;
import com.norreza.welfarepur.android.callback.Refreshable;
import com.norreza.welfarepur.android.entity.CheckReleaseBean;
import com.norreza.welfarepur.android.entity.UserCenterEntity;
import com.norreza.welfarepur.android.ui.AbountActivity;
import com.norreza.welfarepur.android.ui.NewGuideActivity;
import com.norreza.welfarepur.android.ui.direct_selling.release.ReleaseLetterActivity;
import com.norreza.welfarepur.android.ui.msg.MsgListActivity;
import com.norreza.welfarepur.android.ui.pleacenter.SaleEditActivity;
import com.norreza.welfarepur.android.ui.records.CashPosterActivity;
import com.norreza.welfarepur.android.ui.records.MyGoldenScoreActivity;
import com.norreza.welfarepur.android.ui.setting.SettingActivity;
import com.norreza.welfarepur.android.ui.setting.ali.AliInfoActivity;
import com.norreza.welfarepur.android.ui.user.MemberEquityActivity;
import com.norreza.welfarepur.android.ui.user.MemberUpgradeActivity;
import com.norreza.welfarepur.android.ui.user.apply.ApplyDirectSellActivity;
import com.norreza.welfarepur.android.ui.user.commission.CommissionActivity;
import com.norreza.welfarepur.android.ui.user.commission.OrderRecordsActivity;
import com.norreza.welfarepur.android.ui.user.group.MyGroupActivity;
import com.norreza.welfarepur.android.ui.user.invited.InviteFriendsActivity;
import com.norreza.welfarepur.android.ui.user.login.LoginActivity;
import com.norreza.welfarepur.android.ui.user.rank.RankListActivity;
import com.norreza.welfarepur.android.ui.vipgrade.VipUpgradeActivity;
import com.norreza.welfarepur.android.utils.ClipboardUtils;
import com.norreza.welfarepur.android.utils.LoginHelper;
import com.norreza.welfarepur.android.utils.ToastUtils;
import com.gyf.barlibrary.ImmersionBar;

/**
 * Acts as the swipe-to-refresh listener, the view side of MeContract and a Refreshable; all of its
 * server data comes through the MeContract callbacks below.
 */
public class MeFragment extends BaseRxFragment implements SwipeRefreshLayout.OnRefreshListener, MeContract.View2, Refreshable {
    @BindView(R.id.swipe_refresh_layout)
    SwipeRefreshLayout mSwipRefreshView;
    @BindView(R.id.top_v)
    View topV;
    @BindView(R.id.login_info)
    LinearLayout mLayoutInfo;
    @BindView(R.id.iv_avatar)
    GlideImageView mIvAvatar;
    @BindView(R.id.tv_balance)
    TextView mTvBalance;
    @BindView(R.id.tv_nick_name)
    TextView mTvNickName;
    @BindView(R.id.tv_invite_code)
    TextView mTvInviteCode;
    @BindView(R.id.tv_yes_earnings)
    TextView mTvDayEarning;
    @BindView(R.id.tv_month_earnings)
    TextView mTvMonthEarning;
    @BindView(R.id.tv_group_nums)
    TextView mTvGroupNums;
    @BindView(R.id.tv_controller)
    TextView mTvController;
    @BindView(R.id.tv_direct_sell_lable)
    TextView mTvDirectSellLable;
    @BindView(R.id.iv_hhr)
    ImageView mIvPartner;
    @BindView(R.id.layout_controll)
    LinearLayout mLayoutControll;
    @BindView(R.id.iv_user_type)
    ImageView mIvUserTypeFlag;
    @BindView(R.id.tv_login)
    TextView mTvLogin;
    @BindView(R.id.tv_btn_vip_upgrade)
    TextView tvBtnVipUpgrade;

    /**
     * Last user-center entity rendered by updateUserInfo, or null when logged out or before the
     * first load; most click handlers skip their action while it is null.
     */
    UserCenterEntity userInfo;
    /**
     * Set in initView from MePresenter.getInstance(this); every reload and the deposit-refund
     * request go through it.
     */
    MeContract presenter;

    /**
     * Created on first need and then reused by showCheckRelease, handleDepositAction and
     * handleApplyAction, so only its title and content text are reset each time.
     */
    private CommissionSolveDialog tipDialog;//提示弹窗


    /**
     * Cached from getIs_business() and reset to 0 on logout; handleApplyAction switches on it and
     * handleDepositAction acts only when it is 3.
     */
    private int businessStatus = 0;
    /**
     * True when getIs_deposit() == 1 in the last entity; decides which branch the deposit button
     * follows.
     */
    private boolean isDeposit = false;


    @Override
    public int getLayoutId() {
        return R.layout.fragment_me;
    }

    /**
     * Registers for bus events, creates the presenter and starts a user-center load with the
     * loading view only when logged in; when logged out the views keep their layout defaults until
     * an event or a refresh fills them.
     */
    @Override
    protected void initView(View view) {
        initImmersionBar();
        EventBusHelper.register(this);
        presenter = MePresenter.getInstance(this);
        if (LoginHelper.isLoggedIn()) {
            showDefaultLoading();
            presenter.requestUserCenter();
        }
        // Colors the refresh spinner and routes pull-down gestures to onRefresh.
        mSwipRefreshView.setColorSchemeColors(getResources().getColor(R.color.swipeRefreshColor));
        mSwipRefreshView.setOnRefreshListener(this);

    }

    /**
     * On KitKat and above, the spacer view topV is sized to the status-bar height reported by
     * ImmersionBar, so the content below it starts under the status bar area; the base class setup
     * runs after that.
     */
    @Override
    protected void initImmersionBar() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            LinearLayout.LayoutParams topViewParam = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT);
            topViewParam.height = ImmersionBar.getStatusBarHeight(getActivity());
            topV.setLayoutParams(topViewParam);
        }
        super.initImmersionBar();
    }

    /**
     * Handles bus events by type. Types 2, 5, 6 to 9, 11 and 12 all reload the user center with
     * the loading view. Types 3 and 10003 clear userInfo and draw the logged-out state. Type 4
     * carries a new nickname as a String in its data. Any other type is ignored.
     */
    public void onEventMainThread(BusEvent event) {
        switch (event.getEventType()) {
            case 2:
                showDefaultLoading();
                presenter.requestUserCenter();
                break;
            case 3:
            case 10003:
                userInfo = null;
                updateUserInfo(false, null);
                break;
            case 4:
                String nickName = (String) event.getData();
                // An empty nickname changes nothing. Otherwise the cached entity is updated too,
                // so screens opened later with userInfo see the new name without a reload.
                if (!TextUtils.isEmpty(nickName)) {
                    if (userInfo != null) {
                        userInfo.setUsername(nickName);
                    }
                    mTvNickName.setText(nickName);
                }
                break;
            case 5:
                showDefaultLoading();
                presenter.requestUserCenter();
                break;
            case 6:
            case 7:
            case 8:
            case 9:
            case 11:
            case 12:
                showDefaultLoading();
                presenter.requestUserCenter();
                break;

            default:
                break;
        }
    }

    /**
     * Renders either a logged-in entity or the logged-out defaults, and both paths end in
     * updateDirectSellState. When logged in with a null entity, it only swaps the info block and
     * login button and returns before any field or cached flag is touched.
     */
    private void updateUserInfo(boolean isLoggedIn, UserCenterEntity data) {
        if (isLoggedIn) {
            userInfo = data;
            mLayoutInfo.setVisibility(View.VISIBLE);
            mTvLogin.setVisibility(View.GONE);
            if (data == null) return;

            if (!TextUtils.isEmpty(data.getUsername())) {
                mTvNickName.setText(data.getUsername());
            } else {
                mTvNickName.setText("暂无昵称");
            }
            // Team size is the numeric sum of fans, members and partners, turned into text only
            // after adding; for example 3 + 5 + 2 shows "10".
            if (data.getTeam_count() != null) {
                mTvGroupNums.setText(data.getTeam_count().getFans() + data.getTeam_count().getMember() + data
                        .getTeam_count().getPartner() + "");
            }
            if (data.getAvatar() != null) {
                mIvAvatar.loadWithPlaceholder(data.getAvatar(), R.mipmap.ic_default_avatar);
            }
            if (!TextUtils.isEmpty(data.getMy_invitation_code())) {
                mTvInviteCode.setText(data.getMy_invitation_code());
            }
            // The balance, month and yesterday figures are written only when a wallet object is
            // present. For example, a balance of "12.50" shows as "¥12.50", and an empty balance
            // leaves the previous text in place.
            if (data.getUser_wallet() != null) {
                if (data.getIs_special() == 1) {
                    mTvBalance.setText("¥" + data.getSpecial_setting().getPutforward());
                } else {
                    if (!TextUtils.isEmpty(data.getUser_wallet().getBalance())) {
                        mTvBalance.setText("¥" + data.getUser_wallet().getBalance());
                    }
                }


                // When getIs_special() == 1, the special_setting values replace the team count set
                // above as well as both earnings figures.
                if (data.getIs_special() == 1) {
                    mTvGroupNums.setText(data.getSpecial_setting().getTeam());
                    mTvMonthEarning.setText(data.getSpecial_setting().getMonth_estimate());
                    mTvDayEarning.setText(data.getSpecial_setting().getYesterday_income() + "");
                } else {
                    mTvMonthEarning.setText(data.getUser_wallet().getThis_mouth_commission() + "");
                    mTvDayEarning.setText(data.getUser_wallet().getYesterday_commission() + "");
                }
            }
            // Caches the deposit and business flags that the controller button's click path reads
            // later.
            isDeposit = data.getIs_deposit() == 1;
            businessStatus = data.getIs_business();
            // Stores the user level in preferences. The chain below picks the banner and tier flag
            // by level: 0 or 1 shows the member banner; 2 shows the upgrade button and the partner
            // banner; 3 to 1000 and above 1000 hide both and differ only in the flag. A negative
            // level matches no branch and leaves these views as they were.
            AppPreferences.getInstance(context).setUserRole(data.getUser_level());
            //用户vip状态设置
            if (userInfo.getUser_level() == 0 || userInfo.getUser_level() == 1) {
                mIvPartner.setVisibility(View.VISIBLE);
                mIvPartner.setBackgroundResource(R.mipmap.ic_member_banner);
                mIvUserTypeFlag.setBackgroundResource(R.mipmap.ic_flag_fans);
            } else if (userInfo.getUser_level() == 2) {//会员
                mIvPartner.setVisibility(View.VISIBLE);
                tvBtnVipUpgrade.setVisibility(View.VISIBLE);
                mIvPartner.setBackgroundResource(R.mipmap.ic_hhr);
                mIvUserTypeFlag.setBackgroundResource(R.mipmap.ic_flag_member);
            } else if (userInfo.getUser_level() >= 3 && userInfo.getUser_level() <= 1000) {//合伙人
                mIvPartner.setVisibility(View.GONE);
                tvBtnVipUpgrade.setVisibility(View.GONE);
                mIvUserTypeFlag.setBackgroundResource(R.mipmap.ic_flag_pattner);
            } else if (userInfo.getUser_level() > 1000) {
                mIvPartner.setVisibility(View.GONE);
                tvBtnVipUpgrade.setVisibility(View.GONE);
                mIvUserTypeFlag.setBackgroundResource(R.mipmap.ic_vip);
            }
            // Passes the cached business status and deposit flag with the entity's release and
            // refund flags, so the controller text follows the same data.
            updateDirectSellState(businessStatus, userInfo.getIs_release(),
                    isDeposit, userInfo.getIs_turn_back(), userInfo.getIs_turnBackDeposit());
        } else {
            // Logout reset: zeroed figures, the login button, the fans flag and the partner
            // banner, then the direct-sell state redrawn as status 0 with every flag off.
            userInfo = null;
            tvBtnVipUpgrade.setVisibility(View.GONE);
            mLayoutInfo.setVisibility(View.GONE);
            mTvLogin.setVisibility(View.VISIBLE);
            mIvAvatar.loadWithPlaceholder("", R.mipmap.ic_default_avatar);
            mTvBalance.setText("¥0.00");
            mTvDayEarning.setText("0");
            mTvGroupNums.setText("0");
            mTvMonthEarning.setText("0");
            mIvUserTypeFlag.setBackgroundResource(R.mipmap.ic_flag_fans);
            isDeposit = false;
            businessStatus = 0;
            mIvPartner.setVisibility(View.VISIBLE);
            updateDirectSellState(businessStatus, 0, isDeposit, 0, 0);
        }
    }

    /**
     * Unregisters from the event bus that initView registered with, so no event reaches this
     * fragment after it is destroyed.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBusHelper.unregister(this);
    }

    /**
     * One handler for every clickable view. Most actions are gated by
     * LoginHelper.checkLoginOrRedirect. Upgrade, login, guide, about, customer service and copy
     * are not gated. The controller and apply rows do their own login check inside the helper
     * methods.
     */
    @OnClick({R.id.iv_setting, R.id.iv_avatar, R.id.layout_commission, R.id.tv_msg, R.id.layout_group, R.id
            .layout_controll, R.id.layout_earnings, R.id.iv_hhr, R.id.tv_login, R.id.iv_withDraw, R.id.login_info, R
            .id.tv_agency, R.id.tv_btn_vip_upgrade, R.id.tv_taobao, R.id.tv_pdd, R.id.tv_jd, R.id.layout_apply, R.id
            .layout_new, R.id.tv_golden_score, R.id.layout_about, R.id.layout_kefu, R.id.tv_copy, R.id.tv_rank, R
            .id.tv_invite})
    public void onClickView(View v) {
        switch (v.getId()) {
            case R.id.iv_avatar:
            case R.id.login_info:
                // Avatar, info block and settings icon all open settings with whatever userInfo
                // currently holds.
                if (LoginHelper.checkLoginOrRedirect(context)) {
                    SettingActivity.start(context, userInfo);
                }
                break;
            case R.id.iv_setting:
                if (LoginHelper.checkLoginOrRedirect(context)) {
                    SettingActivity.start(context, userInfo);
                }
                break;
            // The three order buttons open the same records screen with codes 2, 3 and 1. The last
            // argument is true for levels 0 and 1, so level 1 gives true and level 2 gives false.
            case R.id.tv_pdd:
                if (LoginHelper.checkLoginOrRedirect(context)) {
                    if (userInfo != null) {
                        OrderRecordsActivity.start(context, 2, userInfo.getUser_level() <= 1);
                    }
                }
                break;
            case R.id.tv_jd:
                if (LoginHelper.checkLoginOrRedirect(context)) {
                    if (userInfo != null) {
                        OrderRecordsActivity.start(context, 3, userInfo.getUser_level() <= 1);
                    }
                }
                break;
            case R.id.tv_taobao:
                if (LoginHelper.checkLoginOrRedirect(context)) {
                    if (userInfo != null) {
                        OrderRecordsActivity.start(context, 1, userInfo.getUser_level() <= 1);
                    }
                }
                break;
            case R.id.layout_earnings:
            case R.id.layout_commission:
                if (LoginHelper.checkLoginOrRedirect(context)) {
                    if (userInfo != null) {
                        // Passes whether the getAlipay_status() flag equals 1, the mobile number,
                        // the low-level flag and the raw level.
                        CommissionActivity.start(context, userInfo.getAlipay_status() == 1, userInfo.getMobile(),
                                userInfo.getUser_level() <= 1, userInfo.getUser_level());
                    }
                }
                break;
            case R.id.iv_hhr:
                if (LoginHelper.checkLoginOrRedirect(context)) {
                    if (userInfo != null) {
                        // A missing team_count counts as 0. Only level 1 passes true as the third
                        // argument; level 0 and every other level pass false.
                        int totalConut = userInfo.getTeam_count() != null ? userInfo.getTeam_count().getFans()
                                + userInfo.getTeam_count().getMember()
                                + userInfo.getTeam_count().getPartner() : 0;
                        if (userInfo.getUser_level() == 1) {
                            MemberUpgradeActivity.start(context, totalConut, true, userInfo.getMy_invitation_code());
                        } else {
                            MemberUpgradeActivity.start(context, totalConut, false, userInfo.getMy_invitation_code());
                        }
                    }
                }
                break;

            case R.id.layout_group:
                if (LoginHelper.checkLoginOrRedirect(context)) {
                    if (userInfo != null) {
                        MyGroupActivity.start(context, userInfo.getMy_invitation_code());
                    }
                }
                break;
            case R.id.layout_controll:
                // The controller text is visible only in certain business-status-3 states drawn by
                // updateDirectSellState. Its visibility therefore picks the deposit flow;
                // otherwise the tap falls back to the apply flow.
                if (mTvController.getVisibility() == View.VISIBLE) {
                    handleDepositAction();
                } else {
                    handleApplyAction();
                }
                break;
            case R.id.tv_agency:
                if (LoginHelper.checkLoginOrRedirect(context)) {
                    navigateTo(MemberEquityActivity.class);
                }
                break;
            case R.id.tv_btn_vip_upgrade:
                navigateTo(VipUpgradeActivity.class);
                break;
            case R.id.tv_login:
                navigateTo(LoginActivity.class);
                break;
            case R.id.iv_withDraw:
                if (LoginHelper.checkLoginOrRedirect(context)) {
                    CashPosterActivity.startWithUserInfo(context, userInfo);
                }
                break;
            case R.id.layout_apply:
                handleApplyAction();

                break;
            case R.id.layout_new:
                navigateTo(NewGuideActivity.class);
                break;
            case R.id.tv_golden_score:
                if (LoginHelper.checkLoginOrRedirect(context)) {
                    navigateTo(MyGoldenScoreActivity.class);
                }
                break;
            case R.id.layout_about:
                navigateTo(AbountActivity.class);
                break;
            case R.id.layout_kefu:
                new CustomerServiceDialog(context).showServices(ClipboardUtils.getCustomerServices());
                break;
            case R.id.tv_msg:
                if (LoginHelper.checkLoginOrRedirect(context)) {
                    navigateTo(MsgListActivity.class);
                }
                break;
            case R.id.tv_rank:
                if (LoginHelper.checkLoginOrRedirect(context)) {
                    navigateTo(RankListActivity.class);
                }
                break;
            case R.id.tv_copy:
                // Copies only when a non-empty invitation code is loaded; the toast is shown
                // before the text is copied.
                if (userInfo != null && !TextUtils.isEmpty(userInfo.getMy_invitation_code())) {
                    showToast("复制成功");
                    ClipboardUtils.copyText(context, userInfo.getMy_invitation_code());
                }
                break;
            case R.id.tv_invite:
                if (LoginHelper.checkLoginOrRedirect(context)) {
                    if (userInfo != null) {
                        InviteFriendsActivity.start(context, userInfo.getMy_invitation_code());
                    }
                }
                break;
        }
    }


    /**
     * 更新直销状态
     *
     * @param businessStatus    直销状态
     */
    private void updateDirectSellState(int businessStatus, int is_release, boolean isDeposit, int is_turn_back, int
            is_turnBackDeposit) {
        // Saves the status to preferences through the application context, then sets the label and
        // controller text. Status 0 shows the join label. Statuses 1, 2 and 4 show the plain label
        // and hide the controller. Any other value changes no view, but it is still saved.
        AppPreferences.getInstance(App.getAppContext()).setBusinessStatus(businessStatus);
        switch (businessStatus) {

            case 0:
                mTvController.setVisibility(View.GONE);
                mTvDirectSellLable.setText("申请加入农商直销");
                break;
            case 1://待审核
                mTvController.setVisibility(View.GONE);
                mTvDirectSellLable.setText("农商直销");
                break;
            case 2://审核不通过
                mTvDirectSellLable.setText("农商直销");
                mTvController.setVisibility(View.GONE);
                break;
            // Without a deposit the controller offers an upgrade. With a deposit,
            // getIs_turn_back() == 1 offers withdrawal; otherwise getIs_turnBackDeposit() == 1
            // shows the in-review text; otherwise the controller is hidden.
            case 3://审核通过
                mTvDirectSellLable.setText("农商直销");
                if (isDeposit) {
                    if (is_turn_back == 1) {
                        mTvController.setVisibility(View.VISIBLE);
                        mTvController.setText("保证金提现>>");
                    } else {
                        if (is_turnBackDeposit == 1) {
                            mTvController.setVisibility(View.VISIBLE);
                            mTvController.setText("保证金提现审核中");

                        } else {
                            mTvController.setVisibility(View.GONE);
                        }
                    }
                } else {
                    mTvController.setVisibility(View.VISIBLE);
                    mTvController.setText("升级权限>>");
                }
                break;
            case 4:
                mTvController.setVisibility(View.GONE);
                mTvDirectSellLable.setText("农商直销");
                break;
        }
    }


    /**
     * Called when the user-center load fails: it stops both progress indicators and toasts the
     * message only if it is non-empty.
     */
    @Override
    public void onUserInfoFailed(String message) {
        mSwipRefreshView.setRefreshing(false);
        hideLoading();
        if (!TextUtils.isEmpty(message)) {
            ToastUtils.showToastText(message);
        }
    }

    @Override
    public void showMessage(String message) {
        showToast(message);
    }

    /**
     * Success path of every requestUserCenter call: it stops both progress indicators, then
     * renders the entity as logged in.
     */
    @Override
    public void showUserCenter(UserCenterEntity bean) {
        mSwipRefreshView.setRefreshing(false);
        hideLoading();
        updateUserInfo(true, bean);
    }

    /**
     * A null bean only hides the loading view. Status 1 opens the sale editor only when userInfo
     * is loaded, 2 opens the release letter, and 3 shows the shared tip dialog with the server
     * message or a fixed fallback text. Any other status does nothing.
     */
    @Override
    public void showCheckRelease(CheckReleaseBean bean) {
        hideLoading();
        if (bean != null) {
            switch (bean.getStatus()) {
                case 1:
                    if (userInfo != null) {
                        IntentUtils.startActivity(context, SaleEditActivity.class);
                    }
                    break;
                case 2:
                    navigateTo(ReleaseLetterActivity.class);
                    break;
                case 3:
                    if (tipDialog == null) {
                        tipDialog = new CommissionSolveDialog(context);
                    }

                    tipDialog.show();
                    tipDialog.updateTitleVisibility("");
                    if (!TextUtils.isEmpty(bean.getMsg())) {
                        tipDialog.setContentText(bean.getMsg());
                    } else {
                        tipDialog.setContentText("您暂时不能发布，如有疑问请联系客服");
                    }
                    break;
            }
        }
    }

    /**
     * Same cleanup as onUserInfoFailed: it stops the spinner and the loading view, and toasts a
     * non-empty message.
     */
    @Override
    public void onCheckReleaseError(String message) {
        mSwipRefreshView.setRefreshing(false);
        hideLoading();
        if (!TextUtils.isEmpty(message)) {
            ToastUtils.showToastText(message);
        }
    }

    /**
     * Called after the deposit refund request succeeds: it reloads the user center so the
     * controller can switch to its in-review text. The loading view shown at confirm is hidden
     * when that load returns.
     */
    @Override
    public void onCommonSuccess() {
        ToastUtils.showToastText("保证金退还申请成功，请等待确认");
        presenter.requestUserCenter();
    }

    /**
     * Reused for the bind-account prompt; its listener is replaced each time it is shown.
     */
    CommonAlertDialog confirmDialog;

    /**
     * When logged out, the spinner is stopped here because no request is made whose callback would
     * stop it.
     */
    @Override
    public void onRefresh() {
        if (LoginHelper.isLoggedIn())
            presenter.requestUserCenter();
        else {
            mSwipRefreshView.setRefreshing(false);
        }
    }

    /**
     * 处理保证金对应操作
     */
    private void handleDepositAction() {
        // Runs only for a logged-in user with a loaded entity and business status 3.
        if (LoginHelper.checkLoginOrRedirect(context)) {
            if (userInfo == null) {
                return;
            }
            if (businessStatus != 3) {
                return;
            }
            // Without a deposit it opens the release letter. With a deposit, a refund already
            // under review shows the tip dialog instead of starting another request.
            if (isDeposit) {
                if (userInfo.getIs_turnBackDeposit() == 1) {
                    if (tipDialog == null) {
                        tipDialog = new CommissionSolveDialog(context);
                    }
                    tipDialog.show();
                    tipDialog.updateTitleVisibility("");
                    tipDialog.setContentText("您申请保证金退还已在审核中,请等待平台确认");
                } else {
                    // A withdrawal needs getAlipay_status() == 1 and a non-empty account name.
                    // When both are present, a new dialog shows the deposit amount and the
                    // account; otherwise the user is offered the binding screen.
                    if (userInfo.getAlipay_status() == 1 && !TextUtils.isEmpty(userInfo.getAlipay_username())) {
                        CommonAlertDialog alertDialog = new CommonAlertDialog(context);
                        alertDialog.showDialogWithGravity("保证金提现", "  可提现金额：¥" + userInfo.getDeposit_price() + "\n\n  " +
                                "支付宝账号：" + userInfo.getAlipay_username(), true);
                        alertDialog.setListener(new CommonAlertDialog.AlertConfirmListener() {
                            @Override
                            public void onConfirm() {
                                // Confirming shows the loading view and sends the refund request,
                                // whose success comes back in onCommonSuccess.
                                showDefaultLoading();
                                presenter.requestCommon();
                            }

                            @Override
                            public void onCancel() {

                            }
                        });
                    } else {
                        if (confirmDialog == null) {
                            confirmDialog = new CommonAlertDialog(context);
                        }
                        confirmDialog.showDialog("提示", "提现需要绑定支付宝帐号,是否现在去绑定?");
                        confirmDialog.setListener(new CommonAlertDialog.AlertConfirmListener() {
                            @Override
                            public void onConfirm() {
                                AliInfoActivity.start(context, userInfo.getMobile());
                            }

                            @Override
                            public void onCancel() {

                            }
                        });
                    }
                }
            } else {
                navigateTo(ReleaseLetterActivity.class);
            }
        }
    }

    /**
     * 申请直销操作
     */
    private void handleApplyAction() {
        // Runs only after the login check, and acts on the cached businessStatus; values outside 0
        // to 4 do nothing.
        if (LoginHelper.checkLoginOrRedirect(context)) {
            switch (businessStatus) {
                case 0://未申请
                    // Statuses 0 and 1 both set the direct-sell entry value to 1 before
                    // navigating.
                    UserStatus.setDirectSellEntry(1);

                    navigateTo(ApplyDirectSellActivity.class);
                    break;
                case 1://待审核
                    UserStatus.setDirectSellEntry(1);
                    // While pending, getDirectSellInfoStatus() == 1 opens the editor; any other
                    // value opens the release letter.
                    if (UserStatus.getDirectSellInfoStatus() == 1) {//编辑开店信息
                        SaleEditActivity.startWithAuth(context, businessStatus, "");
                    } else {//发送开店信
                        IntentUtils.startActivity(context, ReleaseLetterActivity.class);
                    }
                    break;
                case 2://审核未通过
                    // A rejected application reopens the editor with the stored apply reason; an
                    // approved one opens it with an empty reason.
                    SaleEditActivity.startWithAuth(context, businessStatus, userInfo.getApply_reason());
                    break;
                case 3://审核通过
                    SaleEditActivity.startWithAuth(context, businessStatus, "");
                    break;
                case 4://被管理员冻结
                    // A frozen account gets only the shared tip dialog with a fixed message;
                    // nothing is opened.
                    if (tipDialog == null) {
                        tipDialog = new CommissionSolveDialog(context);
                    }

                    tipDialog.show();
                    tipDialog.updateTitleVisibility("");
                    tipDialog.setContentText("你的农/商直销账户已被管理员冻结，将无法进行发布与提现，若有任何疑问请联系客服！");
                    break;
            }
        }
    }
}
