/*
 * Shows one platform's order records as five swipeable pages under a tab bar, choosing the
 * fragment class from an int flag in the launch intent. start packs that flag and a fans flag into
 * the intent, and initData reads both back. initData then builds one fragment per tab and links
 * the tab bar and ViewPager so that selecting either one moves the other.
 */
package com.norreza.welfarepur.android.ui.user.commission;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;

import butterknife.BindView;

import com.caltezo.entity.TabEntity;
import com.caltezo.util.IntentUtils;
import com.norreza.welfarepur.android.R;
import com.norreza.welfarepur.android.adapter.FragmentTabAdapter;
import com.norreza.welfarepur.android.base.BaseRxActivity;
import com.norreza.welfarepur.android.ui.user.commission.order.JDOrderRecordsFragment;
import com.norreza.welfarepur.android.ui.user.commission.order.PddOrderRecordsFragment;
import com.norreza.welfarepur.android.ui.user.commission.order.TaoBaoOrderRecordsFragment;
import com.flyco.tablayout.CommonTabLayout;
import com.flyco.tablayout.listener.CustomTabEntity;
import com.flyco.tablayout.listener.OnTabSelectListener;

import java.util.ArrayList;
import java.util.List;

public class OrderRecordsActivity extends BaseRxActivity {
    /**
     * Extra keys written by start and read back in initData, so both sides must use the same
     * constants.
     */
    private static final String EXTRA_IS_FANS = "is_fans";
    private static final String EXTRA_FLAG = "flag";
    @BindView(R.id.tabLayout)
    CommonTabLayout mCommonTabLayout;
    @BindView(R.id.viewpager)
    ViewPager mViewPager;
    private ArrayList<CustomTabEntity> tabEntities = new ArrayList<>();
    /**
     * A value of 1 selects the TaoBao fragments and 3 selects the JD fragments. Any other value,
     * including the default 0, selects the Pdd fragments.
     */
    private int flag = 0;
    private boolean isFans = false;

    /**
     * 启动Activity
     *
     * @param context 上下文
     * @param flag    标识
     * @param isFans  是否粉丝订单明细
     */
    public static void start(Context context, int flag, boolean isFans) {
        Intent intent = new Intent(context, OrderRecordsActivity.class);
        intent.putExtra(EXTRA_FLAG, flag);
        intent.putExtra(EXTRA_IS_FANS, isFans);
        IntentUtils.startActivity(context, intent);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_order_records;
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        // A missing extra falls back to 0, which lands in the Pdd branch below.
        flag = getIntent().getIntExtra(EXTRA_FLAG, 0);
        isFans = getIntent().getBooleanExtra(EXTRA_IS_FANS, false);
        // Five titles in a fixed order. Each branch below must add its fragments in the same
        // order, because a tab's position is used directly as the page index.
        String[] mTitles = {"全部", "已付款", "已结算", "未结算", "已失效"};
        for (String title : mTitles) {
            tabEntities.add(new TabEntity(title, 0, 0));
        }
        List<Fragment> fragments = new ArrayList<>();
        // The status values are passed as 0, 3, 1, 2, 4, so a page's position differs from its
        // status. Position 1 requests status 3, position 2 status 1 and position 3 status 2. Every
        // branch keeps this same mapping.
        if (flag == 1) {
            setTitle("淘宝订单明细");
            fragments.add(TaoBaoOrderRecordsFragment.newInstance(0, isFans));
            fragments.add(TaoBaoOrderRecordsFragment.newInstance(3, isFans));
            fragments.add(TaoBaoOrderRecordsFragment.newInstance(1, isFans));
            fragments.add(TaoBaoOrderRecordsFragment.newInstance(2, isFans));
            fragments.add(TaoBaoOrderRecordsFragment.newInstance(4, isFans));
        } else if (flag == 3) {
            setTitle("京东订单明细");
            fragments.add(JDOrderRecordsFragment.newInstance(0, isFans));
            fragments.add(JDOrderRecordsFragment.newInstance(3, isFans));
            fragments.add(JDOrderRecordsFragment.newInstance(1, isFans));
            fragments.add(JDOrderRecordsFragment.newInstance(2, isFans));
            fragments.add(JDOrderRecordsFragment.newInstance(4, isFans));
        } else {
            setTitle("拼多多订单明细");
            fragments.add(PddOrderRecordsFragment.newInstance(0, isFans));
            fragments.add(PddOrderRecordsFragment.newInstance(3, isFans));
            fragments.add(PddOrderRecordsFragment.newInstance(1, isFans));
            fragments.add(PddOrderRecordsFragment.newInstance(2, isFans));
            fragments.add(PddOrderRecordsFragment.newInstance(4, isFans));
        }

        FragmentTabAdapter adapter = new FragmentTabAdapter(getSupportFragmentManager(), fragments);
        mViewPager.setAdapter(adapter);
        // Page 0 is shown first, and tab 0 is the tab bar's starting tab, so both start aligned.
        mViewPager.setCurrentItem(0);
        mCommonTabLayout.setTabData(tabEntities);
        // Tab clicks drive the pager, and the page listener below drives the tab bar back, so both
        // stay on the same index whether the user taps or swipes.
        mCommonTabLayout.setOnTabSelectListener(new OnTabSelectListener() {
            @Override
            public void onTabSelect(int position) {
                mViewPager.setCurrentItem(position);
            }

            @Override
            public void onTabReselect(int position) {

            }
        });

        mViewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                // Needed for swipes, which change the page without going through the tab bar.
                mCommonTabLayout.setCurrentTab(position);
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
    }
}
