/*
 * Pages a replaceable list of fragments and keeps them alive by showing and hiding them instead of
 * letting the pager detach them. instantiateItem records the tag each fragment is stored under,
 * and setFragments uses those tags to remove the old fragments before swapping in a new list;
 * getItemPosition then makes the pager rebuild every page.
 */
package com.norreza.welfarepur.android.adapter;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.app.FragmentTransaction;
import android.view.ViewGroup;

import java.util.ArrayList;
import java.util.List;

public class FragmentTabAdapter extends FragmentPagerAdapter {
    private List<Fragment> fragments;
    private FragmentManager fragmentManager;
    private List<String> fragmentTags;

    public FragmentTabAdapter(FragmentManager manager, List<Fragment> fragments) {
        super(manager);
        this.fragmentTags = new ArrayList<>();
        this.fragmentManager = manager;
        this.fragments = fragments;
    }

    /**
     * Follows the tag format FragmentPagerAdapter uses, e.g. container id 2131 and item id 0 give
     * android:switcher:2131:0, so findFragmentByTag can locate fragments the superclass added.
     */
    private static String makeFragmentTag(int viewId, long i) {
        return "android:switcher:" + viewId + ":" + i;
    }

    /**
     * 切换新的Fragment列表
     *
     * @param newList
     */
    public void setFragments(List<Fragment> newList) {
        if (fragmentTags != null) {
            FragmentTransaction ft = fragmentManager.beginTransaction();
            for (int i = 0; i < fragmentTags.size(); i++) {
                ft.remove(fragmentManager.findFragmentByTag(fragmentTags.get(i)));
            }
            ft.commit();
            // Executing now makes the removals take effect before notifyDataSetChanged; otherwise
            // super.instantiateItem would find the old fragment under the same tag and reuse it.
            fragmentManager.executePendingTransactions();
            fragmentTags.clear();
        }
        this.fragments = newList;
        notifyDataSetChanged();
    }


    @Override
    public Fragment getItem(int position) {
        return fragments.get(position);
    }

    @Override
    public int getCount() {
        return fragments.size();
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        String tag = makeFragmentTag(container.getId(), getItemId(position));
        fragmentTags.add(tag);
        Fragment fragment = (Fragment) super.instantiateItem(container, position);
        // The fragment is shown explicitly because destroyItem only hides it, and a page brought
        // back would otherwise stay hidden.
        fragmentManager.beginTransaction().show(fragment).commit();
        return fragment;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        Fragment fragment = (Fragment) object;
        // super.destroyItem is not called, so the fragment stays in the manager and is only
        // hidden.
        fragmentManager.beginTransaction().hide(fragment).commit();
    }

    @Override
    public int getItemPosition(Object object) {
        return POSITION_NONE;
    }

}
