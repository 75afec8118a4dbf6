package com.ty.allgame.tabcontent;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import java.util.List;

/**
 * Pages of the platform tabs, one TabFragment each.
 */
public class TabPageAdapter extends FragmentPagerAdapter {

    private final List<TabFragment> mFragments;

    public TabPageAdapter(FragmentManager fm, List<TabFragment> fragments) {
        super(fm);
        this.mFragments = fragments;
    }

    @Override
    public Fragment getItem(int position) {
        return mFragments.get(position);
    }

    @Override
    public int getCount() {
        return mFragments == null ? 0 : mFragments.size();
    }
}
