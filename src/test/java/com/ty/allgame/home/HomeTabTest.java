/*
 * Tests the home tab end to end from the app's launcher, each test opening it through HomeApp as a
 * new member or as a guest. Checks read views by id or text, poll with waitFor for server-fed
 * content, and inspect the intents the taps started. Each plugin screen is identified by its
 * "fragment" extra and its Bundle parameters. The static helpers tiles, onScreen and tile find the
 * platform tiles, which are any views tagged with a GamePlatFormDataEntity.Data under
 * content_district, and EGameLobbyTest reuses them. The app process is ended after each test.
 */
package com.ty.allgame.home;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Rect;
import android.os.Bundle;
import android.os.SystemClock;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.TYUserSDK;
import com.tallenor.lib_web_service.Param;
import com.ty.allgame.AppDriver;
import com.ty.allgame.R;
import com.ty.allgame.entity.Game;
import com.ty.allgame.tabcontent.GamePlatFormDataEntity;
import com.ty.allgame.ui.main.MainActivity;
import com.ty.allgame.utils.CacheUtil;

import org.junit.After;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/** The home tab's jobs, each from the app's start: wallet, banners, notices, pop-ups, platforms, launch, refresh. */
@RunWith(RobolectricTestRunner.class)
public class HomeTabTest {

    @BeforeClass
    public static void backend() {
        // Runs once before the class's tests; each HomeApp.open calls it again.
        AppDriver.backend();
    }

    @After
    public void close() {
        // Ending the process keeps each test's screens, dialogs and login state out of the next.
        AppDriver.endProcess();
    }

