/*
 * Checks how OnCommonCallback turns a network answer into either data or a typed TYError. Each
 * case enqueues one answer on a local MockWebServer, calls a one-method API against it through
 * YaboNet with a Recorder, and pumps the main looper until exactly one callback arrives. A second
 * test calls onError directly to check the mapping of an unknown host.
 */
package com.common.base.net;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Application;

import com.common.R;
import com.common.base.entity.BaseEntity;
import com.common.utils.HttpStatusUtils;
import com.melnemex.yabonet.YaboNet;
import com.melnemex.yabonet.exception.ErrorMessage;
import com.melnemex.yabonet.exception.YaboNetError;
import com.melnemex.yabonet.http.GET;
import com.melnemex.yabonet.request.YaboCall;
import com.tallenor.framework.YaboLib;

import java.net.InetAddress;
import java.net.UnknownHostException;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowLooper;

/**
 * How an answer becomes what the screens get through OnCommonCallback: data of an ok envelope,
 * a TYServiceError with the server's code and message, or a TYHttpError with the HTTP code or
 * a local 11xxx code and a user message (ErrorFactory, HttpStatusUtils).
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class ErrorMappingTest {

    /**
     * Target of the envelope's data object; the ok answer's name field is read back from it.
     */
    public static class Item {
        String name;
    }

    interface TestApi {
        /**
         * A relative path; each call sets the mock server's address as its base URL.
         */
        @GET("item")
        YaboCall<BaseEntity<Item>> item();
    }

    /**
     * Stores whatever reaches onSuccess or fails. With throwOnSuccess set, onSuccess throws
     * instead, acting as a screen that fails on good data.
     */
    static class Recorder extends OnCommonCallback<Item> {
        final List<Item> data = new ArrayList<>();
        final List<TYError> errors = new ArrayList<>();
        boolean throwOnSuccess;

        @Override
        public void onSuccess(Item item) throws Exception {
            if (throwOnSuccess) {
                throw new IllegalStateException("screen failed");
            }
            data.add(item);
        }

        @Override
        public void fails(TYError error) {
            errors.add(error);
        }
    }

    private MockWebServer server;
    private String baseUrl;
    private Application app;

    @Before
    public void setUp() throws Exception {
        app = RuntimeEnvironment.getApplication();
        // The library and the network config are set up before any call is created.
        YaboLib.init(app);
        YaboNet.initConfig(app);
        server = new MockWebServer();
        // Port 0 takes any free port on loopback, and baseUrl is built from the port chosen.
        server.start(InetAddress.getByName("127.0.0.1"), 0);
        baseUrl = "http://127.0.0.1:" + server.getPort() + "/";
    }

    @After
    public void tearDown() throws Exception {
        server.shutdown();
    }

    private Recorder call(MockResponse answer, boolean throwOnSuccess, int readTimeoutMs) throws Exception {
        server.enqueue(answer);
        Recorder recorder = new Recorder();
        recorder.throwOnSuccess = throwOnSuccess;
        YaboCall<BaseEntity<Item>> call = YaboNet.create(TestApi.class).item().baseUrl(baseUrl);
        if (readTimeoutMs > 0) {
            // A read timeout is set only for a positive value; 0 keeps the default.
            call.readTimeout(readTimeoutMs);
        }
        call.getRxResult().subscribe(recorder);
        long end = System.currentTimeMillis() + 5000;
        // Idling the main looper lets callbacks posted to it run. The loop stops at the first
        // result or after 5 seconds.
        while (recorder.data.isEmpty() && recorder.errors.isEmpty() && System.currentTimeMillis() < end) {
            ShadowLooper.idleMainLooper();
            Thread.sleep(5);
        }
        // Exactly one of data or error must have arrived, never both and never none.
        assertEquals(1, recorder.data.size() + recorder.errors.size());
        return recorder;
    }

    @Test
    public void answersBecomeDataOrTypedErrors() throws Exception {
        // status_code "6000" marks an ok envelope, so its data object is delivered.
        Recorder ok = call(new MockResponse().setBody("{\"status_code\":\"6000\",\"data\":{\"name\":\"a\"}}"), false, 0);
        assertEquals("a", ok.data.get(0).name);

        // A refused envelope keeps the server's code and message.
        Recorder refused = call(new MockResponse().setBody("{\"status_code\":\"429\",\"message\":\"too many\"}"), false, 0);
        TYError error = refused.errors.get(0);
        assertTrue(error instanceof TYServiceError);
        assertEquals(429, error.getCode());
        assertEquals("too many", error.getMessage());
        // The error also carries the request it came from.
        assertEquals(baseUrl + "item", error.getRequest().url().toString());

        // An HTTP error keeps its code and gets the user message for it.
        Recorder notFound = call(new MockResponse().setResponseCode(404), false, 0);
        assertTrue(notFound.errors.get(0) instanceof TYHttpError);
        assertEquals(404, notFound.errors.get(0).getCode());
        assertEquals(HttpStatusUtils.getErrorMessage("404"), notFound.errors.get(0).getMessage());

        // A body that cannot be read as the envelope: 11000.
        Recorder unreadable = call(new MockResponse().setBody("not json"), false, 0);
        assertEquals(11000, unreadable.errors.get(0).getCode());

        // A timeout: 11002.
        Recorder slow = call(new MockResponse().setBody("{\"status_code\":\"6000\"}")
                .setBodyDelay(1500, TimeUnit.MILLISECONDS), false, 300);
        assertEquals(11002, slow.errors.get(0).getCode());
        assertEquals(app.getString(R.string.timeout_error), slow.errors.get(0).getMessage());

        // The screen's own failure on good data: 11007, with the cause kept.
        Recorder broken = call(new MockResponse().setBody("{\"status_code\":\"6000\",\"data\":{\"name\":\"a\"}}"), true, 0);
        assertEquals(11007, broken.errors.get(0).getCode());
        // The exception thrown by onSuccess is kept as the root cause.
        assertTrue(broken.errors.get(0).getRootException() instanceof IllegalStateException);
    }

    @Test
    public void unknownHostMapsTo11004() {
        Recorder recorder = new Recorder();
        // The cause decides the code: an UnknownHostException inside maps to 11004, not to the
        // 11005 given in the ErrorMessage.
        recorder.onError(new YaboNetError(null, new ErrorMessage(11005, "x", new UnknownHostException("h")), null));
        assertEquals(11004, recorder.errors.get(0).getCode());
        assertEquals(app.getString(R.string.unknow_host), recorder.errors.get(0).getMessage());
    }
}
