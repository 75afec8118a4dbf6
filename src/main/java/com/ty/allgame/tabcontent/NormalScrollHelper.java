/*
 * Drives the vertical pager as a plain list of six tab fragments, in which pager index and tab
 * position are the same. Binding writes to the fragment at the given position, and page selection
 * passes the position straight through. Scroll state changes need no handling because there are no
 * copy pages.
 */
package com.ty.allgame.tabcontent;

import android.support.annotation.NonNull;
import android.support.v4.app.FragmentManager;
import android.view.View;

import java.util.Arrays;
import java.util.List;

public class NormalScrollHelper implements ScrollHelper {

    private VerticalPager mViewPager;
    private List<TabFragment> mChildList;
    private ContentEvent mEvent;

    public NormalScrollHelper(@NonNull VerticalPager viewPager) {
        this.mViewPager = viewPager;
    }

    @Override
    public VerticalPager initPager(FragmentManager fragmentManager) {
        mChildList = Arrays.asList(
                TabFragment.newInstance(0),
                TabFragment.newInstance(1),
                TabFragment.newInstance(2),
                TabFragment.newInstance(3),
                TabFragment.newInstance(4),
                TabFragment.newInstance(5)
        );
        TabPageAdapter tabPageAdapter = new TabPageAdapter(fragmentManager, mChildList);
        mViewPager.setAdapter(tabPageAdapter);
        mViewPager.setOverScrollMode(View.OVER_SCROLL_NEVER);
        mViewPager.setCurrentItem(0);
        // A limit of 5 with 6 pages keeps every fragment attached while off screen.
        mViewPager.setOffscreenPageLimit(mChildList.size() - 1);
        return mViewPager;
    }

    @Override
    public void bindDataWithItem(int position, GamePlatFormDataEntity.Data model) {
        // A position outside 0–5 makes the list's get throw IndexOutOfBoundsException.
        mChildList.get(position).bindData(model);
    }

    @Override
    public void bindDataWithItem(int position, List<GamePlatform> hotGameList, List<GamePlatform> recentList) {
        mChildList.get(position).bindData(hotGameList, recentList);
    }

    @Override
    public void bindDataWithItem(int position, List<GamePlatform> model) {
        mChildList.get(position).bindData(model);
    }

    @Override
    public void scrollPageSelected(VerticalPager.Page page, int position) {
        page.select(position);
    }

    /**
     * There is nothing to correct when idle, since there are no duplicate pages to jump away from.
     */
    @Override
    public void scrollPageStateChanged(int state) {

    }

    @Override
    public List<TabFragment> children() {
        return mChildList;
    }

    @Override
    public void bindPageEvent(ContentEvent event) {
        this.mEvent = event;
    }

    @Override
    public boolean scrollInfinite() {
        return false;
    }


}
