/*
 * Bottom navigation bar that swaps the main screen's content fragment when a tab button is tapped.
 * initView gives each of the five buttons its icon, label and fragment class, and setup must run
 * afterwards to supply the fragment manager, container and listener before any tab can be shown.
 * Each tab's fragment is created the first time it is needed, stored on its button, then detached
 * when another tab is chosen and reattached when its tab returns. Tapping the tab that is already
 * selected does not touch the fragments and only tells the listener. An event bus message of type
 * 6 switches to the Me tab.
 */
package com.norreza.welfarepur.android.ui.main;

import android.content.Context;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.view.View;

import butterknife.BindView;
import butterknife.OnClick;

import com.caltezo.util.event.BusEvent;
import com.caltezo.util.event.EventBusHelper;
import com.norreza.welfarepur.android.R;
import com.norreza.welfarepur.android.base.BaseFragment;
import com.norreza.welfarepur.android.ui.brand.BrandListFragment;
import com.norreza.welfarepur.android.ui.main.directSell.DirectSellFragment;
import com.norreza.welfarepur.android.ui.main.index.IndexFragment;
import com.norreza.welfarepur.android.ui.main.me.MeFragment;
import com.norreza.welfarepur.android.ui.supercoupon.SuperCouponContainerFragment;
import com.norreza.welfarepur.android.widget.NavigationButton;

import java.util.List;

public class NavFragment extends BaseFragment {

    @BindView(R.id.nav_item_index)
    NavigationButton mNavIndex;
    @BindView(R.id.nav_item_brand)
    NavigationButton mNavBrand;
    @BindView(R.id.nav_item_coupons)
    NavigationButton mNavCoupons;
    @BindView(R.id.nav_item_direct)
    NavigationButton mNavDirect;
    @BindView(R.id.nav_item_me)
    NavigationButton mNavMe;

    /**
     * Context used only to create tab fragments by class name.
     */
    private Context context2;
    private int containerId;
    private FragmentManager fragmentManager;
    private OnTabSelectedListener listener;
    /**
     * The selected tab, or null before setup selects the first one.
     */
    private NavigationButton currentButton;

    @Override
    public int getLayoutId() {
        return R.layout.fragment_nav;
    }

    @Override
    protected void initView(View rootView) {
        EventBusHelper.register(this);
        mNavIndex.init(R.drawable.tab_icon_index, R.string.main_tab_name_index, IndexFragment.class);
        mNavBrand.init(R.drawable.tab_icon_brand, R.string.main_tab_name_brand, BrandListFragment.class);
        mNavCoupons.init(R.drawable.tab_icon_video, R.string.main_tab_name_freepai, SuperCouponContainerFragment.class);
        mNavDirect.init(R.drawable.tab_icon_direct, R.string.main_tab_name_direct_selling, DirectSellFragment.class);
        mNavMe.init(R.drawable.tab_icon_me, R.string.main_tab_name_me, MeFragment.class);
    }

    @OnClick({R.id.nav_item_index, R.id.nav_item_brand, R.id.nav_item_coupons, R.id.nav_item_direct, R.id.nav_item_me})
    public void onClickView(View view) {
        if (view instanceof NavigationButton) {
            selectTab((NavigationButton) view);
        }
    }

    /**
     * Stores the collaborators first because selectTab and switchFragment depend on them. It then
     * removes leftover fragments so the index tab begins from a freshly created fragment.
     */
    public void setup(Context context, FragmentManager fragmentManager, int containerId, OnTabSelectedListener onTabSelectedListener) {
        this.context2 = context;
        this.fragmentManager = fragmentManager;
        this.containerId = containerId;
        this.listener = onTabSelectedListener;
        removeStaleFragments();
        selectTab(mNavIndex);
    }

    /**
     * Selects the Me tab; the null check skips the call when the views are not bound.
     */
    public void selectMe(int position) {
        if (mNavMe != null) {
            selectTab(mNavMe);
        }
    }

    /**
     * 移除无用的fragment
     */
    private void removeStaleFragments() {
        FragmentTransaction commit = fragmentManager.beginTransaction();
        List<Fragment> fragments = fragmentManager.getFragments();
        // Returns early when the manager holds no fragments, so nothing is committed.
        if (commit == null
                || fragments == null
                || fragments.size() == 0) {
            return;
        }

        boolean isRemove = false;
        for (Fragment fragment : fragments) {
            // Skips this navigation fragment itself so that removing the other fragments does not
            // remove the tab bar.
            if (fragment != this && fragment != null) {
                commit.remove(fragment);
                isRemove = true;
            }
        }
        if (isRemove) {
            // commitNow applies the removals synchronously, so they finish before the asynchronous
            // transaction that adds the first tab.
            commit.commitNow();
        }
    }

    private void selectTab(NavigationButton mNavigationButton) {
        NavigationButton oldNavigationButton = null;
        if (this.currentButton != null) {
            oldNavigationButton = this.currentButton;

            // Reselecting the current tab only notifies the listener. The listener is called only
            // in this case, not on a normal tab change.
            if (oldNavigationButton == mNavigationButton) {
                notifySelected(oldNavigationButton);
                return;
            }
            oldNavigationButton.setSelected(false);
        }

        mNavigationButton.setSelected(true);
        // The fragment swap happens before currentButton is updated, so switchFragment receives
        // the previous button to detach.
        switchFragment(oldNavigationButton, mNavigationButton);
        this.currentButton = mNavigationButton;
    }

    private void switchFragment(NavigationButton oldButton,
                                NavigationButton newButton) {
        FragmentTransaction ft = fragmentManager.beginTransaction();
        if (oldButton != null && oldButton.getFragment() != null) {
            // Detach rather than remove keeps the fragment instance, so switching back reattaches
            // it and does not build it again.
            ft.detach(oldButton.getFragment());
        }
        if (newButton != null) {
            if (newButton.getFragment() == null) {
                // Created with no arguments from the class given to the button in initView, then
                // tagged with the button's tag so it can be found in the manager.
                Fragment fragment = Fragment.instantiate(context2,
                        newButton.getClx().getName(), null);

                ft.add(containerId, fragment, newButton.getTag());
                newButton.setFragment(fragment);
            } else {
                ft.attach(newButton.getFragment());
            }
        }

        // Plain commit runs asynchronously, so the container changes only after this call returns.
        ft.commit();
    }

    private void notifySelected(NavigationButton newNavigationButton) {
        OnTabSelectedListener listener = this.listener;
        if (listener != null) {
            listener.onTabSelected(newNavigationButton);
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Matches the register call in initView so the bus holds no reference to a destroyed
        // fragment.
        EventBusHelper.unregister(this);
    }

    public void onEventMainThread(BusEvent busEvent) {
        switch (busEvent.getEventType()) {
            // Event type 6 jumps to the Me tab, going through selectTab like a tap, so the
            // listener is called only if Me was already selected.
            case 6: {
                if (mNavMe != null) {
                    selectTab(mNavMe);
                }
            }
            break;
        }

    }

    public interface OnTabSelectedListener {
        void onTabSelected(NavigationButton newNavigationButton);
    }

}
