/*
 * Hosts three pages in a ViewPager and keeps a row of tab labels in step with whichever page is
 * shown. Tab clicks and page swipes both go through selectTab, which clears every label and then
 * marks the one for the current position, with the first page lighting two labels at once. The
 * filter label on the first page also opens a location popup. Its choices either clear the region
 * on the first page's fragment or open a city picker whose chosen codes are passed to that
 * fragment. The pages are built once in initViewPager and held in the fragments list, which the
 * adapter reads by index.
 */
package com.norreza.welfarepur.android.ui.supercoupon;

import android.os.Build;
import android.support.constraint.ConstraintLayout;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.caltezo.widget.dialog.CityPickerDialog;
import com.caltezo.widget.popup.LocationFilterPopup;
import com.norreza.welfarepur.android.R;
import com.norreza.welfarepur.android.base.App;
import com.norreza.welfarepur.android.base.BaseFragment;
import com.norreza.welfarepur.android.ui.supercoupon.adspread.AdSpreadFragment;
import com.gyf.barlibrary.ImmersionBar;

import java.util.ArrayList;
import java.util.List;

public class SuperCouponContainerFragment extends BaseFragment {
    @BindView(R.id.top_v)
    View topV;
    @BindView(R.id.rb_ad_title)
    TextView rbAdTitle;
    @BindView(R.id.rb_ad_filter)
    TextView rbAdFilter;
    @BindView(R.id.rb_super_coupon)
    TextView rbSuperCoupon;
    @BindView(R.id.rb_materia_sperad)
    TextView rbMateriaSperad;
    @BindView(R.id.rg_tab_super_)
    LinearLayout rgTabs;
    @BindView(R.id.viewPager)
    ViewPager viewPager;
    /**
     * Kept apart from the list so the filter callbacks can reach the first page to set or reset
     * its region; null until initViewPager runs.
     */
    private AdSpreadFragment adFragment;
    /**
     * Holds the pages in tab order (ad spread, super coupons, spread material). The adapter's
     * getItem returns them by index, so the order must match the positions used in selectTab and
     * onViewClicked.
     */
    List<Fragment> fragments = new ArrayList<>();

    @Override
    public int getLayoutId() {
        return R.layout.fragment_super_coupon_container;
    }

    @Override
    protected void initView(View view) {
        initImmersionBar();
        // Starts with the first page's two labels selected, matching the ViewPager's initial item
        // 0 before any onPageSelected fires.
        rbAdTitle.setSelected(true);
        rbAdFilter.setSelected(true);
        initViewPager();
    }

