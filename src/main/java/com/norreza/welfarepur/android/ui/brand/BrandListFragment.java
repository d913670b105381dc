/*
 * Top-level screen with three product menus, each a TBMenuFragment built from a data-type code for
 * Taobao, JD or PDD. A RadioGroup and a ViewPager are kept in step both ways: checking a button
 * moves the pager, and selecting a page checks the matching button. The search bar opens
 * SearchActivity for whichever tab is checked. Position 0, 1 and 2 map to rb_tb, rb_jd and the
 * remaining button in both listeners, so menuFragments must be filled in that order.
 */
package com.norreza.welfarepur.android.ui.brand;

import android.os.Build;
import android.support.constraint.ConstraintLayout;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RadioGroup;

import butterknife.BindView;

import com.norreza.welfarepur.android.R;
import com.norreza.welfarepur.android.base.BaseRxFragment;
import com.norreza.welfarepur.android.ui.search.SearchActivity;
import com.norreza.welfarepur.android.ui.search.SearchResultActivity;
import com.gyf.barlibrary.ImmersionBar;

import java.util.ArrayList;
import java.util.List;

/**
 * A simple {@link Fragment} subclass.
 */
public class BrandListFragment extends BaseRxFragment {

    public static int FIRST_TAB_TYPE = 1;
    public static int SECOND_TAB_TYPE = 2;

    @BindView(R.id.rg_tabs)        RadioGroup rgTabs;
    @BindView(R.id.viewPager)        ViewPager viewPager;
    @BindView(R.id.top_v)  View topV;
    @BindView(R.id.search)        LinearLayout search;

    /**
     * Filled in initView in tab order. TabPagerAdapter reads it by position, so it must hold three
     * entries before the pager asks for a page.
     */
    List<TBMenuFragment> menuFragments = new ArrayList<>();

    public BrandListFragment() {

    }


    @Override
    public int getLayoutId() {
        return R.layout.fragment_brand_list;
    }

    @Override
    protected void initImmersionBar() {
        // On KitKat and later, the placeholder topV is sized to the status-bar height so the
        // content below starts under the bar. The new params assume topV sits in a
        // ConstraintLayout.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            ConstraintLayout.LayoutParams lp;
            lp = new ConstraintLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            lp.height = ImmersionBar.getStatusBarHeight(getActivity());
            topV.setLayoutParams(lp);
        }
        super.initImmersionBar();
    }

    @Override
    protected void initView(View view) {
        initImmersionBar();

        // The order here sets the page positions: Taobao at 0, JD at 1, PDD at 2.
        menuFragments.add(TBMenuFragment.newInstance(SearchResultActivity.TYPE_TAOBAO));
        menuFragments.add(TBMenuFragment.newInstance(SearchResultActivity.TYPE_JD));
        menuFragments.add(TBMenuFragment.newInstance(SearchResultActivity.TYPE_PDD));



        search.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Any checked id other than rb_tb or rb_jd, including -1 when nothing is checked,
                // opens a PDD search.
                int checkedId = rgTabs.getCheckedRadioButtonId();
                if(checkedId  == R.id.rb_tb){
                    SearchActivity.startSearch(context, SearchResultActivity.TYPE_TAOBAO);
                }else    if(checkedId  == R.id.rb_jd){
                    SearchActivity.startSearch(context, SearchResultActivity.TYPE_JD);
                }else {
                    SearchActivity.startSearch(context, SearchResultActivity.TYPE_PDD);
                }


            }
        });
        rgTabs.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                // Mirrors onPageSelected: rb_tb maps to page 0, rb_jd to page 1, and any other id
                // to page 2.
                if(checkedId  == R.id.rb_tb){
                    viewPager.setCurrentItem(0);
                }else  if(checkedId  == R.id.rb_jd){
                    viewPager.setCurrentItem(1);
                }else{
                    viewPager.setCurrentItem(2);
                }

            }
        });


        initViewPager();

    }

    private void initViewPager() {

        // The pages are fragments nested in this one, so the child fragment manager holds them.
        viewPager.setAdapter(new TabPagerAdapter(getChildFragmentManager()));

        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {

                if(position == 0){
                    rgTabs.check(R.id.rb_tb);
                }else if(position == 1){
                    rgTabs.check(R.id.rb_jd);
                }else {
                    rgTabs.check(R.id.rb_pdd);
                }

            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });

    }


    /**
     * Hands out the prebuilt menu fragments by position. The count is fixed at 3, matching the
     * three entries added in initView.
     */
    class TabPagerAdapter extends FragmentPagerAdapter {

        public TabPagerAdapter(FragmentManager fm) {
            super(fm);
        }

        @Override
        public Fragment getItem(int position) {
            return menuFragments.get(position);
        }

        @Override
        public int getCount() {
            return 3;
        }
    }
}
