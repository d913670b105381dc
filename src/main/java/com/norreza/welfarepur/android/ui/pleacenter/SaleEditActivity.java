/*
 * Runs a screen with two swipeable pages, MyProjFragment and MyAdFragment, kept in step with a
 * two-button tab group, plus header text filled from one getPlesaInfo request. initData sets up
 * the title bar, builds the pager at the page index taken from the launching intent, and starts
 * the info request. When an auth state extra is present, it may also show a review dialog whose
 * confirm action reuses the title bar's right-button handler. Page changes and tab checks drive
 * each other: onCheckedChanged moves the pager and onPageSelected checks the matching button.
 * onNewIntent only moves the pager, because the pages already exist.
 */
package com.norreza.welfarepur.android.ui.pleacenter;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;
import android.widget.RadioGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.caltezo.util.IntentUtils;
import com.caltezo.widget.TitleBarLayout;
import com.norreza.welfarepur.android.R;
import com.norreza.welfarepur.android.api.ApiRequests;
import com.norreza.welfarepur.android.api.DataCallback;
import com.norreza.welfarepur.android.base.BaseRxActivity;
import com.norreza.welfarepur.android.dialog.CommissionSolveDialog;
import com.norreza.welfarepur.android.dialog.CommonAlertDialog;
import com.norreza.welfarepur.android.entity.PlesaInfoEntity;
import com.norreza.welfarepur.android.ui.direct_selling.accout.DirectSellFarmerAccoutActivity;
import com.norreza.welfarepur.android.ui.direct_selling.release.ReleaseLetterActivity;

import java.util.ArrayList;
import java.util.List;

