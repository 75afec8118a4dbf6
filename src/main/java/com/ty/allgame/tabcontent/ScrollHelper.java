/*
 * Strategy for the vertical tab pager: it builds the pages, sends data to the fragment for a tab
 * position, turns page changes into tab selection, and tells whether the pages wrap around.
 */
package com.ty.allgame.tabcontent;

import android.support.v4.app.FragmentManager;

import java.util.List;

public interface ScrollHelper {
    VerticalPager initPager(FragmentManager fragmentManager);

    void bindDataWithItem(int itemPosition, GamePlatFormDataEntity.Data model);

    void bindDataWithItem(int itemPosition, List<GamePlatform> model);

    void bindDataWithItem(int itemPosition, List<GamePlatform> hotGameList, List<GamePlatform> recentList);

    void scrollPageSelected(VerticalPager.Page page, int position);

    void scrollPageStateChanged(int state);

    List<TabFragment> children();

    void bindPageEvent(ContentEvent event);

    boolean scrollInfinite();
}
