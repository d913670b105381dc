package com.caltezo.adapter;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import java.util.List;

/**
 * Pages through a fixed list of fragments; page i has fragments[i] and the title titles[i].
 */
public class TabFragmentPagerAdapter extends FragmentPagerAdapter {

    private final String[] titles;
    private final List<? extends Fragment> fragments;

    public TabFragmentPagerAdapter(FragmentManager fm, String[] titles, List<? extends Fragment> fragments) {
        super(fm);
        this.titles = titles;
        this.fragments = fragments;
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
    public CharSequence getPageTitle(int position) {
        return titles != null && position < titles.length ? titles[position] : null;
    }
}