public class SaleEditActivity extends BaseRxActivity implements ViewPager.OnPageChangeListener,
        RadioGroup
        .OnCheckedChangeListener {
    /**
     * Intent key for the integer review state read in initData; a missing value defaults to -1,
     * which skips the dialog.
     */
    private static final String EXTRA_AUTH_STATE = "AUTHSTATE";
    @BindView(R.id.tv_type)
    TextView tvType;
    @BindView(R.id.tv_level)
    TextView tvLevel;
    @BindView(R.id.tv_rule)
    TextView tvRule;
    @BindView(R.id.rg_tabs)
    RadioGroup rgTabs;
    @BindView(R.id.viewPager)
    ViewPager viewPager;
    /**
     * Intent key for the page to open; it is read at first launch and in onNewIntent, and defaults
     * to page 0.
     */
    private static final String EXTRA_PAGE_INDEX = "page_index";
    private int pageIndex;
    /**
     * Holds the last_times value from the info response; it is only set in the success callback
     * and exposed through the getter and setter.
     */
    private int currentTab;
    private static final String EXTRA_AUTH_MSG = "AUTHMSG";
    /**
     * Created on the first rejected-state dialog and reused after that.
     */
    private CommonAlertDialog dialog;


    public int getCurrentTab() {
        return currentTab;
    }

    public void setCurrentTab(int currentTab) {
        this.currentTab = currentTab;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_sale_eiit;
    }


    /**
     * Launches the screen with a review state and message; initData calls showAuthDialog for any
     * state of 0 or more, and that method only reacts to state 2.
     */
    public static void startWithAuth(Context context, int code, String desc) {
        Intent intent = new Intent(context, SaleEditActivity.class);
        intent.putExtra(EXTRA_AUTH_STATE, code);
        intent.putExtra(EXTRA_AUTH_MSG, desc);
        IntentUtils.startActivity(context, intent);
    }

    /**
     * Launches the screen on the given page index, where 0 is the project page and 1 is the ad
     * page.
     */
    public static void startAtPage(Context context, int pageIndex) {
        Intent intent = new Intent(context, SaleEditActivity.class);
        intent.putExtra(EXTRA_PAGE_INDEX, pageIndex);
        IntentUtils.startActivity(context, intent);
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        setTitle("农商中心");
        pageIndex = getIntent().getIntExtra(EXTRA_PAGE_INDEX, 0);
        getTitleBar().setActionType(TitleBarLayout.ActionType.LEFT_IMG_RIGHT_IMG);
        getTitleBar().setRightDrawable(R.mipmap.ic_setting_g);
        // The pages must exist before the dialog's confirm path or the tab listener can move the
        // pager, so they are built before the request and the dialog.
        setupPages();
        loadPlesaInfo();
        // Example: startWithAuth(ctx, 2, "") gives state 2 and an empty desc, so the dialog shows
        // with the fixed default prompt.
        int state = getIntent().getIntExtra(EXTRA_AUTH_STATE, -1);
        String desc = getIntent().getStringExtra(EXTRA_AUTH_MSG);
        if (state > -1) {
            showAuthDialog(state, desc);
        }
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // With no page extra the pager goes back to page 0, even if another page was showing.
        pageIndex = intent.getIntExtra(EXTRA_PAGE_INDEX, 0);
        // Guards against a new intent arriving while the pager field is not bound.
        if (viewPager != null) {
            viewPager.setCurrentItem(pageIndex);
        }
    }

    private void showAuthDialog(int state, String desc) {
        // Only state 2 shows a dialog; any other value of 0 or above does nothing.
        if (state == 2) {
            if (dialog == null) {
                dialog = new CommonAlertDialog(context);
            }
            String formatDesc;
            // A null or empty server message falls back to a fixed prompt asking whether to
            // reapply.
            if (TextUtils.isEmpty(desc)) {
                formatDesc = "您的帐号审核不通过,是否重新申请";
            } else {
                formatDesc = desc;
            }
            dialog.showDialog("资料审核提醒", formatDesc);
            dialog.setListener(new CommonAlertDialog.AlertConfirmListener() {

                @Override
                public void onCancel() {

                }

                @Override
                public void onConfirm() {
                    // Confirming behaves like tapping the title bar's settings icon, so it leads
                    // either to the review notice or to the account page.
                    onRightClick();
                }
            });
        }
    }


    @Override
    public void onRightClick() {
        super.onRightClick();
        // A business status of 1 shows a notice instead of opening the account page; any other
        // status opens DirectSellFarmerAccoutActivity.
        if (preferences.getBusinessStatus() == 1) {
            CommissionSolveDialog dialog =new CommissionSolveDialog(this);
            dialog.show();
            dialog.updateTitleVisibility("");
            dialog.setContentTextWithGravity( "您的资料正在审核中!\n\n等工作人员审核成功后即可发布你的专属介绍",true);
        }else {
            DirectSellFarmerAccoutActivity.start(this, false);
        }

    }

    private void setupPages() {
        rgTabs.setOnCheckedChangeListener(this);
        // The list holds the same two fragment instances for the adapter's lifetime; positions 0
        // and 1 match the tab branches in the listeners below.
        final List<Fragment> fragments = new ArrayList<>();
        fragments.add(new MyProjFragment());
        fragments.add(new MyAdFragment());
        viewPager.addOnPageChangeListener(this);
        FragmentPagerAdapter adapter = new FragmentPagerAdapter(getSupportFragmentManager()) {
            @Override
            public Fragment getItem(int position) {
                return fragments.get(position);
            }

            @Override
            public int getCount() {
                return fragments.size();
            }
        };
        viewPager.setAdapter(adapter);
        // Example: startAtPage(ctx, 1) selects page 1 here, and onPageSelected then checks the ad
        // button.
        viewPager.setCurrentItem(pageIndex);
    }

    private void loadPlesaInfo() {
        // The loading indicator is dismissed in both callbacks, so each path must keep its
        // dismissLoading call.
        showLoading();
        ApiRequests.getPlesaInfo(new DataCallback<PlesaInfoEntity>() {
            @Override
            public void onSuccess(PlesaInfoEntity plesaInfoEntity) {
                dismissLoading();
                if (plesaInfoEntity != null) {
                    setCurrentTab(plesaInfoEntity.getLast_times());
                    // Type 2 shows the merchant label; every other type value shows the farmer
                    // label.
                    tvType.setText(plesaInfoEntity.getType() == 2 ? "商户直销" : "农户直销");
                    tvLevel.setText(plesaInfoEntity.getGrade_name());
                } else {
                    // A null body leaves the header text as it was and only shows a toast.
                    showToast("数据异常");
                }

            }

            @Override
            public void onFailure(String errorString) {
                dismissLoading();
                showToast(errorString);
            }
        });

    }

    @OnClick(R.id.tv_rule)
    public void onViewClicked() {
        ReleaseLetterActivity.start(context);
    }

    @Override
    public void onCheckedChanged(RadioGroup radioGroup, int i) {
        // Any checked id other than the project button, including the ad button, moves to page 1.
        if (i == R.id.rb_my_proj) {
            viewPager.setCurrentItem(0);
        } else {
            viewPager.setCurrentItem(1);

        }
    }


    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

    }

    @Override
    public void onPageSelected(int position) {
        // Checking a button here fires onCheckedChanged, which asks for the page already showing,
        // so the two listeners do not keep calling each other.
        if (position == 0) {
            rgTabs.check(R.id.rb_my_proj);
        } else {
            rgTabs.check(R.id.rb_my_ad);
        }
    }

    @Override
    public void onPageScrollStateChanged(int state) {

    }
}
