/*
 * Exercises YaboNet's request rules through an annotated interface built by YaboNet.create:
 * duplicate suppression, cache modes, retries, re-sending after a cancel, error codes and
 * parameter encoding. Each test gets a fresh MockWebServer on loopback, whose queued responses are
 * served in order, and each call sets its base URL to that server. Recorder collects the
 * callbacks. await idles Robolectric's main looper until the expected count is reached, then
 * asserts the count, so a test fails if too few callbacks arrive within five seconds.
 */
package com.melnemex.yabonet;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Application;

import com.melnemex.yabonet.bean.RxResponse;
import com.melnemex.yabonet.cache.CacheMode;
import com.melnemex.yabonet.callback.OnCallBack;
import com.melnemex.yabonet.exception.ErrorMessage;
import com.melnemex.yabonet.exception.HttpException;
import com.melnemex.yabonet.exception.JsonParseException;
import com.melnemex.yabonet.http.GET;
import com.melnemex.yabonet.http.Url;
import com.melnemex.yabonet.request.YaboCall;

import io.reactivex.subscribers.TestSubscriber;

import java.net.InetAddress;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.concurrent.TimeUnit;

import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;
import okhttp3.mockwebserver.RecordedRequest;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowLooper;

import retrofit2.http.DELETE;
import retrofit2.http.Path;

