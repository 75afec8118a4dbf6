/*
 * Drives a vertical pager that wraps around six tabs by placing copies of the last and first tab
 * at its ends. Logical tab positions 0–5 sit at pager indices 1–6, index 0 copies tab 5, and index
 * 7 copies tab 0. Data bound to an end tab is written to both of its fragments so the copy shows
 * the same content. When scrolling settles on a copy, the pager jumps without animation to the
 * real page.
 */
package com.ty.allgame.tabcontent;

import android.support.annotation.NonNull;
import android.support.v4.app.FragmentManager;
import android.view.View;

import java.util.Arrays;
import java.util.List;

public class InfiniteScrollHelper implements ScrollHelper {
    private VerticalPager mViewPager;
    private List<TabFragment> mChildList;
    private ContentEvent mEvent;

    public InfiniteScrollHelper(@NonNull VerticalPager viewPager) {
        this.mViewPager = viewPager;
    }

    @Override
    public VerticalPager initPager(FragmentManager fragmentManager) {
        // The last and first pages are repeated at both ends to allow wrap-around scrolling
        mChildList = Arrays.asList(
                TabFragment.newInstance(5),
                TabFragment.newInstance(0),
                TabFragment.newInstance(1),
                TabFragment.newInstance(2),
                TabFragment.newInstance(3),
                TabFragment.newInstance(4),
                TabFragment.newInstance(5),
                TabFragment.newInstance(0)
        );

        TabPageAdapter tabPageAdapter = new TabPageAdapter(fragmentManager, mChildList);
        mViewPager.setAdapter(tabPageAdapter);
        mViewPager.setOverScrollMode(View.OVER_SCROLL_NEVER);
        // Index 1 holds real tab 0, so the pager opens on the first tab with a copy above it.
        mViewPager.setCurrentItem(1);
        // A limit of 7 with 8 pages keeps every fragment attached while off screen.
        mViewPager.setOffscreenPageLimit(mChildList.size() - 1);
        return mViewPager;
    }

    @Override
    public void bindDataWithItem(int position, GamePlatFormDataEntity.Data model) {
        // Maps a tab position to pager index position + 1, so tab 3 goes to index 4. Tab 0 also
        // fills index 7 and tab 5 also fills index 0. Positions outside 0–5 are ignored.
        switch (position) {
            case 0:
                mChildList.get(1).bindData(model);
                mChildList.get(mChildList.size() - 1).bindData(model);
                break;
            case 1:
            case 2:
            case 3:
            case 4:
                mChildList.get(position + 1).bindData(model);
                break;
            case 5:
                mChildList.get(0).bindData(model);
                mChildList.get(mChildList.size() - 2).bindData(model);
                break;
            default:
                break;
        }
    }

    @Override
    public void bindDataWithItem(int position, List<GamePlatform> hotGameList, List<GamePlatform> recentList) {
        // Uses the position as the raw pager index, with no shift and no copy to a duplicate page.
        mChildList.get(position).bindData(hotGameList, recentList);
    }

    @Override
    public void bindDataWithItem(int position, List<GamePlatform> model) {
        // Same mapping as the Data overload above.
        switch (position) {
            case 0:
                mChildList.get(1).bindData(model);
                mChildList.get(mChildList.size() - 1).bindData(model);
                break;
            case 1:
            case 2:
            case 3:
            case 4:
                mChildList.get(position + 1).bindData(model);
                break;
            case 5:
                mChildList.get(0).bindData(model);
                mChildList.get(mChildList.size() - 2).bindData(model);
                break;
            default:
                break;
        }
    }

    @Override
    public void scrollPageSelected(VerticalPager.Page page, int position) {
        // With 8 pages, indices 2–5 select tabs 1–4, indices 0 and 6 select tab 5, and indices 1
        // and 7 select tab 0. A copy therefore highlights the tab it repeats.
        int count = mViewPager.getAdapter().getCount();
        if (position > 1 && position < count - 2) {
            page.select(position - 1);
        } else if (position == 0 || position == count - 2) {
            page.select(count - 2 - 1);
        } else if (position == 1 || position == count - 1) {
            page.select(0);
        }
    }

    @Override
    public void scrollPageStateChanged(int state) {
        int count = mViewPager.getAdapter().getCount();
        switch (state) {
            case 0: // idle: jump from a duplicate end page to its real counterpart
                int pageIndex = mViewPager.getCurrentItem();
                if (pageIndex == 0) {
                    // The jump has no animation, so the move from a copy to the real page isn't
                    // seen: idle on index 0 lands on index 6.
                    mViewPager.setCurrentItem(count - 2, false);
                } else if (pageIndex == count - 1) {
                    mViewPager.setCurrentItem(1, false);
                }
                break;
            default:
                break;
        }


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
        return true;
    }
}
