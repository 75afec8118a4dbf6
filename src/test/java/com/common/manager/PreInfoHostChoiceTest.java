/*
 * Drives the SDK's pre-info start-up against local MockWebServer instances on loopback and checks
 * which host it settles on and what it keeps from the answer. Each server records every path it is
 * asked for and answers with one fixed response, so a test can assert both what was asked and how
 * many times. The tests poll with a five-second cap and idle Robolectric's main looper while
 * waiting, because listener results are delivered there. tearDown resets the location host and
 * shuts down every server, so a later test in the same process does not reach a closed port.
 */
package com.common.manager;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Application;

import com.common.TYSdk;
import com.common.base.BuildVersion;
import com.common.base.H5Type;
import com.common.base.net.TYError;
import com.common.config.HostSettings;
import com.common.entity.Host;
import com.common.entity.PreinfoBean;
import com.common.enums.AppType;
import com.melnemex.yabonet.YaboNet;
import com.tallenor.framework.YaboLib;

import java.net.InetAddress;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import okhttp3.mockwebserver.Dispatcher;
import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;
import okhttp3.mockwebserver.RecordedRequest;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowLooper;

/**
 * N1/N2: TYSdk.config()...init() asks the initial hosts in turn for the pre-info, keeps only the
 * active domains of the answer, makes the first one the base URL, caches the H5 links and tells
 * the listeners once the location check has allowed access.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class PreInfoHostChoiceTest {

    /**
     * Every server made by server() is added here so tearDown can shut all of them down, whether
     * the test passed or not.
     */
    private final List<MockWebServer> servers = new ArrayList<>();

    private MockWebServer server(final MockResponse answer, final List<String> paths) throws Exception {
        MockWebServer server = new MockWebServer();
        server.setDispatcher(new Dispatcher() {
            @Override
            public MockResponse dispatch(RecordedRequest request) {
                paths.add(request.getPath());
                return answer;
            }
        });
        server.start(InetAddress.getByName("127.0.0.1"), 0);
        servers.add(server);
        return server;
    }

    private static String base(MockWebServer server) {
        return "http://127.0.0.1:" + server.getPort() + "/";
    }

    @After
    public void tearDown() throws Exception {
        // The location host is set through a static call, so it outlives the test unless cleared
        // here.
        HostSettings.setLocationHost(null);
        for (MockWebServer server : servers) {
            server.shutdown();
        }
    }

    /**
     * Finds this test's own answer: it has exactly three domain-group entries (one inactive, two
     * active). A bean left by an earlier test has a different group and does not end the wait.
     */
    private static boolean answered(List<PreinfoBean> results) {
        for (PreinfoBean bean : results) {
            if (bean.getDomainGroup().size() == 3) {
                return true;
            }
        }
        return false;
    }

    @Test
    public void firstActiveDomainOfTheFirstAnsweringHostBecomesTheBaseUrl() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        YaboLib.init(app);
        YaboNet.initConfig(app);

        // Two active domains and an inactive one: only the active ones are kept, in order. They
        // are never asked anything here.
        String active1 = "http://127.0.0.1:1/", active2 = "http://127.0.0.1:2";
        // The first entry has domain_status "0" and must be dropped. active2 has no trailing
        // slash, and the later assertion expects it stored with "/" added.
        String preInfo = "{\"status_code\":\"6000\",\"data\":{"
                + "\"domain_group\":[{\"domain\":\"http://127.0.0.1:3/\",\"domain_status\":\"0\",\"token\":\"\"},"
                + "{\"domain\":\"" + active1 + "\",\"domain_status\":\"1\",\"token\":\"\"},"
                + "{\"domain\":\"" + active2 + "\",\"domain_status\":\"1\",\"token\":\"\"}],"
                + "\"h5_urls\":[{\"name\":\"h5_domain\",\"url\":\"http://127.0.0.1:4/h5\"}],"
                + "\"customer_service\":[{\"name\":\"customer_service_main\",\"url\":\"http://127.0.0.1:4/cs\"}],"
                + "\"serviceList\":[{\"name\":\"a\",\"url\":\"http://127.0.0.1:4/s\",\"intro\":\"i\"}]}}";
        // Written by the servers' threads and read by the test thread, hence synchronized.
        List<String> downPaths = Collections.synchronizedList(new ArrayList<String>());
        List<String> upPaths = Collections.synchronizedList(new ArrayList<String>());
        List<String> locationPaths = Collections.synchronizedList(new ArrayList<String>());
        // Answers 500, so the SDK must go on to the second host. downPaths later shows it was
        // asked exactly once.
        MockWebServer down = server(new MockResponse().setResponseCode(500), downPaths);
        MockWebServer up = server(new MockResponse().setBody(preInfo), upPaths);
        MockWebServer location = server(new MockResponse().setBody(
                "{\"status_code\":\"6000\",\"data\":{\"result\":\"allow\",\"ip\":\"127.0.0.1\"}}"), locationPaths);
        // Points the access check at the local server, which answers "allow" so the listeners get
        // notified.
        HostSettings.setLocationHost(base(location));

        final List<PreinfoBean> results = new ArrayList<>();
        final List<TYError> errors = new ArrayList<>();
        TYSdk.app().getPreInfo().addListener(new OnPreInfoResultListener() {
            @Override
            public void success(PreinfoBean bean) {
                results.add(bean);
            }

            @Override
            public void fails(TYError error) {
                errors.add(error);
            }
        });

        // The host order matters: the failing server comes first, so reaching the answering one
        // proves the hosts are tried in turn.
        TYSdk.config().buildVersion(BuildVersion.HTTP_RELEASE).setAppType(AppType.ALL_GAME_AGENT)
                .host(Arrays.asList(new Host(base(down), ""), new Host(base(up), "")))
                .init(app);
        // Waits for this answer: a pre-info left by an earlier test of the same process may be
        // reported first, as soon as the location check answers.
        long end = System.currentTimeMillis() + 5000;
        // Stops on this test's answer, on any error, or after five seconds. The assertions below
        // then report which of these happened.
        while (!answered(results) && errors.isEmpty() && System.currentTimeMillis() < end) {
            ShadowLooper.idleMainLooper();
            Thread.sleep(5);
        }

        assertEquals(Collections.<TYError>emptyList(), errors);
        assertTrue(answered(results));
        // Each initial host was asked for the pre-info exactly once, and the location check ran
        // once.
        assertEquals(Collections.singletonList("/api/v1/Static/getPreInfo"), downPaths);
        assertEquals(Collections.singletonList("/api/v1/Static/getPreInfo"), upPaths);
        assertEquals(Collections.singletonList("/api/v1/wap/location"), locationPaths);
        assertEquals("allow", TYSdk.app().checkAccessLimit().getInfo().getResult());

        // The base URL is the first active domain of the answer, not the server that gave the
        // answer.
        assertEquals(active1, YaboNet.getConfig().getBaseUrl());
        assertEquals(active1, TYSdk.app().getPreInfo().getCurrentHost().domain);
        // the kept domains reach the disk cache on a background thread
        end = System.currentTimeMillis() + 5000;
        // The main looper is not idled here because the write to the disk cache happens on a
        // background thread.
        while (TYSdk.app().getPreInfo().getHostList().size() != 2 && System.currentTimeMillis() < end) {
            Thread.sleep(5);
        }
        List<Host> kept = TYSdk.app().getPreInfo().getHostList();
        assertEquals(2, kept.size());
        assertEquals(active1, kept.get(0).domain);
        // The second active domain comes back with a trailing slash added, although the answer had
        // none.
        assertEquals(active2 + "/", kept.get(1).domain);

        assertEquals("http://127.0.0.1:4/h5", TYSdk.app().getPreInfo().getH5Url(H5Type.H5_DOMAIN));
        assertEquals("http://127.0.0.1:4/cs", TYSdk.app().getPreInfo().getH5Url(H5Type.CUSTOMER_SERVICE_MAIN));
        // An H5 type that is absent from h5_urls gives null rather than a default.
        assertNull(TYSdk.app().getPreInfo().getH5Url(H5Type.SPONSOR_LINK));
        assertNotNull(TYSdk.app().getPreInfo().getServiceList());
        assertEquals("i", TYSdk.app().getPreInfo().getServiceList().get(0).getIntro());
    }

    @Test
    public void aLoadAfterTheHostListShrankStartsAgainFromTheFirstHost() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        YaboLib.init(app);
        YaboNet.initConfig(app);
        List<String> downPaths = Collections.synchronizedList(new ArrayList<String>());
        List<String> upPaths = Collections.synchronizedList(new ArrayList<String>());
        MockWebServer down = server(new MockResponse().setResponseCode(500), downPaths);
        // An answer with an empty data object still counts as a success for the listener.
        MockWebServer up = server(new MockResponse().setBody("{\"status_code\":\"6000\",\"data\":{}}"), upPaths);
        final List<PreinfoBean> results = Collections.synchronizedList(new ArrayList<PreinfoBean>());
        TYSdk.app().getPreInfo().addListener(new OnPreInfoResultListener() {
            @Override
            public void success(PreinfoBean bean) {
                results.add(bean);
            }

            @Override
            public void fails(TYError error) {
            }
        });

        // The second host answers the first load; a debug build then makes the first one current.
        Host downHost = new Host(base(down), ""), upHost = new Host(base(up), "");
        TYSdk.config().buildVersion(BuildVersion.DEBUG).setAppType(AppType.ALL_GAME_AGENT)
                .host(Arrays.asList(downHost, upHost)).init(app);
        long end = System.currentTimeMillis() + 5000;
        // The wait relies on Host.equals, since getCurrentHost returns a Host that is compared
        // against downHost.
        while (!downHost.equals(TYSdk.app().getPreInfo().getCurrentHost()) && System.currentTimeMillis() < end) {
            ShadowLooper.idleMainLooper();
            Thread.sleep(5);
        }
        // During the first load, the answering host was asked only once.
        assertEquals(1, upPaths.size());

        // Then only that host is left, and the next load still asks it and reports its answer.
        results.clear();
        // The new list no longer holds downHost, which is the current host at this point.
        TYSdk.app().getPreInfo().init(Collections.singletonList(upHost));
        TYSdk.app().getPreInfo().loadPreInfo(true);
        end = System.currentTimeMillis() + 5000;
        // Waits for both the second request to upHost and a delivered result, because either one
        // alone does not show the load completed.
        while ((upPaths.size() < 2 || results.isEmpty()) && System.currentTimeMillis() < end) {
            ShadowLooper.idleMainLooper();
            Thread.sleep(5);
        }
        assertEquals(2, upPaths.size());
        assertFalse(results.isEmpty());
    }
}
