/*
 * Feeds a ViewPager one page per fragment of the given list, in list order; the list is held as
 * given, not copied.
 */
package com.ty.allgame.adapter;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import java.util.List;

/**
 * Pages straight from a fragment list, without titles.
 */
public class ViewPagerFragmentAdapter extends FragmentPagerAdapter {

    private final List<? extends Fragment> mFragments;

    public ViewPagerFragmentAdapter(FragmentManager fm, List<? extends Fragment> fragments) {
        super(fm);
        this.mFragments = fragments;
    }

    @Override
    public Fragment getItem(int position) {
        return mFragments.get(position);
    }

    @Override
    public int getCount() {
        // A null list counts as no pages.
        return mFragments == null ? 0 : mFragments.size();
    }
}
