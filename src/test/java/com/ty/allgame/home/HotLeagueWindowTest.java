/*
 * Checks the popular-league prompt's rules through the HotGameStateManager singleton after a
 * member has logged in. Leagues are built with show windows relative to the current time, bound
 * into the manager and read back as the list to show. Saving the state and binding the same
 * leagues again then gives an empty list.
 */
package com.ty.allgame.home;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.common.entity.PopularLeague;
import com.google.gson.Gson;
import com.ty.allgame.AppDriver;
import com.ty.allgame.entity.HotGameStateManager;

import org.junit.After;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.text.SimpleDateFormat;
import java.util.Arrays;
import java.util.Date;
import java.util.List;

/** The popular-league prompt: only leagues inside their show window, and each once a day (C4). */
@RunWith(RobolectricTestRunner.class)
public class HotLeagueWindowTest {

    @BeforeClass
    public static void backend() {
        AppDriver.backend();
    }

    @After
    public void close() {
        AppDriver.endProcess();
    }

    private static PopularLeague league(String name, long fromNow, long toNow) {
        // The window ends are formatted in the default time zone, as the JSON strings the league
        // is parsed from.
        SimpleDateFormat f = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        long now = System.currentTimeMillis();
        // The match time is fixed, and the servant side is named after the league.
        return new Gson().fromJson("{\"name\":\"" + name + "\",\"cn_date_time\":\"2030-01-01 20:00:00\","
                + "\"show_start_at\":\"" + f.format(new Date(now + fromNow)) + "\",\"show_end_at\":\"" + f.format(new Date(now + toNow))
                + "\",\"master\":{\"name\":\"A\"},\"servant\":{\"name\":\"" + name + "\"}}", PopularLeague.class);
    }

    @Test
    public void onlyLeaguesInTheirWindowAndOnceADay() {
        HomeApp.open(HomeApp.newAccount());
        // One hour in milliseconds.
        long hour = 3600_000L;
        // "now" spans an hour either side of now, "later" opens in an hour, and "over" closed an
        // hour ago, so only "now" falls inside its window.
        List<PopularLeague> leagues = Arrays.asList(league("now", -hour, hour), league("later", hour, 2 * hour),
                league("over", -2 * hour, -hour));
        HotGameStateManager.ins().bindStartAndEndDate(leagues);
        List<PopularLeague> shown = HotGameStateManager.ins().popularLeagues();
        assertEquals(1, shown.size());
        assertEquals("now", shown.get(0).getName());

        // Saving the state after showing "now" means binding the same leagues again the same day
        // shows none.
        HotGameStateManager.ins().saveLeaguesState();
        HotGameStateManager.ins().bindStartAndEndDate(leagues);
        assertTrue(HotGameStateManager.ins().popularLeagues().isEmpty());
    }
}
