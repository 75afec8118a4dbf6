/*
 * Runs NetConfigInterceptor inside a plain OkHttpClient against three local servers that share one
 * dispatcher. The first test registers the three as the host list and lets PreInfoMananger pick a
 * current host from a pre-info load. It then sends one API request and checks that the 403 and 502
 * answers are retried on the other hosts. It also checks that every host saw the path once, that
 * the SDK interceptor saw each answer in order, and that the final URL is on the current host. The
 * second test checks that a host outside the list gets no retry.
 */
package com.common.config;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Application;

import com.common.TYSdk;
import com.common.base.BuildVersion;
import com.common.entity.Host;
import com.common.enums.AppType;
import com.common.manager.PreInfoMananger;
import com.common.template.TYInterceptor;
import com.melnemex.yabonet.YaboNet;
import com.tallenor.framework.YaboLib;

import java.net.InetAddress;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.atomic.AtomicInteger;

import okhttp3.Interceptor;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;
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
 * N1: an answer 403 or 502 from one of the API hosts is retried on another host of the list, the
 * new host becomes the current one, and every answer reaches the app's interceptors once.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class NetConfigInterceptorTest {

    /**
     * Every server started by server() is kept here so tearDown shuts each one down.
     */
    private final List<MockWebServer> servers = new ArrayList<>();

    /** A server on loopback whose answers come from dispatcher and whose paths are kept. */
    private MockWebServer server(final Dispatcher dispatcher, final List<String> paths) throws Exception {
        MockWebServer server = new MockWebServer();
        server.setDispatcher(new Dispatcher() {
            @Override
            public MockResponse dispatch(RecordedRequest request) throws InterruptedException {
                // The path is recorded before the answer is chosen, so pre-info and failed
                // requests are listed per server too.
                paths.add(request.getPath());
                return dispatcher.dispatch(request);
            }
        });
        // Port 0 picks a free loopback port, and base() reads it back.
        server.start(InetAddress.getByName("127.0.0.1"), 0);
        servers.add(server);
        return server;
    }

    private static String base(MockWebServer server) {
        // Ends with a slash, so a relative path such as "api/v1/..." can be appended directly.
        return "http://127.0.0.1:" + server.getPort() + "/";
    }

    @After
    public void tearDown() throws Exception {
        for (MockWebServer server : servers) {
            server.shutdown();
        }
    }

    @Test
    public void retriesOnAnotherHostOn403And502() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        YaboLib.init(app);
        YaboNet.initConfig(app);

        // The first call of the test (the pre-info below) and the third API call succeed; the
        // first API call gets 403 and the second 502, whichever host they reach.
        final AtomicInteger apiCalls = new AtomicInteger();
        Dispatcher dispatcher = new Dispatcher() {
            @Override
            public MockResponse dispatch(RecordedRequest request) {
                // Pre-info requests do not count toward apiCalls, so the 403/502/200 sequence
                // belongs to API requests alone.
                if (request.getPath().contains("getPreInfo")) {
                    return new MockResponse().setBody("{\"status_code\":\"6000\",\"data\":{}}");
                }
                // One counter serves all three servers: the order of requests, not the server,
                // picks the answer.
                switch (apiCalls.incrementAndGet()) {
                    case 1:
                        return new MockResponse().setResponseCode(403);
                    case 2:
                        return new MockResponse().setResponseCode(502);
                    default:
                        return new MockResponse().setBody("{\"status_code\":\"6000\"}");
                }
            }
        };
        // Synchronized because each server records from its own thread while the test reads on
        // another.
        List<String> pathsA = Collections.synchronizedList(new ArrayList<String>());
        List<String> pathsB = Collections.synchronizedList(new ArrayList<String>());
        List<String> pathsC = Collections.synchronizedList(new ArrayList<String>());
        MockWebServer a = server(dispatcher, pathsA), b = server(dispatcher, pathsB), c = server(dispatcher, pathsC);
        List<Host> hosts = Arrays.asList(new Host(base(a), ""), new Host(base(b), ""), new Host(base(c), ""));

        // Filled by the SDK interceptor below, one code per answer.
        final List<Integer> reported = Collections.synchronizedList(new ArrayList<Integer>());
        TYSdk.config().buildVersion(BuildVersion.DEBUG).setAppType(AppType.ALL_GAME_AGENT).host(hosts)
                .addHttpInterceptors(new TYInterceptor() {
                    @Override
                    public void intercept(Interceptor.Chain chain, Request request, Response response, long duration) {
                        reported.add(response.code());
                    }
                });
        // A debug build keeps the initial hosts and makes the one that answered the pre-info
        // current (the first one, unless an earlier load of this process left another index).
        PreInfoMananger.getInstance().init(hosts);
        PreInfoMananger.getInstance().loadPreInfo(true);
        long end = System.currentTimeMillis() + 5000;
        // Pumps the main looper until the pre-info load has made one of the listed hosts current,
        // for at most 5 seconds.
        while (!hosts.contains(PreInfoMananger.getInstance().getCurrentHost()) && System.currentTimeMillis() < end) {
            ShadowLooper.idleMainLooper();
            Thread.sleep(5);
        }
        Host first = PreInfoMananger.getInstance().getCurrentHost();
        assertTrue(hosts.contains(first));

        // Only NetConfigInterceptor is added, so retries and host switching come from it alone.
        OkHttpClient client = new OkHttpClient.Builder().addInterceptor(new NetConfigInterceptor()).build();
        // execute() is synchronous, so all retries have happened by the time it returns.
        Response response = client.newCall(new Request.Builder().url(first.domain + "api/v1/wap/userinfo?x=1").build()).execute();
        assertEquals(200, response.code());
        response.close();

        // Each host was asked once for the API path, and the one that answered is now current.
        String api = "/api/v1/wap/userinfo?x=1";
        for (List<String> paths : Arrays.asList(pathsA, pathsB, pathsC)) {
            List<String> apiPaths = new ArrayList<>(paths);
            // remove(Object) drops only the first pre-info path; what remains must be the API path
            // alone.
            apiPaths.remove("/api/v1/Static/getPreInfo");
            assertEquals(Collections.singletonList(api), apiPaths);
        }
        // Each code appears once and in request order, so every answer, including the two that
        // were retried, reached the SDK interceptor exactly once.
        assertEquals(Arrays.asList(403, 502, 200), reported);
        // The request that finally succeeded was sent to the host that is now current.
        assertEquals(PreInfoMananger.getInstance().getCurrentHost().domain + "api/v1/wap/userinfo?x=1",
                response.request().url().toString());
    }

    @Test
    public void aHostOutsideTheListIsNotRetried() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        YaboLib.init(app);
        YaboNet.initConfig(app);
        List<String> listedPaths = Collections.synchronizedList(new ArrayList<String>());
        List<String> otherPaths = Collections.synchronizedList(new ArrayList<String>());
        MockWebServer listed = server(new Dispatcher() {
            @Override
            public MockResponse dispatch(RecordedRequest request) {
                return new MockResponse().setBody("ok");
            }
        }, listedPaths);
        MockWebServer other = server(new Dispatcher() {
            @Override
            public MockResponse dispatch(RecordedRequest request) {
                return new MockResponse().setResponseCode(502);
            }
        }, otherPaths);
        // Only the first server is listed; the second stays outside the host list.
        List<Host> hosts = Collections.singletonList(new Host(base(listed), ""));
        TYSdk.config().buildVersion(BuildVersion.DEBUG).setAppType(AppType.ALL_GAME_AGENT).host(hosts);
        PreInfoMananger.getInstance().init(hosts);

        OkHttpClient client = new OkHttpClient.Builder().addInterceptor(new NetConfigInterceptor()).build();
        Response response = client.newCall(new Request.Builder().url(base(other) + "page").build()).execute();
        // The 502 from the unlisted host is returned as it is.
        assertEquals(502, response.code());
        response.close();
        assertEquals(Collections.singletonList("/page"), otherPaths);
        // The listed host got no request at all, so no retry moved there.
        assertEquals(0, listedPaths.size());
    }
}
