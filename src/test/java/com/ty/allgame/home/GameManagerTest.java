/*
 * Checks which launch each platform tile leads to by building a GameManager on the real home
 * fragment with a LoadGame that records calls instead of launching. Each click passes a tab index
 * and a hand-built platform; every launch is recorded as user|api|gameType|type. The first batch
 * covers platforms that reach launchGame. The second covers taps that open the lobby or show a
 * toast instead. The last covers the sport tile, which launches only after the WAP choice in its
 * dialog.
 */
package com.ty.allgame.home;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.ty.allgame.AppDriver;
import com.ty.allgame.tabcontent.GamePlatFormDataEntity;
import com.ty.allgame.ui.main.MainActivity;
import com.ty.allgame.ui.main.home.GameManager;
import com.ty.allgame.ui.main.home.HomeFragment;

import org.junit.After;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

/** Which game each platform tile launches, by tab, type and platform (C6). */
@RunWith(RobolectricTestRunner.class)
public class GameManagerTest {

    @BeforeClass
    public static void backend() {
        AppDriver.backend();
    }

    @After
    public void close() {
        AppDriver.endProcess();
    }

    /**
     * One entry per LoadGame callback, in call order.
     */
    private final List<String> launched = new ArrayList<>();

    /**
     * The display name is set to the api name; on_line 1 is the case that later gives the
     * maintenance toast.
     */
    private static GamePlatFormDataEntity.Data platform(String api, int type, int onLine) {
        GamePlatFormDataEntity.Data data = new GamePlatFormDataEntity.Data();
        data.api_name = api;
        data.name = api;
        data.type = type;
        data.on_line = onLine;
        return data;
    }

    @Test
    public void eachKindOfPlatformLaunchesItsGame() {
        String name = HomeApp.newAccount();
        MainActivity main = HomeApp.open(name);
        HomeApp.dismissDialogs();
        GameManager games = new GameManager(AppDriver.fragment(main, HomeFragment.class), new GameManager.LoadGame() {
            @Override
            public void download() {
                launched.add("download");
            }

            @Override
            public void launchGame(String username, String apiName, String gameType, String type) {
                launched.add(username + "|" + apiName + "|" + gameType + "|" + type);
            }
        });
        // Each call's expected record sits at the same index in the list below.
        games.click(1, platform("AG", 1, 0));
        games.click(3, platform("IMESPORTS", 0, 0));
        // AGFISH with type 6 launches under api AG with gameType 6.
        games.click(4, platform("AGFISH", 6, 0));
        // LB on tab 2 gets a query carrying its api name, is_app=1 and the member's name appended
        // to the api.
        games.click(2, platform("LB", 4, 0));
        // GFLC and SY share tab 5 and type 3, yet only GFLC gets a gameType (gflc_0).
        games.click(5, platform("GFLC", 3, 0));
        games.click(5, platform("SY", 3, 0));
        games.click(1, platform("GD", 5, 0));
        // Worked example: the third call gives name|AG|6|1 from AGFISH, type 6.
        assertEquals(java.util.Arrays.asList(
                name + "|AG||1",
                name + "|IMESPORTS||1",
                name + "|AG|6|1",
                name + "|LB?api_name=LB&is_app=1&name=" + name + "||1",
                name + "|GFLC|gflc_0|1",
                name + "|SY||1",
                name + "|GD||1"), launched);

        launched.clear();
        HomeApp.clearStarted();
        // PT with type 3 on tab 4 opens the lobby fragment instead of launching.
        games.click(4, platform("PT", 3, 0));
        assertEquals("com.ty.allgame.ui.main.home.EGameListFragment", HomeApp.startedFragment());
        // on_line 1 stops the launch with a maintenance toast.
        games.click(2, platform("KG", 4, 1));
        assertEquals("该平台维护中", HomeApp.toast());
        // An unknown type (-1) shows a coming-soon toast.
        games.click(2, platform("XX", -1, 0));
        assertEquals("敬请期待", HomeApp.toast());
        // None of the three taps in this batch reached LoadGame.
        assertTrue(launched.isEmpty());

        // The sport tile on tab 0 first shows a choice dialog, and launchGame runs only after WAP
        // is tapped.
        games.click(0, platform("SPORT", 0, 0));
        HomeApp.click(HomeApp.dialog(), "WAP");
        assertEquals(name + "|SPORT||1", launched.get(0));
    }
}
