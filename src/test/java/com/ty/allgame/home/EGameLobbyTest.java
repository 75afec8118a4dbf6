/*
 * Drives the app under Robolectric from a member's login to one platform's e-game lobby, then
 * checks what its pages, hearts and search show against the backend. openLobby logs in, switches
 * the home tabs, taps the platform's tile, takes the intent that tap started, and launches it
 * itself. It then hands back the lobby's page fragments, read by reflection. names turns a page's
 * grid into game names, so each check can poll with waitFor until server-fed data arrives. Each
 * test ends the app process, so every test reopens the app from its launcher.
 */
package com.ty.allgame.home;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.TextView;

import com.chad.library.adapter.base.entity.MultiItemEntity;
import com.ty.allgame.AppDriver;
import com.ty.allgame.R;
import com.ty.allgame.adapter.EGameAdapter;
import com.ty.allgame.entity.game.EGameResponseV2;
import com.ty.allgame.ui.main.MainActivity;
import com.ty.allgame.ui.main.home.EGameListFragment;
import com.ty.allgame.ui.main.home.EGameSearchFragment;
import com.ty.allgame.ui.main.home.EGamesPageFragment;

import org.junit.After;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

/** C7–C9: a platform's e-game lobby with its three pages, favourites and search, from the home screen's tile. */
@RunWith(RobolectricTestRunner.class)
public class EGameLobbyTest {

    /**
     * Runs once before any test in the class; HomeApp.open calls AppDriver.backend() again on
     * every open.
     */
    @BeforeClass
    public static void backend() {
        AppDriver.backend();
    }

    @After
    public void close() {
        // Ending the process after each test keeps one test's screens, dialogs and toasts out of
        // the next.
        AppDriver.endProcess();
    }

    /**
     * Reads the private mRecyclerView field by reflection and maps each adapter item to its name;
     * a ClassCastException follows if the adapter holds another entity type.
     */
    private static List<String> names(EGamesPageFragment page) {
        RecyclerView grid = (RecyclerView) AppDriver.field(page, "mRecyclerView");
        List<String> names = new ArrayList<>();
        // Before a page's first load its grid has no adapter; returning an empty list lets waitFor
        // poll this from the start instead of throwing.
        if (grid.getAdapter() == null) {
            return names;
        }
        for (Object item : ((EGameAdapter) grid.getAdapter()).getData()) {
            names.add(((EGameResponseV2.ContentBean) item).getName());
        }
        return names;
    }

    /** Opens the app as a new member and taps the platform's tile; the lobby's three pages. */
    @SuppressWarnings("unchecked")
    private static List<EGamesPageFragment> openLobby(String api, Activity[] shown) {
        // shown is an out-parameter: the caller gets the lobby activity through shown[0] while the
        // return value carries the page list.
        MainActivity main = HomeApp.open(HomeApp.newAccount());
        // Waits until more than ten tiles exist, so the platform list has loaded before the
        // pop-ups are dismissed and the started screens are drained.
        assertTrue(AppDriver.waitFor(() -> HomeTabTest.tiles(main).size() > 10, 10000));
        HomeApp.dismissDialogs();
        // Drains the screens started while logging in, so started() below returns the one the tile
        // tap opened.
        HomeApp.clearStarted();
        HomeApp.pastFastClickWindow();
        AppDriver.clickText(main, "电子");
        // onScreen counts only tiles on the pager's visible page, so this waits for the tab switch
        // to show the platform's tile.
        assertTrue(AppDriver.waitFor(() -> HomeTabTest.onScreen(main).contains(api), 5000));
        AppDriver.tap(HomeTabTest.tile(main, api));
        // started() takes the intent without opening it; the assertion checks the plugin screen
        // was asked to host the lobby fragment.
        Intent intent = HomeApp.started();
        assertEquals(EGameListFragment.class.getName(), intent.getStringExtra("fragment"));
        // AppDriver.start opens the taken intent, and the lobby fragment is then looked up inside
        // that activity.
        shown[0] = AppDriver.start(intent);
        EGameListFragment list = AppDriver.fragment(shown[0], EGameListFragment.class);
        // The unchecked cast relies on mFragmentList holding only EGamesPageFragment instances;
        // pages 0, 1 and 2 are the all, hot and favourites pages.
        return (List<EGamesPageFragment>) AppDriver.field(list, "mFragmentList");
    }

