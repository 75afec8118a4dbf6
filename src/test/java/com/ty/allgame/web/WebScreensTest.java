/*
 * Starts the app, goes through the login screen as a guest into the main screen, and checks the
 * tutorial, customer-service and sponsor tabs and the WebView browser they open. tab() holds that
 * shared path. tapRow() lays out a list so its rows can be tapped, page() fetches a screen's
 * WebView, and request() builds a sub-resource request to hand to a WebView client. Loaded URLs
 * are read from Robolectric's shadow WebView and compared against the backend's base URL, which is
 * read once per class.
 */
package com.ty.allgame.web;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.net.Uri;
import android.webkit.WebResourceRequest;
import android.webkit.WebView;

import com.ty.allgame.AppDriver;
import com.ty.allgame.R;
import com.ty.allgame.base.PortraitFragmentPluginActivity;
import com.ty.allgame.ui.login.LoginAndRegisterActivity;
import com.ty.allgame.ui.main.MainActivity;
import com.ty.allgame.ui.main.sponsor.SponsorFragment;
import com.ty.allgame.utils.CacheUtil;
import com.tallenor.lib_web_service.ServiceConfig;

import org.junit.After;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.Collections;
import java.util.Map;

/** The tutorial, customer service and sponsor tabs and the H5 browser, from the app's start. */
@RunWith(RobolectricTestRunner.class)
public class WebScreensTest {

    /**
     * The backend's base URL. Every expected page address is built on it.
     */
    private static String base;

    @BeforeClass
    public static void backend() {
        base = AppDriver.backend().baseUrl();
    }

    @After
    public void endProcess() {
        AppDriver.endProcess();
    }

    /** A returning user opens the app, looks around as a guest and taps a tab of the main screen. */
    private static MainActivity tab(String title) {
        // Stored before launch so the start screen reads it. The login screen is then expected
        // within 20 s.
        CacheUtil.getSp().put("is_firstOpen", false).apply();
        AppDriver.launch();
        Activity login = AppDriver.nextOf(LoginAndRegisterActivity.class, 20000);
        AppDriver.click(login, R.id.tv_go_see);
        MainActivity main = AppDriver.nextOf(MainActivity.class, 20000);
        // Tabs are found by their visible title, so the main screen has to have drawn them before
        // the click.
        AppDriver.idle(600);
        AppDriver.clickText(main, title);
        AppDriver.idle(100);
        return main;
    }

