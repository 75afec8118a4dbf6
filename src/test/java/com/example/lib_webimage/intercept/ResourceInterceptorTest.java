/*
 * Checks how the WebView resource interceptors select urls by the extension of their path, and how
 * they turn a cache hit into a WebResourceResponse with a matching mime type. FakeLoad replaces
 * ImageLoad's two lookups with the fixed bitmap and file fields and records each call as "kind
 * suffix url". A test can then assert which urls reached a lookup and with what suffix. A null
 * result from the lookup makes intercept return null. The last test instead uses a real ImageLoad
 * and Downloader against a loopback server that answers 404.
 */
package com.example.lib_webimage.intercept;

import android.graphics.Bitmap;
import android.webkit.WebResourceResponse;

import com.example.lib_webimage.ImageManager;
import com.example.lib_webimage.core.Configuration;
import com.example.lib_webimage.core.Downloader;
import com.example.lib_webimage.core.ImageLoad;

import okhttp3.OkHttpClient;
import okhttp3.mockwebserver.Dispatcher;
import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;
import okhttp3.mockwebserver.RecordedRequest;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.io.File;
import java.io.FileWriter;
import java.net.InetAddress;
import java.util.ArrayList;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class ResourceInterceptorTest {

    /**
     * Gives each test a fresh directory that is removed afterwards, so the cached file never leaks
     * between tests.
     */
    @Rule
    public TemporaryFolder tmp = new TemporaryFolder();

    /** Records the lookups and answers from fixed values instead of the caches and network. */
    static class FakeLoad extends ImageLoad {
        final List<String> calls = new ArrayList<>();
        Bitmap bitmap;
        File file;

        @Override
        public Bitmap findImage(String url, String fileType) {
            calls.add("image " + fileType + " " + url);
            return bitmap;
        }

        @Override
        public File findFile(String url, String fileType) {
            calls.add("file " + fileType + " " + url);
            return file;
        }
    }

    @Test
    public void imagesByPathExtensionOnly() throws Exception {
        FakeLoad load = new FakeLoad();
        ImageResourceInterceptor images = new ImageResourceInterceptor(load);

        // The query and fragment are ignored, and the uppercase extension still matches. The
        // result is null only because bitmap is unset.
        assertNull(images.intercept("https://h.example/a/logo.PNG?v=3#top"));
        assertNull(images.intercept("http://h.example/b.jpg"));
        assertNull(images.intercept("https://h.example/app.js"));
        // Here ".png" appears only in the query, so there is no lookup. The data: url and null are
        // also skipped without an exception.
        assertNull(images.intercept("https://h.example/page?img=x.png"));
        assertNull(images.intercept("data:image/png;base64,AAAA.png"));
        assertNull(images.intercept(null));

        // Only the first two urls reached findImage. The script, the query match, the data url and
        // null never did.
        assertEquals(2, load.calls.size());
        assertEquals("image .png https://h.example/a/logo.PNG?v=3#top", load.calls.get(0));
        assertEquals("image .jpg http://h.example/b.jpg", load.calls.get(1));
    }

    @Test
    public void cachedImageIsServedAsBytes() throws Exception {
        FakeLoad load = new FakeLoad();
        // A 4x4 bitmap is enough to produce non-empty encoded bytes.
        load.bitmap = Bitmap.createBitmap(4, 4, Bitmap.Config.ARGB_8888);
        WebResourceResponse png = new ImageResourceInterceptor(load).intercept("https://h.example/a.png");
        assertNotNull(png);
        // The mime type follows the url's extension, so ".jpg" becomes "image/jpeg" and not
        // "image/jpg".
        assertEquals("image/png", png.getMimeType());
        assertTrue(png.getData().available() > 0);
        WebResourceResponse jpg = new ImageResourceInterceptor(load).intercept("https://h.example/a.jpg");
        assertEquals("image/jpeg", jpg.getMimeType());
    }

    @Test
    public void scriptsStylesFontsAndIconsAreFiles() throws Exception {
        FakeLoad load = new FakeLoad();
        FileResourceInterceptor files = new FileResourceInterceptor(load);
        assertNull(files.intercept("https://h.example/lib.min.js?x=1"));
        assertNull(files.intercept("https://h.example/site.css"));
        assertNull(files.intercept("https://h.example/f.ttf"));
        assertNull(files.intercept("https://h.example/favicon.ico"));
        // Images and JSON are left to their own interceptors, so these two make no file lookup.
        assertNull(files.intercept("https://h.example/a.png"));
        assertNull(files.intercept("https://h.example/data.json"));
        assertEquals(4, load.calls.size());
        // "lib.min.js" is looked up as ".js": only the last dot of the path counts.
        assertEquals("file .js https://h.example/lib.min.js?x=1", load.calls.get(0));
        assertEquals("file .css https://h.example/site.css", load.calls.get(1));
        assertEquals("file .ttf https://h.example/f.ttf", load.calls.get(2));
        assertEquals("file .ico https://h.example/favicon.ico", load.calls.get(3));
    }

    @Test
    public void cachedFilesCarryTheirMimeType() throws Exception {
        FakeLoad load = new FakeLoad();
        // The file holds "{}", two bytes, which is why the JSON response reports two bytes
        // available.
        load.file = tmp.newFile("cached");
        FileWriter w = new FileWriter(load.file);
        w.write("{}");
        w.close();
        assertEquals("text/javascript", new FileResourceInterceptor(load).intercept("https://h.example/a.js").getMimeType());
        assertEquals("text/css", new FileResourceInterceptor(load).intercept("https://h.example/a.css").getMimeType());
        WebResourceResponse json = new JsonFileInterceptor(load).intercept("https://h.example/conf.json?t=1");
        assertEquals("application/json", json.getMimeType());
        assertEquals(2, json.getData().available());
        // JsonFileInterceptor handles only ".json", so a script gives null without a lookup being
        // needed.
        assertNull(new JsonFileInterceptor(load).intercept("https://h.example/conf.js"));
    }

    @Test
    public void aFileTheServerRefusesIsNotServedLater() throws Exception {
        android.app.Application app = RuntimeEnvironment.getApplication();
        new ImageManager.Builder().initialize(app).configuration(new Configuration(app)).build();
        OkHttpClient client = new OkHttpClient();
        // The test holds this client so it can watch the dispatcher for running calls.
        Downloader.ins().setOkHttpClient(client);
        MockWebServer server = new MockWebServer();
        server.setDispatcher(new Dispatcher() {
            @Override
            public MockResponse dispatch(RecordedRequest request) {
                return new MockResponse().setResponseCode(404).setBody("not found");
            }
        });
        server.start(InetAddress.getByName("127.0.0.1"), 0);
        try {
            String url = "http://127.0.0.1:" + server.getPort() + "/app.js";
            FileResourceInterceptor files = new FileResourceInterceptor(new ImageLoad());
            // A miss starts the download; the 404 answer must not become the cached script.
            assertNull(files.intercept(url));
            long end = System.currentTimeMillis() + 5000;
            // Waits until the request has arrived and no call is still running, which means the
            // download attempt has finished.
            while ((server.getRequestCount() == 0 || client.dispatcher().runningCallsCount() > 0)
                    && System.currentTimeMillis() < end) {
                Thread.sleep(5);
            }
            // A single request shows the first miss started exactly one download. The null that
            // follows shows nothing usable was stored from it.
            assertEquals(1, server.getRequestCount());
            assertNull(files.intercept(url));
        } finally {
            server.shutdown();
        }
    }
}