    private void initViewPager() {
        adFragment = new AdSpreadFragment();
        fragments.add(adFragment);
        fragments.add(new SuperCouponsFragment());
        fragments.add(new SpreadMateraiFragment());
        // The child fragment manager is used because the pages live inside this fragment.
        viewPager.setAdapter(new SuperCouponPagerAdapter(getChildFragmentManager()));
        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {

            @Override
            public void onPageScrolled(int i, float v, int i1) {

            }

            @Override
            public void onPageSelected(int i) {
                // Keeps the labels in step when the user swipes; setCurrentItem calls in
                // onViewClicked also reach here when they change the page.
                selectTab(i);
            }

            @Override
            public void onPageScrollStateChanged(int i) {

            }
        });
    }

    /**
     * Clears all four labels first so only the target position's labels stay selected. Any
     * position other than 0 or 1 falls through to the third tab, e.g. 2 selects rbMateriaSperad.
     */
    private void selectTab(int position) {
        rbAdTitle.setSelected(false);
        rbAdFilter.setSelected(false);
        rbSuperCoupon.setSelected(false);
        rbMateriaSperad.setSelected(false);
        if (position == 0) {
            rbAdTitle.setSelected(true);
            rbAdFilter.setSelected(true);
        } else if (position == 1) {
            rbSuperCoupon.setSelected(true);
        } else {
            rbMateriaSperad.setSelected(true);
        }
    }

    @Override
    protected void initImmersionBar() {
        // Below KitKat topV keeps its layout-defined size. From KitKat on it gets fresh
        // MATCH_PARENT params whose height equals the status bar height, so content starts below
        // the bar.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            ConstraintLayout.LayoutParams layoutParams = new ConstraintLayout.LayoutParams(ConstraintLayout.LayoutParams.MATCH_PARENT,
                    ConstraintLayout.LayoutParams.WRAP_CONTENT);
            layoutParams.height = ImmersionBar.getStatusBarHeight(getActivity());
            topV.setLayoutParams(layoutParams);
        }
        super.initImmersionBar();
    }

    @OnClick({R.id.rb_ad_filter, R.id.rb_super_coupon, R.id.rb_materia_sperad, R.id.rb_ad})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            // rb_ad has no field of its own; its click only switches to the first page.
            case R.id.rb_ad:
                selectTab(0);
                viewPager.setCurrentItem(0);
                break;
            // Besides switching to the first page, this opens the location popup anchored to the
            // filter label.
            case R.id.rb_ad_filter:
                selectTab(0);
                viewPager.setCurrentItem(0);
                rbAdFilter.setSelected(true);
                showFilterPopup(view);
                break;
            case R.id.rb_super_coupon:
                selectTab(1);
                viewPager.setCurrentItem(1);
                break;
            case R.id.rb_materia_sperad:
                selectTab(2);
                viewPager.setCurrentItem(2);
                break;
        }
    }

    /**
     * Created on the first nearby selection and reused on later ones, so the same dialog instance
     * is shown each time.
     */
    private CityPickerDialog filterPopup;

    private void showFilterPopup(View view) {
        final LocationFilterPopup locationPopup = new LocationFilterPopup(context);
        locationPopup.gravity(Gravity.BOTTOM)
                .anchorView(view)
                .triangleWidth(20)
                .triangleHeight(10)
                .setLocationVisible(false)
                .margin(15, 0)
                .showAnim(new com.flyco.animation.BounceEnter.BounceBottomEnter())
                .dismissAnim(new com.flyco.animation.SlideExit.SlideBottomExit())
                .show();
        // City and district are shown only when App holds a non-empty area code; otherwise
        // setLocationText is not called.
        if (!TextUtils.isEmpty(App.adCode)) {
            locationPopup.setLocationText(App.city + App.district);
        }
        locationPopup.setLocationListener(new LocationFilterPopup.LocationFilterListener() {
            @Override
            public void onFilterSelected(String cityCode, String cityName, String adCode, boolean nearby) {
                // Choosing a plain filter clears the label's selected state, shows its fixed text
                // and drops any region on the first page.
                rbAdFilter.setSelected(false);
                rbAdFilter.setText("全部");
                if (adFragment != null) {
                    adFragment.resetRegion();
                }
            }

            @Override
            public void onLocationClick() {

            }

            @Override
            public void onNearbySelected() {
                //打开城镇选择
                rbAdFilter.setSelected(false);
                rbAdFilter.setText("周边");
                if (filterPopup == null) {
                    filterPopup = new CityPickerDialog(context);
                }
                filterPopup.show();
                // The chosen region reaches the ad page only through this listener, which passes
                // the province, city and area codes to setRegion.
                filterPopup.setOnCitySelectedListener(new CityPickerDialog.OnCitySelectedListener() {


                    @Override
                    public void onAreaSelected(String provinceName, String cityName, String adName, String provinceCode, String cityCode, String adCode) {
                        if (adFragment != null) {
                            adFragment.setRegion(provinceCode, cityCode, adCode);
                        }
                    }
                });
            }
        });
    }

    /**
     * Returns the pre-built pages from the list rather than creating new ones in getItem.
     */
    class SuperCouponPagerAdapter extends FragmentPagerAdapter {

        public SuperCouponPagerAdapter(FragmentManager fm) {
            super(fm);
        }

        @Override
        public Fragment getItem(int i) {
            return fragments.get(i);
        }

        @Override
        public int getCount() {
            // Fixed at 3, matching the three fragments added in initViewPager; changing the page
            // set means changing both.
            return 3;
        }
    }
}
