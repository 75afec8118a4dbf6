package com.ty.allgame.tabcontent;

import android.support.v4.app.FragmentManager;

import com.ty.allgame.adapter.ViewPagerFragmentAdapter;

import java.util.List;

/**
 * Pages of the platform tabs, one TabFragment each.
 */
public class TabPageAdapter extends ViewPagerFragmentAdapter {

    public TabPageAdapter(FragmentManager fm, List<TabFragment> fragments) {
        super(fm, fragments);
    }
}
