/*
 * Shows two rank lists in a ViewPager under a CommonTabLayout, built from title, tab-entity and
 * fragment lists whose indices must line up. Selecting a tab moves the pager and swiping the pager
 * moves the tab. Both paths refresh the label above the list, so the label follows whichever
 * control changed the position.
 */
package com.norreza.welfarepur.android.ui.user.rank;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.widget.TextView;

import butterknife.BindView;

import com.caltezo.adapter.TabFragmentPagerAdapter;
import com.caltezo.entity.TabEntity;
import com.norreza.welfarepur.android.R;
import com.norreza.welfarepur.android.base.BaseRxActivity;
import com.flyco.tablayout.CommonTabLayout;
import com.flyco.tablayout.listener.CustomTabEntity;
import com.flyco.tablayout.listener.OnTabSelectListener;

import java.util.ArrayList;
import java.util.List;

public class RankListActivity extends BaseRxActivity {

    @BindView(R.id.tabLayout)
    CommonTabLayout mCommonTabLayout;
    @BindView(R.id.viewpager)
    ViewPager mViewPager;
    @BindView(R.id.tv_lable)
    TextView mTvLable;

    /**
     * Filled in initData in the same order as tabsStr, one entity per title with both int
     * arguments 0.
     */
    private ArrayList<CustomTabEntity> tabEntities = new ArrayList<>();

    @Override
    protected int getLayoutId() {
        return R.layout.activity_rank_list;
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        setTitle("排行榜");

        String[] tabsStr = new String[]{"昨日荣誉榜", "七日英雄榜"};
        for (String aTabsStr : tabsStr) {
            tabEntities.add(new TabEntity(aTabsStr, 0, 0));
        }

        List<Fragment> fragments = new ArrayList<>();
        // Type 1 backs the first page and 2 the second; RankListFragment loads type 1 through the
        // detail endpoint and every other type through the seven-day endpoint.
        fragments.add(RankListFragment.newInstance(1));
        fragments.add(RankListFragment.newInstance(2));

        // Titles and fragments are passed as parallel lists, so index 0 pairs the first title with
        // the first fragment.
        TabFragmentPagerAdapter pagerAdapter = new TabFragmentPagerAdapter(getSupportFragmentManager(), tabsStr, fragments);
        mViewPager.setAdapter(pagerAdapter);
        mViewPager.setCurrentItem(0);

        mCommonTabLayout.setTabData(tabEntities);

        mCommonTabLayout.setOnTabSelectListener(new OnTabSelectListener() {
            @Override
            public void onTabSelect(int position) {
                mViewPager.setCurrentItem(position);
                updateLabel(position);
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
                updateLabel(position);
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });

    }

    /**
     * Position 0 shows rank_day and any other position rank_7_day, so a third tab would reuse the
     * seven-day label.
     */
    private void updateLabel(int position) {
        if (position == 0) {
            mTvLable.setText(R.string.rank_day);
        } else {
            mTvLable.setText(R.string.rank_7_day);
        }
    }
}
