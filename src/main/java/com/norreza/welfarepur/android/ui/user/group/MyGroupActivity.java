/*
 * Shows a team screen with two tabs, each a MyGroupFragment for level 1 or level 2, plus a bottom
 * panel that shows either team counts or an invite link. start() puts the invite code into the
 * Intent, and initData reads it back and wires up the tabs, the pager and the invite click. The
 * level-1 fragment later calls updateTeamCount with the counts it loaded. The tab strip and the
 * pager each move the other through listeners, so the selection stays in step whichever one the
 * user touches.
 */
package com.norreza.welfarepur.android.ui.user.group;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.caltezo.adapter.TabFragmentPagerAdapter;
import com.caltezo.util.IntentUtils;
import com.caltezo.entity.TabEntity;
import com.norreza.welfarepur.android.R;
import com.norreza.welfarepur.android.base.BaseRxActivity;
import com.norreza.welfarepur.android.entity.TeamCount;
import com.norreza.welfarepur.android.ui.user.invited.InviteFriendsActivity;
import com.flyco.tablayout.CommonTabLayout;
import com.flyco.tablayout.listener.CustomTabEntity;
import com.flyco.tablayout.listener.OnTabSelectListener;

import java.util.ArrayList;
import java.util.List;

/**
 * @description : 团队A级B级
 */
public class MyGroupActivity extends BaseRxActivity {

    /**
     * Intent extra key that start() writes and initData reads; both must use it for the code to
     * arrive.
     */
    private static final String INVITE_CODE_KEY = "invite_code";

    /**
     * The view fields are assigned by MyGroupActivity_ViewBinding from the layout ids and set to
     * null again by its unbind.
     */
    @BindView(R.id.tabLayout)
    CommonTabLayout mCommonTabLayout;
    @BindView(R.id.viewpager)
    ViewPager mViewPager;

    @BindView(R.id.layout_bottom)
    FrameLayout mLayoutBottom;
    @BindView(R.id.tv_fans)
    TextView mTvFans;
    @BindView(R.id.tv_member)
    TextView mTvMemver;
    @BindView(R.id.tv_invite)
    TextView mTvInvite;
    @BindView(R.id.layout_info)
    LinearLayout mLayoutInfo;

    /**
     * Appended to in initData, one entry per title, in the same order as the fragments list.
     */
    private ArrayList<CustomTabEntity> tabEntities = new ArrayList<>();
    /**
     * Holds "" only until initData runs; after that it holds the extra, which is null if the
     * launching Intent did not carry one.
     */
    private String inviteCode = "";

    /**
     * Packs the invite code under INVITE_CODE_KEY so that initData can recover it, then hands the
     * Intent to IntentUtils.
     */
    public static void start(Context context, String inviteCode) {
        Intent intent = new Intent(context, MyGroupActivity.class);
        intent.putExtra(INVITE_CODE_KEY, inviteCode);
        IntentUtils.startActivity(context, intent);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_my_group;
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        setTitle("团队");
        String tabTitles[] = {"A级", "B级"};

        // Read before the click listener is set, so every invite click passes the code from the
        // launching Intent.
        inviteCode = getIntent().getStringExtra(INVITE_CODE_KEY);

        for (int i = 0; i < tabTitles.length; i++) {
            tabEntities.add(new TabEntity(tabTitles[i], 0, 0));
        }

        // Pager index 0 is the level-1 fragment and index 1 is level 2, matching the tab titles at
        // the same positions; both listeners below rely on this shared indexing.
        List<Fragment> fragments = new ArrayList<>();
        fragments.add(MyGroupFragment.newInstance(1));
        fragments.add(MyGroupFragment.newInstance(2));
        TabFragmentPagerAdapter myAdapter = new TabFragmentPagerAdapter(getSupportFragmentManager(), tabTitles, fragments);
        mViewPager.setAdapter(myAdapter);
        mViewPager.setCurrentItem(0);

        //tab
        mCommonTabLayout.setTabData(tabEntities);
        // A tab tap moves the pager to the same index; a reselect is ignored.
        mCommonTabLayout.setOnTabSelectListener(new OnTabSelectListener() {
            @Override
            public void onTabSelect(int position) {
                mViewPager.setCurrentItem(position);
            }

            @Override
            public void onTabReselect(int position) {

            }
        });

        // Only a completed page change updates the tab strip; scroll progress and state changes
        // are ignored.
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

        // Opens the invite screen with the code read in initData.
        mTvInvite.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                InviteFriendsActivity.start(MyGroupActivity.this, inviteCode);
            }
        });

    }

    /**
     * A null count changes nothing. Any non-null count shows the bottom panel. Fans 3 and member 0
     * sum to 3 > 0, so the info row shows "3" and "0" and the invite link is hidden. Fans 0 and
     * member 0 sum to 0, so the info row is hidden and the invite link is shown.
     */
    public void updateTeamCount(TeamCount teamCount) {
        if (teamCount != null) {
            mLayoutBottom.setVisibility(View.VISIBLE);
            if (teamCount.getFans() + teamCount.getMember() > 0) {
                // Concatenating with "" turns each count into text before it is set.
                mTvFans.setText(teamCount.getFans()+"");
                mTvMemver.setText(teamCount.getMember()+"");
                mLayoutInfo.setVisibility(View.VISIBLE);
                mTvInvite.setVisibility(View.GONE);
            } else {
                mLayoutInfo.setVisibility(View.GONE);
                mTvInvite.setVisibility(View.VISIBLE);
            }
        }
    }
}