    private static void tapRow(Activity activity, int listId, int position) {
        RecyclerView list = activity.findViewById(listId);
        // Robolectric does not lay views out on its own, and a RecyclerView creates row holders
        // only during layout. Without this measure-and-layout pass,
        // findViewHolderForAdapterPosition finds no holder and the tap fails. The 1080x1920 size
        // must fit the highest position asked for, row 3 here.
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 1920);
        AppDriver.tap(list.findViewHolderForAdapterPosition(position).itemView);
        AppDriver.idle(0);
    }

    private static WebView page(Activity activity) {
        WebView webView = activity.findViewById(R.id.webView);
        assertNotNull(webView);
        return webView;
    }

    /** A page's sub-resource request, as the WebView hands it to its client. */
    private static WebResourceRequest request(String url) {
        // A non-main-frame GET with no headers and no redirect, like an image fetch made by the
        // page.
        return new WebResourceRequest() {
            public Uri getUrl() { return Uri.parse(url); }
            public boolean isForMainFrame() { return false; }
            public boolean isRedirect() { return false; }
            public boolean hasGesture() { return false; }
            public String getMethod() { return "GET"; }
            public Map<String, String> getRequestHeaders() { return Collections.emptyMap(); }
        };
    }

    @Test
    public void tutorialListOpensItsPagesInTheBrowser() {
        MainActivity main = tab("教程");
        assertTrue(AppDriver.waitFor(() -> AppDriver.texts(main).contains("如何取款"), 10000));
        assertTrue(AppDriver.texts(main).contains("存款步骤"));

        // the entry without a page only says it is coming
        tapRow(main, R.id.message_list, 3);
        // The toast is the only result: no browser opens for that row.
        assertEquals("敬请期待", AppDriver.toast());

        tapRow(main, R.id.message_list, 0);
        Activity browser = AppDriver.next();
        assertTrue(browser instanceof PortraitFragmentPluginActivity);
        assertTrue(AppDriver.texts(browser).contains("如何存款"));
        // The tutorial page for row 0 is loaded with isApp=1&hide_head=1 appended.
        assertEquals(base + "h5/tutorial/1?isApp=1&hide_head=1", shadowOf(page(browser)).getLastLoadedUrl());
    }

    @Test
    public void browserClosesFromTheJavaScriptAndSendsDownloadsToTheSystemBrowser() {
        MainActivity main = tab("教程");
        assertTrue(AppDriver.waitFor(() -> AppDriver.texts(main).contains("如何转账"), 10000));
        tapRow(main, R.id.message_list, 1);
        Activity browser = AppDriver.next();
        WebView webView = page(browser);

        String apk = base + "h5/download/ebet";
        // A download started inside the page must leave the app as an ACTION_VIEW intent on the
        // same URL.
        shadowOf(webView).getDownloadListener().onDownloadStart(apk, "ua", "attachment", "application/vnd.android.package-archive", 10);
        Intent view = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, view.getAction());
        assertEquals(apk, view.getDataString());

        ((ServiceConfig.InJavaScript) shadowOf(webView).getJavascriptInterface("nativeMethod")).callGoBack();
        assertTrue(browser.isFinishing());
    }

    @Test
    public void serviceListAsksForPermissionsThenOpensTheServicePage() {
        MainActivity main = tab("客服");
        assertTrue(AppDriver.waitFor(() -> AppDriver.texts(main).contains("7x24小时为您服务"), 10000));
        assertTrue(AppDriver.texts(main).contains("主线繁忙时使用"));

        tapRow(main, R.id.rvServiceList, 0);
        // Without camera and storage permissions, the first tap only shows this toast and opens
        // nothing.
        assertEquals("请授予应用相机、内存访问权限", AppDriver.toast());

        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA,
                Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        tapRow(main, R.id.rvServiceList, 0);
        Activity service = AppDriver.next();
        assertTrue(AppDriver.texts(service).contains("客服"));
        // Unlike the tutorial, the service page is loaded with no query string.
        assertEquals(base + "h5/service/1", shadowOf(page(service)).getLastLoadedUrl());
    }

    @Test
    public void sponsorTabShowsTheToolbarOnAClubPageAndHidesItOnBack() {
        MainActivity main = tab("赞助");
        View sponsor = AppDriver.fragment(main, SponsorFragment.class).getView();
        View toolbar = sponsor.findViewById(R.id.tool_bar);
        View tabs = main.findViewById(R.id.magic_indicator);
        WebView webView = sponsor.findViewById(R.id.webView);
        assertTrue(AppDriver.waitFor(() -> (base + "h5/page/sponsor").equals(shadowOf(webView).getLastLoadedUrl()), 10000));
        // The toolbar stays hidden while the sponsor top page is showing.
        assertEquals(View.GONE, toolbar.getVisibility());

        // the page opens a club's sub-page (the shadow WebView keeps its history as told)
        shadowOf(webView).pushEntryToHistory(base + "h5/page/sponsor");
        webView.loadUrl(base + "h5/page/sponsor/monaco");
        shadowOf(webView).pushEntryToHistory(base + "h5/page/sponsor/monaco");
        // The toolbar is expected to change only after a sub-resource request passes through the
        // page's client and queued work runs.
        shadowOf(webView).getWebViewClient().shouldInterceptRequest(webView, request(base + "static/img/banner_1.png"));
        AppDriver.idle(0);
        assertEquals(View.VISIBLE, toolbar.getVisibility());
        assertEquals(View.GONE, tabs.getVisibility());

        // The left title button goes back one page inside the WebView. It must not finish the
        // activity, and the toolbar hides again while the tabs return.
        AppDriver.tap(sponsor.findViewById(R.id.tv_title_left));
        AppDriver.idle(0);
        assertEquals(View.GONE, toolbar.getVisibility());
        assertEquals(View.VISIBLE, tabs.getVisibility());
        assertEquals(1, shadowOf(webView).getGoBackInvocations());
        assertFalse(main.isFinishing());
    }
}
