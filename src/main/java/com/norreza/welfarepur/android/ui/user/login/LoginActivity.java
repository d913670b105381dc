/*
 * Hosts a two-page login screen: a tab strip and a swipeable pager that show the password page and
 * the SMS-code page. Two listeners keep the tabs and the pager in step. initData builds the tab
 * entries and the fragments in the same order, so tab index i and page index i stand for the same
 * login method. The title bar's right-hand text opens the registration screen.
 */
package com.norreza.welfarepur.android.ui.user.login;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;

import butterknife.BindView;

import com.caltezo.adapter.TabFragmentPagerAdapter;
import com.caltezo.entity.TabEntity;
import com.caltezo.widget.TitleBarLayout;
import com.norreza.welfarepur.android.R;
import com.norreza.welfarepur.android.base.BaseRxActivity;
import com.norreza.welfarepur.android.ui.user.regist.RegistActivity;
import com.flyco.tablayout.CommonTabLayout;
import com.flyco.tablayout.listener.CustomTabEntity;
import com.flyco.tablayout.listener.OnTabSelectListener;

import java.util.ArrayList;
import java.util.List;

public class LoginActivity extends BaseRxActivity {
    @BindView(R.id.tabLayout)
    CommonTabLayout mCommonTabLayout;
    @BindView(R.id.viewpager)
    ViewPager mViewPager;
    /**
     * Filled once in initData with one entry per title, in the same order as the pager's
     * fragments.
     */
    private ArrayList<CustomTabEntity> tabEntities = new ArrayList<>();

    @Override
    protected int getLayoutId() {
        return R.layout.activity_login;
    }

    @Override
    public void onRightClick() {
        super.onRightClick();
        // The right-hand text is set to the registration label in initData, so tapping it opens
        // the registration screen on top of this one.
        startActivityOf(RegistActivity.class);
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        setTitle("登录");
        getTitleBar().setActionType(TitleBarLayout.ActionType.LEFT_IMG_RIGHT_TXT);
        getTitleBar().setRightTextString("注册");
        // Two titles make two tabs. Index 0 is the password page and index 1 is the code page,
        // which matches the order of the fragment list below.
        String[] titles = new String[]{"账号密码登录", "短信验证码登录"};
        for (int i = 0; i < titles.length; i++) {
            tabEntities.add(new TabEntity(titles[i], 0, 0));
        }
        TabFragmentPagerAdapter pagerAdapter;
        List<Fragment> fragments = new ArrayList<>();
        fragments.add(LoginWithAccountFragment.newInstance());
        fragments.add(LoginWithCodeFragment.newInstance());
        pagerAdapter = new TabFragmentPagerAdapter(getSupportFragmentManager(), titles, fragments);
        mViewPager.setAdapter(pagerAdapter);
        mViewPager.setCurrentItem(0);
        // Tabs get their data after the pager has its adapter, so both hold two items before
        // either listener can fire.
        mCommonTabLayout.setTabData(tabEntities);
        // Tab taps move the pager and page swipes move the tab selection, so both always show the
        // same index. For example, swiping to page 1 selects tab 1, and tapping tab 0 shows page
        // 0.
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
                mCommonTabLayout.setCurrentTab(position);
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
    }
}