/**
 * The request rules the app's jobs rest on, each against a local server on loopback. A plain
 * Application keeps the app's own start-up out of these library tests.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class YaboNetRulesTest {

    /**
     * Target of the JSON answers: {"name":"first"} fills name, and an empty body cannot be parsed
     * into it.
     */
    public static class Item {
        String name;
    }

    /**
     * Mixes YaboNet's own GET and Url annotations with Retrofit's DELETE and Path, so both kinds
     * are checked to be read by create.
     */
    interface TestApi {
        @GET("item")
        YaboCall<Item> item();

        @GET("text")
        YaboCall<String> text();

        @DELETE("bank/{name}")
        YaboCall<String> deleteBank(@Path("name") String name);

        @GET
        YaboCall<String> byUrl(@Url String url);
    }

    /**
     * errors and errorData grow together, so the same index gives an error's message and the data
     * handed with it.
     */
    static class Recorder<T> implements OnCallBack<T> {
        final List<T> successes = new ArrayList<>();
        final List<ErrorMessage> errors = new ArrayList<>();
        final List<T> errorData = new ArrayList<>();

        @Override
        public void success(Request<T> request, T data) {
            successes.add(data);
        }

        @Override
        public void error(Request<T> request, ErrorMessage errorMessage, T data) {
            errors.add(errorMessage);
            errorData.add(data);
        }

        /**
         * Total callbacks of either kind; await counts these, not successes alone.
         */
        int count() {
            return successes.size() + errors.size();
        }
    }

    private MockWebServer server;
    private String baseUrl;
    private TestApi api;

    @Before
    public void setUp() throws Exception {
        server = new MockWebServer();
        server.start(InetAddress.getByName("127.0.0.1"), 0);
        baseUrl = "http://127.0.0.1:" + server.getPort() + "/";
        // The config is set up before create, and again for each test.
        YaboNet.initConfig(RuntimeEnvironment.getApplication());
        api = YaboNet.create(TestApi.class);
    }

    @After
    public void tearDown() throws Exception {
        server.shutdown();
    }

    /**
     * Runs the main looper until the recorder has n results (responses arrive from OkHttp's
     * threads and are delivered on the main looper).
     */
    private static void await(Recorder<?> recorder, int n) throws InterruptedException {
        long end = System.currentTimeMillis() + 5000;
        while (recorder.count() < n && System.currentTimeMillis() < end) {
            ShadowLooper.idleMainLooper();
            Thread.sleep(5);
        }
        assertEquals(n, recorder.count());
    }

    private static MockResponse body(String body) {
        return new MockResponse().setBody(body);
    }

    @Test
    public void isSingleEnableDropsADuplicateWhileTheFirstIsInFlight() throws Exception {
        // The 300 ms delay keeps the first request in flight while the identical second one is
        // sent.
        server.enqueue(body("a").setBodyDelay(300, TimeUnit.MILLISECONDS));
        server.enqueue(body("b"));
        Recorder<String> recorder = new Recorder<>();
        api.text().baseUrl(baseUrl).isSingleEnable(true).send(recorder);
        api.text().baseUrl(baseUrl).isSingleEnable(true).send(recorder);
        // Only one callback arrives, because the duplicate was dropped rather than queued.
        await(recorder, 1);
        // Once the first is done its key is released, so the same request goes out again.
        api.text().baseUrl(baseUrl).isSingleEnable(true).send(recorder);
        await(recorder, 2);
        // "a" answers the first send and "b" the third; the dropped duplicate never reached the
        // server.
        assertEquals(Arrays.asList("a", "b"), recorder.successes);
        assertEquals(2, server.getRequestCount());

        // Without the flag identical requests all go out.
        server.enqueue(body("c").setBodyDelay(200, TimeUnit.MILLISECONDS));
        server.enqueue(body("c"));
        api.text().baseUrl(baseUrl).send(recorder);
        api.text().baseUrl(baseUrl).send(recorder);
        // There are four callbacks in all: the two earlier ones plus one for each identical
        // request.
        await(recorder, 4);
        assertEquals(4, server.getRequestCount());
    }

    @Test
    public void cacheModes() throws Exception {
        Recorder<Item> recorder = new Recorder<>();
        server.enqueue(body("{\"name\":\"first\"}"));
        // With no cache yet, this goes to the network and stores the answer for the later modes.
        api.item().baseUrl(baseUrl).cacheMode(CacheMode.IF_NONE_CACHE_REQUEST).send(recorder);
        await(recorder, 1);
        // A valid cache answers IF_NONE_CACHE_REQUEST without a request.
        api.item().baseUrl(baseUrl).cacheMode(CacheMode.IF_NONE_CACHE_REQUEST).send(recorder);
        await(recorder, 2);
        assertEquals(1, server.getRequestCount());
        assertEquals("first", recorder.successes.get(1).name);

        // FIRST_CACHE_THEN_REQUEST: the cache first, then the new answer.
        server.enqueue(body("{\"name\":\"second\"}"));
        api.item().baseUrl(baseUrl).cacheMode(CacheMode.FIRST_CACHE_THEN_REQUEST).send(recorder);
        // One send gives two callbacks, so the count goes from 2 to 4: the cached "first", then
        // the fresh "second".
        await(recorder, 4);
        assertEquals("first", recorder.successes.get(2).name);
        assertEquals("second", recorder.successes.get(3).name);

        // A failure hands the cached body to error, except under NO_CACHE.
        server.enqueue(new MockResponse().setResponseCode(500));
        // The 500 answer is reported with its code, and the error data is the latest cached body,
        // "second".
        api.item().baseUrl(baseUrl).cacheMode(CacheMode.REQUEST_FAILED_READ_CACHE).send(recorder);
        await(recorder, 5);
        assertEquals(500, recorder.errors.get(0).getCode());
        assertEquals("second", recorder.errorData.get(0).name);
        server.enqueue(new MockResponse().setResponseCode(500));
        api.item().baseUrl(baseUrl).cacheMode(CacheMode.NO_CACHE).send(recorder);
        await(recorder, 6);
        // Under NO_CACHE the error carries no data, although a cached body exists.
        assertNull(recorder.errorData.get(1));
    }

    @Test
    public void retryResendsUpToRetryCount() throws Exception {
        server.enqueue(new MockResponse().setResponseCode(500));
        server.enqueue(new MockResponse().setResponseCode(502));
        server.enqueue(body("ok"));
        Recorder<String> recorder = new Recorder<>();
        // Two retries after the first attempt: 500, then 502, then "ok", for three requests in
        // total and one success.
        api.text().baseUrl(baseUrl).retryCount(2, 0).send(recorder);
        await(recorder, 1);
        assertEquals(Arrays.asList("ok"), recorder.successes);
        assertEquals(3, server.getRequestCount());
    }

    @Test
    public void aCancelledRequestSentAgainDeliversItsResult() throws Exception {
        server.enqueue(body("ok").setBodyDelay(300, TimeUnit.MILLISECONDS));
        server.enqueue(body("ok"));
        Recorder<String> recorder = new Recorder<>();
        YaboCall<String> call = api.text().baseUrl(baseUrl);
        Request<String> request = call.send(recorder);
        call.cancelRequest();
        // The same Request returned by send is re-sent after the cancel, and the recorder still
        // gets "ok".
        request.reRequest();
        await(recorder, 1);
        assertEquals(Arrays.asList("ok"), recorder.successes);
    }

    @Test
    public void aNonHttpBaseUrlIsReportedOnceAndSendsNothing() throws Exception {
        Recorder<String> recorder = new Recorder<>();
        // The ftp scheme fails with code 11005 before anything is sent, so the server counts no
        // requests.
        api.text().baseUrl("ftp://127.0.0.1/").send(recorder);
        await(recorder, 1);
        assertEquals(11005, recorder.errors.get(0).getCode());
        assertEquals(0, server.getRequestCount());
    }

    @Test
    public void errorsCarryTheHttpOrLocalCode() throws Exception {
        Recorder<String> text = new Recorder<>();
        server.enqueue(new MockResponse().setResponseCode(404));
        api.text().baseUrl(baseUrl).send(text);
        await(text, 1);
        ErrorMessage notFound = text.errors.get(0);
        assertEquals(404, notFound.getCode());
        // An HTTP error keeps the raw response and the request, so the status and the path can be
        // read back from the message.
        assertTrue(notFound.getError() instanceof HttpException);
        assertEquals(404, notFound.getResponse().code());
        assertEquals("/text", notFound.getRequest().url().encodedPath());

        // An empty body cannot become an Item: 11000.
        Recorder<Item> item = new Recorder<>();
        server.enqueue(body(""));
        api.item().baseUrl(baseUrl).send(item);
        await(item, 1);
        // The body is empty but the status is 200, so the failure is a parse error, code 11000,
        // and not an HTTP one.
        assertEquals(11000, item.errors.get(0).getCode());
        assertTrue(item.errors.get(0).getError() instanceof JsonParseException);

        // Nothing listening: an IOException, 11005.
        server.shutdown();
        api.text().baseUrl(baseUrl).send(text);
        await(text, 2);
        assertEquals(11005, text.errors.get(1).getCode());
    }

    @Test
    public void pathAndUrlParameters() throws Exception {
        server.enqueue(body("deleted"));
        Recorder<String> recorder = new Recorder<>();
        // "a b/c" is encoded as one path segment (space as %20, slash as %2F). The params go into
        // the form body of the DELETE.
        api.deleteBank("a b/c").baseUrl(baseUrl).params("bank_id", "7").send(recorder);
        await(recorder, 1);
        RecordedRequest delete = server.takeRequest(5, TimeUnit.SECONDS);
        assertEquals("DELETE", delete.getMethod());
        assertEquals("/bank/a%20b%2Fc", delete.getPath());
        assertEquals("bank_id=7", delete.getBody().readUtf8());

        // A form value with the form's own signs is encoded, so it arrives whole.
        server.enqueue(body("deleted"));
        api.deleteBank("b").baseUrl(baseUrl).params("remark", "1&2=3 +%").send(recorder);
        await(recorder, 2);
        // Each sign is escaped: "&" as %26, "=" as %3D, the space as "+", "+" as %2B and "%" as
        // %25.
        assertEquals("remark=1%262%3D3+%2B%25", server.takeRequest(5, TimeUnit.SECONDS).getBody().readUtf8());

        // A full @Url replaces the base URL and the path.
        server.enqueue(body("v2"));
        // This uses the Rx path instead of a callback; the loop idles the main looper until the
        // subscriber has a value.
        TestSubscriber<RxResponse<String>> subscriber = api.byUrl(baseUrl + "update/version.json").getRxResult().test();
        long end = System.currentTimeMillis() + 5000;
        while (subscriber.valueCount() == 0 && System.currentTimeMillis() < end) {
            ShadowLooper.idleMainLooper();
            Thread.sleep(5);
        }
        RxResponse<String> response = subscriber.values().get(0);
        assertEquals("v2", response.result());
        // The raw response is reached through the request's mResponse field, which gives the HTTP
        // status.
        assertEquals(200, response.request().mResponse.code());
        assertEquals("/update/version.json", server.takeRequest(5, TimeUnit.SECONDS).getPath());
    }
}
