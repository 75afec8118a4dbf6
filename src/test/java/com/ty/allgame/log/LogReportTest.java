/*
 * Builds OkHttp request and response pairs by hand and passes them to
 * LogReportUtil.reportNormalRequest. A MockWebServer on a loopback port is set as the log host,
 * and the test checks which answers get posted and what the posted form holds. The single API host
 * is registered with both TYSdk's config and PreInfoMananger, so a URL on any other port counts as
 * an unknown host. tearDown clears the log host setting and shuts the server down.
 */
package com.ty.allgame.log;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Application;

import com.common.TYSdk;
import com.common.base.BuildVersion;
import com.common.config.HostSettings;
import com.common.entity.Host;
import com.common.enums.AppType;
import com.common.manager.PreInfoMananger;
import com.melnemex.yabonet.YaboNet;
import com.tallenor.framework.YaboLib;

import java.net.InetAddress;
import java.net.URLDecoder;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.TimeUnit;

import okhttp3.FormBody;
import okhttp3.Protocol;
import okhttp3.Request;
import okhttp3.Response;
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
 * N5: a failed answer (not 200) from one of the API hosts is posted to the log host (a setting),
 * with the login password and the X-API-TOKEN header left out; a 200 answer or another host's
 * answer is not reported.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class LogReportTest {

    /**
     * Created inside the test and shut down in tearDown; it records every post the reporter makes.
     */
    private MockWebServer logHost;

    @After
    public void tearDown() throws Exception {
        HostSettings.setLogHost(null);
        logHost.shutdown();
    }

    /**
     * Every task carries an X-API-TOKEN header and a form with name and password, so the report
     * can be checked for what it leaves out. Every task's error code is -1.
     */
    private static LogTask task(String url, int code) {
        Request request = new Request.Builder().url(url).header("X-API-TOKEN", "secret-token")
                .post(new FormBody.Builder().add("name", "bob").add("password", "pw123").build()).build();
        Response response = new Response.Builder().request(request).protocol(Protocol.HTTP_1_1)
                .code(code).message("status").build();
        // The response keeps the request it answers, and only the status code varies between
        // tasks.
        return LogTask.newTask().setRequest(request).setResponse(response).setErrorCode(-1);
    }

    /**
     * Runs the main looper every 5 ms until millis of wall time have passed, giving any report the
     * chance to be posted before the request count is read.
     */
    private static void idle(long millis) throws InterruptedException {
        long end = System.currentTimeMillis() + millis;
        while (System.currentTimeMillis() < end) {
            ShadowLooper.idleMainLooper();
            Thread.sleep(5);
        }
    }

    @Test
    public void onlyFailedAnswersOfKnownHostsAreReported() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        YaboLib.init(app);
        YaboNet.initConfig(app);
        logHost = new MockWebServer();
        logHost.enqueue(new MockResponse().setBody("logged"));
        // Port 0 lets the server pick a free port, which getPort() then reads back for the host
        // setting.
        logHost.start(InetAddress.getByName("127.0.0.1"), 0);
        HostSettings.setLogHost("http://127.0.0.1:" + logHost.getPort());

        // The API host is never contacted: the answers below are made here.
        String apiHost = "http://127.0.0.1:1/";
        List<Host> hosts = Collections.singletonList(new Host(apiHost, ""));
        TYSdk.config().buildVersion(BuildVersion.DEBUG).setAppType(AppType.ALL_GAME_AGENT).host(hosts);
        PreInfoMananger.getInstance().init(hosts);

        // Two answers must be ignored: a 200 from the known host, and a 500 from port 2, which is
        // not in the host list. After 300 ms of idling, the log host must have seen no request.
        LogReportUtil.reportNormalRequest(task(apiHost + "api/v2/login", 200));
        LogReportUtil.reportNormalRequest(task("http://127.0.0.1:2/api/v2/login", 500));
        idle(300);
        assertEquals(0, logHost.getRequestCount());

        LogReportUtil.reportNormalRequest(task(apiHost + "api/v2/login", 500));
        // The post is sent from the main looper.
        RecordedRequest posted = null;
        // Up to 500 rounds of looper idling, each followed by a 10 ms wait, give the post about
        // five seconds to arrive.
        for (int i = 0; posted == null && i < 500; i++) {
            ShadowLooper.idleMainLooper();
            posted = logHost.takeRequest(10, TimeUnit.MILLISECONDS);
        }
        assertEquals("POST", posted.getMethod());
        // The report goes to the log host's /login path, not to the API path it describes.
        assertEquals("/login", posted.getPath());
        String form = posted.getBody().readUtf8();
        String body = null;
        // The form field named body is URL-encoded twice, so it is decoded twice. For example, a
        // quote becomes %22 and then %2522 in the form.
        for (String pair : form.split("&")) {
            if (pair.startsWith("body=")) {
                body = URLDecoder.decode(URLDecoder.decode(pair.substring(5), "UTF-8"), "UTF-8");
            }
        }
        assertTrue(form, body != null);
        // The decoded JSON must hold flags "1", the status "500" as a string, the name from the
        // form and the full request URL. It must hold neither the token value nor the password.
        assertTrue(body, body.contains("\"flags\":\"1\""));
        assertTrue(body, body.contains("\"responseHttpCode\":\"500\""));
        assertTrue(body, body.contains("\"userName\":\"bob\""));
        assertTrue(body, body.contains(apiHost + "api/v2/login"));
        assertFalse(body, body.contains("secret-token"));
        assertFalse(body, body.contains("pw123"));
        // The form also carries h1 and h2 fields beside body.
        assertTrue(form, form.contains("h1=") && form.contains("h2="));
    }
}