    @Test
    public void lobbyPagesFavouritesAndSearch() {
        // One-element array filled by openLobby with the lobby activity.
        Activity[] shown = {null};
        List<EGamesPageFragment> pages = openLobby("PG", shown);
        Activity lobby = shown[0];

        // C7: all and hot pages from api/v1/game/list; favourites starts empty
        assertTrue(AppDriver.waitFor(() -> names(pages.get(0)).size() == 3, 10000));
        // Three games on the all page, one of which the hot page must not list.
        assertTrue(names(pages.get(0)).contains("寻宝黄金城"));
        AppDriver.clickText(lobby, "热门推荐");
        // The first argument prints the hot page's names if the wait fails.
        assertTrue(names(pages.get(1)).toString(), AppDriver.waitFor(() -> names(pages.get(1)).size() == 2, 10000));
        assertTrue(!names(pages.get(1)).contains("寻宝黄金城"));
        AppDriver.clickText(lobby, "我的收藏");
        // A new account has no favourites, so the favourites page shows its mLyNoCollect layout
        // instead of a grid.
        assertTrue(AppDriver.waitFor(() -> ((View) AppDriver.field(pages.get(2), "mLyNoCollect")).getVisibility() == View.VISIBLE, 10000));

        // C8: the heart on the all page adds the game to the favourites page
        AppDriver.clickText(lobby, "全部游戏");
        RecyclerView all = (RecyclerView) AppDriver.field(pages.get(0), "mRecyclerView");
        // Runs pending main-looper work so the all page's grid has laid out its children after the
        // tab switch.
        AppDriver.idle(0);
        View tile = null;
        // Only laid-out children are scanned; if the game's row is not among them, tile stays null
        // and the tap below throws a NullPointerException.
        for (int i = 0; i < all.getChildCount(); i++) {
            View child = all.getChildAt(i);
            View title = child.findViewById(R.id.tv_title);
            // getText returns a CharSequence, hence contentEquals rather than equals.
            if (title != null && "寻宝黄金城".contentEquals(((TextView) title).getText())) {
                tile = child;
            }
        }
        AppDriver.tap(tile.findViewById(R.id.img_like));
        assertTrue(AppDriver.waitFor(() -> "收藏成功".equals(AppDriver.toast()), 10000));
        // The favourites page gains the game without being reopened.
        assertTrue(AppDriver.waitFor(() -> names(pages.get(2)).contains("寻宝黄金城"), 10000));

        // C9: search; an empty keyword asks for one, a keyword lists the matching games
        AppDriver.tap(lobby.findViewById(R.id.tv_title_right_image));
        // Searching from the decor view reaches the search fragment's views as well as the lobby's
        // own.
        View window = lobby.getWindow().getDecorView();
        assertTrue(AppDriver.waitFor(() -> AppDriver.withText(window, "请输入关键字") != null, 10000));
        EGameSearchFragment search = AppDriver.fragment(lobby, EGameSearchFragment.class);
        EditText input = (EditText) AppDriver.withText(window, "请输入关键字");
        // The search action with the untouched input must be refused with a toast asking for a
        // keyword.
        input.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        assertEquals("请输入关键字", HomeApp.toast());
        assertTrue(AppDriver.waitFor(() -> AppDriver.texts(lobby).contains("赏金"), 10000));
        assertTrue(!AppDriver.texts(lobby).contains("白狮")); // PT's hot word
        input.setText("麻将");
        input.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        // The search fragment's own grid, read by reflection, holds the results.
        RecyclerView found = (RecyclerView) AppDriver.field(search, "mRecyclerView");
        assertTrue(AppDriver.waitFor(() -> AppDriver.texts(lobby).contains("搜索到1个“麻将”相关游戏"), 10000));
        List<MultiItemEntity> items = ((EGameAdapter) found.getAdapter()).getData();
        // The single match's name is read from the adapter's first item.
        assertEquals("麻将胡了", ((EGameResponseV2.ContentBean) items.get(0)).getName());
    }

    /** C8: two hearts tapped one after the other, before the first answer: both games reach the favourites. */
    @Test
    public void twoHeartsTappedBeforeTheFirstAnswerBothReachFavourites() {
        // Same lobby set-up as the first test, but this time the heart taps are fired back to
        // back.
        Activity[] shown = {null};
        List<EGamesPageFragment> pages = openLobby("PG", shown);
        assertTrue(AppDriver.waitFor(() -> names(pages.get(0)).size() == 3, 10000));
        AppDriver.clickText(shown[0], "我的收藏");
        assertTrue(AppDriver.waitFor(() -> ((View) AppDriver.field(pages.get(2), "mLyNoCollect")).getVisibility() == View.VISIBLE, 10000));
        AppDriver.clickText(shown[0], "全部游戏");
        RecyclerView all = (RecyclerView) AppDriver.field(pages.get(0), "mRecyclerView");
        AppDriver.idle(0);
        List<String> tapped = new ArrayList<>();
        // performClick fires both hearts synchronously with no idle in between, so both requests
        // leave before either answer is handled.
        for (int i = 0; i < 2; i++) {
            View child = all.getChildAt(i);
            // Titles are recorded before each click so the favourites page can be checked against
            // exactly the two tapped games.
            tapped.add(((TextView) child.findViewById(R.id.tv_title)).getText().toString());
            child.findViewById(R.id.img_like).performClick();
        }
        // Exactly two favourites: neither request is lost or counted twice.
        assertTrue(names(pages.get(2)).toString(), AppDriver.waitFor(() -> names(pages.get(2)).size() == 2, 10000));
        assertTrue(names(pages.get(2)).containsAll(tapped));
    }

    /** C7: scrolling the all page to its end loads the next page (16 games a page). */
    @Test
    public void allPageLoadsMoreAtItsEnd() {
        // The lobby activity is not needed here, so a throwaway array takes it.
        List<EGamesPageFragment> pages = openLobby("MG", new Activity[1]);
        // The first page holds 16 games.
        assertTrue(AppDriver.waitFor(() -> names(pages.get(0)).size() == 16, 10000));
        RecyclerView grid = (RecyclerView) AppDriver.field(pages.get(0), "mRecyclerView");
        // Scrolling to the last item reaches the grid's end and triggers the next page's load.
        grid.smoothScrollToPosition(grid.getAdapter().getItemCount() - 1);
        // 16 + 2 = 18 games once the second page, which holds two, is appended.
        assertTrue(names(pages.get(0)).toString(), AppDriver.waitFor(() -> names(pages.get(0)).size() == 18, 10000));
        assertTrue(names(pages.get(0)).contains("MG游戏18"));
    }
}
