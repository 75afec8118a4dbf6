/*
 * Feeds a ViewPager with fragment pages and optional tab titles held in two parallel lists. The
 * lists come from the constructor or later from setData, which triggers a refresh. Titles are read
 * at the same position as fragments, so a non-empty title list has to be at least as long as the
 * fragment list.
 */
package com.ty.allgame.adapter;

import android.support.annotation.Nullable;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;

import com.ty.allgame.base.BaseFragment;

import java.util.List;

public class BaseTabPageAdapter extends FragmentStatePagerAdapter {

    private List<BaseFragment> mFragments;
    private List<String> mTitles;

    public BaseTabPageAdapter(FragmentManager fm) {
        super(fm);
    }

    public BaseTabPageAdapter(FragmentManager fm, List<BaseFragment> fragments, List<String> titles) {
        super(fm);
        this.mFragments = fragments;
        this.mTitles = titles;
    }

    @Override
    public BaseFragment getItem(int i) {
        // The one-argument constructor leaves the list null until setData is called, so paging
        // fails here with this message.
        if (mFragments == null) {
            throw new NullPointerException("please init fragments first");
        }
        return (BaseFragment) mFragments.get(i);
    }

    @Override
    public int getCount() {
        int content = 0;
        // A null list and an empty list both give zero pages.
        if (mFragments != null && mFragments.size() > 0) {
            content = mFragments.size();
        }
        return content;
    }

    @Nullable
    @Override
    public CharSequence getPageTitle(int position) {

        // The superclass title is used only when titles are null or empty; a shorter non-empty
        // list throws for positions past its end.
        if (mTitles != null && mTitles.size() > 0) {
            return mTitles.get(position);
        } else {
            return super.getPageTitle(position);
        }
    }

    public void setData(List<BaseFragment> fragments, List<String> titles) {
        this.mFragments = fragments;
        this.mTitles = titles;

        // Both lists are replaced first so the pager re-reads count, items and titles from the new
        // data.
        notifyDataSetChanged();
    }
}
