/*
 * Checks GameDataFilter in isolation: each page keeps its own list, and a heart tapped on any page
 * is passed to every page through filter(game, liked). game builds a ContentBean from Gson JSON,
 * and filter binds a fresh list with replace set to true. The tests check the list the filter
 * hands back. The all and hot pages only update the heart of a game they already hold. The
 * favourites page adds or drops the game. bindData either replaces the list or appends a page to
 * it. The plain Application in @Config keeps the app's own start-up out of these tests.
 */
package com.ty.allgame.home;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;

import com.google.gson.Gson;
import com.ty.allgame.adapter.GameDataFilter;
import com.ty.allgame.entity.game.EGameResponseV2;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/** How each e-game page follows a favourite made on another page (C8). */
@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class GameDataFilterTest {

    /**
     * The JSON is built by concatenation, so id and like must not contain quotes; each name is "g"
     * followed by the id.
     */
    private static EGameResponseV2.ContentBean game(String id, String like) {
        return new Gson().fromJson("{\"id\":\"" + id + "\",\"name\":\"g" + id + "\",\"is_like\":\"" + like + "\"}",
                EGameResponseV2.ContentBean.class);
    }

    /**
     * Copies the varargs into an ArrayList, which can grow and shrink, because the favourites page
     * adds and removes games in place.
     */
    private static GameDataFilter filter(GameDataFilter.Cate cate, EGameResponseV2.ContentBean... games) {
        GameDataFilter filter = new GameDataFilter(cate);
        filter.bindData(new ArrayList<>(Arrays.asList(games)), true);
        return filter;
    }

    @Test
    public void allAndHotPagesOnlyFlipTheHeartOfTheGameTheyHave() {
        for (GameDataFilter.Cate cate : new GameDataFilter.Cate[]{GameDataFilter.Cate.ALL, GameDataFilter.Cate.HOT}) {
            GameDataFilter filter = filter(cate, game("1", "0"), game("2", "0"));
            // Liking game 2 flips the heart of the copy the page already holds at index 1; the
            // list stays at two games.
            List<EGameResponseV2.ContentBean> shown = filter.filter(game("2", "0"), true);
            assertEquals(2, shown.size());
            assertEquals("1", shown.get(1).getIs_like());
            // Unliking the same id sets that game's is_like back to "0".
            assertEquals("0", filter.filter(game("2", "1"), false).get(1).getIs_like());
            // A game the page does not hold (id 9) leaves the page unchanged.
            assertEquals(2, filter.filter(game("9", "0"), true).size());
        }
    }

    @Test
    public void favouritesPageGainsAndLosesTheGame() {
        // The favourites page starts with one liked game, id 1.
        GameDataFilter filter = filter(GameDataFilter.Cate.LIKE, game("1", "1"));
        EGameResponseV2.ContentBean added = game("2", "0");
        List<EGameResponseV2.ContentBean> shown = filter.filter(added, true);
        assertEquals(2, shown.size());
        assertSame(added, shown.get(1));
        assertEquals("1", added.getIs_like());
        // Unliking game 1 removes it by id, even though a different object is passed; game 2 is
        // left at index 0.
        shown = filter.filter(game("1", "1"), false);
        assertEquals(1, shown.size());
        assertEquals("2", shown.get(0).getId());
    }

    @Test
    public void newPageReplacesOrAppends() {
        GameDataFilter filter = filter(GameDataFilter.Cate.ALL, game("1", "0"));
        // false appends the next page: 1 + 1 = 2 games.
        filter.bindData(Arrays.asList(game("2", "0")), false);
        // A null game with true just returns the current list.
        assertEquals(2, filter.filter(null, true).size());
        // true replaces the list, so only game 3 is left.
        filter.bindData(Arrays.asList(game("3", "0")), true);
        assertEquals(1, filter.filter(null, true).size());
    }
}