    private static String text(Activity a, int id) {
        // Throws a ClassCastException or a NullPointerException if id is not a TextView on the
        // screen.
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    /** C1: the wallet header for a member and for a guest (greeting and shortcuts, no balance), and its shortcuts. */
    @Test
    public void walletHeader() {
        String name = HomeApp.newAccount();
        MainActivity main = HomeApp.open(name);
        // The greeting ends with the member's name once the user info has loaded.
        assertTrue(AppDriver.waitFor(() -> text(main, R.id.tvUserName).endsWith(name), 10000));
        // The balance must be digits and commas followed by exactly two decimals, e.g. "1,000.00".
        assertTrue(text(main, R.id.tv_Blance).matches("[0-9,]+\\.\\d\\d"));
        // Index 2 of getCompoundDrawables is the right-hand drawable, which must be set for a
        // member.
        assertNotNull(((TextView) main.findViewById(R.id.tvUserName)).getCompoundDrawables()[2]);
        HomeApp.clearStarted();
        // The deposit shortcut starts a plugin screen hosting DepositFragment.
        AppDriver.click(main, R.id.recharge_layout);
        assertEquals("com.ty.allgame.ui.main.mine.deposit.DepositFragment", HomeApp.startedFragment());
        AppDriver.closeAll();
        // Clearing the token after closing every screen makes the next open start without a
        // logged-in member.
        TYUserSDK.with(main).clearToken();

        // null makes open take the guest path.
        MainActivity guest = HomeApp.open(null);
        List<String> shown = AppDriver.texts(guest);
        // A guest's greeting ends with the login prompt, the deposit and withdraw shortcuts stay,
        // and no "0.00" balance is shown.
        assertTrue(shown.toString(), shown.contains(text(guest, R.id.tvUserName)) && text(guest, R.id.tvUserName).endsWith("请登录")
                && shown.contains("存款") && shown.contains("取款") && !shown.contains("0.00"));
    }

    /** Back from a shortcut's screen, the home screen opens the next shortcut's screen. */
    @Test
    public void backFromAShortcutThenAnother() {
        MainActivity main = HomeApp.open(HomeApp.newAccount());
        HomeApp.dismissDialogs();
        HomeApp.clearStarted();
        AppDriver.click(main, R.id.recharge_layout);
        // The screen the deposit shortcut started.
        Activity deposit = AppDriver.next();
        // Going back returns to the main screen before the second shortcut is tapped.
        AppDriver.clickText(deposit, "返回");
        AppDriver.click(main, R.id.transfer_layout);
        Activity transfer = AppDriver.next();
        // The message argument describes the shown screen if the transfer screen never opened.
        assertNotNull(AppDriver.showing(), transfer);
        assertEquals("com.ty.allgame.ui.main.mine.transfer.TransferAndDrawMoneyFragment", transfer.getIntent().getStringExtra("fragment"));
    }

    /** C2: the banners come from the server; a VIP banner opens the H5 VIP page for this member. */
    @Test
    public void bannerOpensItsPage() {
        String name = HomeApp.newAccount();
        MainActivity main = HomeApp.open(name);
        ViewPager pager = main.findViewById(R.id.vp_image_title);
        // Waits until the banner adapter reports 3 + 2 pages for the server's banners.
        assertTrue(AppDriver.waitFor(() -> pager.getAdapter() != null && pager.getAdapter().getCount() == 3 + 2, 10000));
        HomeApp.dismissDialogs();
        HomeApp.clearStarted();
        View page = null;
        // The pager keeps neighbouring pages as children, so the page nearest the scroll position
        // is picked: with scrollX 1080 and children at left 0, 1080 and 2160, the child at 1080
        // wins.
        for (int i = 0; i < pager.getChildCount(); i++) {
            View child = pager.getChildAt(i);
            if (page == null || Math.abs(child.getLeft() - pager.getScrollX()) < Math.abs(page.getLeft() - pager.getScrollX())) {
                page = child;
            }
        }
        AppDriver.tap(page);
        Intent intent = HomeApp.started();
        assertEquals("com.ty.allgame.ui.main.sponsor.BrowserFragment", intent.getStringExtra("fragment"));
        // The Param travels nested under params, then bundle, then ui_param.
        Param param = (Param) intent.getBundleExtra("params").getBundle("bundle").getSerializable("ui_param");
        // The VIP page's URL carries the member's name, forward=vip and isApp=1.
        assertTrue(param.url, param.url.contains("name=" + name) && param.url.contains("forward=vip") && param.url.contains("isApp=1"));
    }

    /** C3: the notice marquee, its dialog and the announcement centre. */
    @Test
    public void noticesLeadToTheAnnouncementCentre() {
        // A guest is enough to see the notices.
        MainActivity main = HomeApp.open(null);
        RecyclerView marquee = main.findViewById(R.id.notice_title);
        // The marquee has rows once the notices have loaded.
        assertTrue(AppDriver.waitFor(() -> marquee.getChildCount() > 0, 10000));
        AppDriver.tap(marquee.getChildAt(0));
        Dialog notice = HomeApp.dialog();
        assertTrue(HomeApp.texts(notice).contains("查看全部"));
        // Drains earlier screens so next() opens the one the "view all" tap starts.
        HomeApp.clearStarted();
        HomeApp.click(notice, "查看全部");
        Activity centre = AppDriver.next();
        assertNotNull(centre);
        List<String> shown = AppDriver.texts(centre);
        assertTrue(shown.toString(), shown.contains("公告中心") && shown.contains("替身服务公告") && shown.contains("维护通知"));
        RecyclerView list = centre.findViewById(R.id.recycler_view);
        // The second row's tap opens a dialog with that notice's full text.
        AppDriver.tap(list.getChildAt(1));
        assertTrue(HomeApp.texts(HomeApp.dialog()).contains("替身服务没有定期维护。"));
    }

    /** C4: a member first sees the special notice, then the day's popular league, which leads to the sport choice. */
    @Test
    public void popUpNoticeThenHotLeague() {
        MainActivity main = HomeApp.open(HomeApp.newAccount());
        // The special notice arrives after login; the wait ends once its dialog is shown.
        assertTrue(AppDriver.waitFor(() -> HomeApp.dialog() != null && HomeApp.texts(HomeApp.dialog()).contains("欢迎"), 10000));
        Dialog special = HomeApp.dialog();
        // Closing the special notice brings up the popular-league dialog.
        HomeApp.click(special, "关闭公告");
        Dialog leagues = HomeApp.dialog();
        assertNotNull(leagues);
        assertTrue(HomeApp.texts(leagues).toString(), HomeApp.texts(leagues).contains("替身联赛"));
        // The league's button leads to a dialog offering WAP and APP.
        AppDriver.tap(leagues.findViewById(R.id.button_layout));
        Dialog choice = HomeApp.dialog();
        assertTrue(HomeApp.texts(choice).contains("WAP") && HomeApp.texts(choice).contains("APP"));
        assertNotNull(main);
    }

    /** C5: the platform list fills the tabs' tiles; a tap on a tab label shows its group, a swipe up the next. */
    @Test
    public void platformTabsShowTheServersPlatforms() {
        MainActivity main = HomeApp.open(null);
        // The platform list has loaded once the SPORT tile is visible.
        assertTrue(AppDriver.waitFor(() -> onScreen(main).contains("SPORT"), 10000));
        RadioGroup tabs = main.findViewById(R.id.rb_layout);
        // The sport tab is checked before any tab is tapped.
        assertEquals(R.id.rb_sport, tabs.getCheckedRadioButtonId());
        AppDriver.clickText(main, "真人");
        assertTrue(onScreen(main).toString(), AppDriver.waitFor(() -> onScreen(main).contains("AG"), 5000));
        // The checked radio button follows the tapped label.
        assertEquals("真人", ((TextView) main.findViewById(tabs.getCheckedRadioButtonId())).getText());
        AppDriver.clickText(main, "彩票");
        // On the lottery page the visible tiles must match this exact list in view-tree order.
        assertTrue(onScreen(main).toString(), AppDriver.waitFor(() -> onScreen(main).equals(Arrays.asList("SG", "LB", "KG", "BBINSOFT", "TCG")), 5000));
        AppDriver.swipe(main.findViewById(R.id.view_pager), 0.5f, 0.8f, 0.5f, 0.1f);
        assertTrue(onScreen(main).toString(), AppDriver.waitFor(() -> onScreen(main).contains("IMESPORTS"), 5000));
        assertEquals("电竞", ((TextView) main.findViewById(tabs.getCheckedRadioButtonId())).getText());
    }

    /** The platforms of the tiles a user sees (on the pager's shown page). */
    static List<String> onScreen(Activity activity) {
        // Tiles are gathered from every pager page, off-screen ones included.
        List<String> apis = new ArrayList<>();
        for (View tile : tiles(activity)) {
            // Only tiles that are shown and have a non-empty visible rectangle on screen count,
            // which drops tiles on pages out of view.
            if (tile.isShown() && tile.getGlobalVisibleRect(new Rect())) {
                apis.add(((GamePlatFormDataEntity.Data) tile.getTag()).api_name);
            }
        }
        return apis;
    }

    /** C6: a member launches a live casino game in the game page, then e-sports in its own page. */
    @Test
    public void launchAGame() {
        String name = HomeApp.newAccount();
        MainActivity main = HomeApp.open(name);
        // More than ten tiles means the platform list has loaded.
        assertTrue(AppDriver.waitFor(() -> tiles(main).size() > 10, 10000));
        HomeApp.dismissDialogs();
        HomeApp.clearStarted();
        // Sleeps past the window in which a game tap after login is dropped.
        HomeApp.pastFastClickWindow();
        AppDriver.clickText(main, "真人");
        assertTrue(AppDriver.waitFor(() -> onScreen(main).contains("AG"), 5000));
        AppDriver.tap(tile(main, "AG"));
        // peek waits for the started screen without taking it, so started() on the next line still
        // gets it.
        assertTrue(AppDriver.waitFor(() -> HomeApp.peek() != null, 10000));
        Intent game = HomeApp.started();
        assertEquals("com.ty.allgame.ui.main.home.WebViewHtmlFragment", game.getStringExtra("fragment"));
        Bundle params = game.getBundleExtra("params");
        assertEquals("AG", params.getString("type"));
        // The live casino game loads HTML whose content includes the platform's h5 game path.
        assertTrue(params.getString("html").contains("h5/game/AG"));

        // Sleeps past the same 1 s window again before the second game tap.
        HomeApp.pastFastClickWindow();
        AppDriver.clickText(main, "电竞");
        assertTrue(AppDriver.waitFor(() -> onScreen(main).contains("IMESPORTS"), 5000));
        AppDriver.tap(tile(main, "IMESPORTS"));
        assertTrue(AppDriver.waitFor(() -> HomeApp.peek() != null, 10000));
        Intent esports = HomeApp.started();
        // E-sports opens in a different web view fragment from the live casino game.
        assertEquals("com.ty.allgame.ui.main.home.X5WebviewFragment", esports.getStringExtra("fragment"));
        assertEquals("IMESPORTS", esports.getBundleExtra("params").getString("type"));
    }

    /** C10: pulling the home screen down loads the banners and the platforms again. */
    @Test
    public void pullToRefreshReloads() {
        MainActivity main = HomeApp.open(null);
        assertTrue(AppDriver.waitFor(() -> tiles(main).size() > 10, 10000));
        // Lets the first load finish, so the checks below can only pass through the refresh.
        AppDriver.idle(1000);
        // Emptying the banner cache and nulling the first live entertainment's data leave markers
        // that only a reload fills again.
        CacheUtil.getSp().put("banner_cache", "").apply();
        Game.liveEntertainments_long.get(0).setData(null);

        View layout = main.findViewById(R.id.swipe_layout);
        long t = SystemClock.uptimeMillis();
        // Pulls down the middle of the layout.
        float x = layout.getWidth() / 2f;
        layout.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, 10, 0));
        // Thirty moves from y 20 to 1180 in steps of 40, timed y ms after the down event, then an
        // up at 1200, which is a long pull down from near the top.
        for (int y = 20; y <= 1200; y += 40) {
            layout.dispatchTouchEvent(MotionEvent.obtain(t, t + y, MotionEvent.ACTION_MOVE, x, y, 0));
        }
        layout.dispatchTouchEvent(MotionEvent.obtain(t, t + 1300, MotionEvent.ACTION_UP, x, 1200, 0));
        // Both markers refilled shows the banners and the platforms were both reloaded.
        assertTrue(AppDriver.waitFor(() -> Game.liveEntertainments_long.get(0).getData() != null
                && !CacheUtil.getSp().getString("banner_cache", "").isEmpty(), 10000));
    }

    static List<View> tiles(Activity activity) {
        List<View> tiles = new ArrayList<>();
        // Collects from the content area's whole view tree, pages off screen included.
        collectTiles(activity.findViewById(R.id.content_district), tiles);
        return tiles;
    }

    /**
     * Walks depth first, adding a tagged view before its children; a tagged ViewGroup's
     * descendants are still searched.
     */
    private static void collectTiles(View view, List<View> tiles) {
        if (view.getTag() instanceof GamePlatFormDataEntity.Data) {
            tiles.add(view);
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                collectTiles(((ViewGroup) view).getChildAt(i), tiles);
            }
        }
    }

    /**
     * Returns the first tile whose platform has this api name, in view-tree order.
     */
    static View tile(Activity activity, String api) {
        for (View tile : tiles(activity)) {
            if (api.equals(((GamePlatFormDataEntity.Data) tile.getTag()).api_name)) {
                return tile;
            }
        }
        // The assertion error names the missing platform.
        throw new AssertionError("no tile " + api);
    }
}
