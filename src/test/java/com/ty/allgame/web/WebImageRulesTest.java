package com.ty.allgame.web;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.webkit.WebResourceResponse;
import android.webkit.WebView;

import com.example.lib_webimage.ImageManager;
import com.example.lib_webimage.QueueTaskLoader;
import com.example.lib_webimage.core.Configuration;
import com.example.lib_webimage.core.Downloader;
import com.example.lib_webimage.core.ImageLoad;
import com.example.lib_webimage.core.InterceptWebViewClient;
import com.example.lib_webimage.intercept.FileResourceInterceptor;
import com.example.lib_webimage.intercept.ImageResourceInterceptor;
import com.example.lib_webimage.intercept.JsonFileInterceptor;
import com.example.lib_webimage.utils.MD5Encoder;
import com.ty.allgame.AppDriver;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.io.File;
import java.io.FileOutputStream;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashSet;
import java.util.Set;

import okhttp3.OkHttpClient;

/** The preload list diff and the web resource interceptors' matching, with App's folders. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class WebImageRulesTest {

    private Configuration config;

    @Before
    public void setUp() {
        Application app = RuntimeEnvironment.getApplication();
        config = new Configuration(app).zipFileName("/reszip.zip").zipSaveDir("/ybzip").resSaveDir("/xbs").fileSaveDir("/file");
        new ImageManager.Builder().initialize(app).configuration(config).build();
    }

    private static void cache(String dir, String url, String ext) throws Exception {
        File file = new File(dir, MD5Encoder.encode(url) + ext);
        file.getParentFile().mkdirs();
        try (FileOutputStream out = new FileOutputStream(file)) {
            out.write("x".getBytes());
        }
    }

    @Test
    public void preloadDiffKeepsOnlyTheUrlsNotYetInTheImageFolder() throws Exception {
        String have = "http://h/img/a.png", missing = "http://h/img/b.png", jpg = "http://h/img/c";
        Set<String> all = new HashSet<>(Arrays.asList(have, missing, jpg));
        QueueTaskLoader loader = new QueueTaskLoader(tasks -> { });
        // no folder yet: everything is to fetch
        assertEquals(all, loader.differ(all));
        cache(config.getImageSavePath(), have, ".png");
        cache(config.getImageSavePath(), jpg, ".jpg");
        assertTrue(config.getImageSavePath().endsWith("/xbs"));
        assertEquals(Collections.singleton(missing), loader.differ(all));
    }

    @Test
    public void interceptorsServeTheirOwnTypesFromTheCache() throws Exception {
        ImageLoad load = new ImageLoad();
        cache(config.getFileSavePath(), "https://h/s/app.min.js?v=3", ".js");
        cache(config.getFileSavePath(), "https://h/s/site.css#top", ".css");
        cache(config.getFileSavePath(), "https://h/d/conf.json", ".json");
        FileResourceInterceptor files = new FileResourceInterceptor(load);
        JsonFileInterceptor json = new JsonFileInterceptor(load);
        ImageResourceInterceptor images = new ImageResourceInterceptor(load);

        assertEquals("text/javascript", files.intercept("https://h/s/app.min.js?v=3").getMimeType());
        assertEquals("text/css", files.intercept("https://h/s/site.css#top").getMimeType());
        assertEquals("application/json", json.intercept("https://h/d/conf.json").getMimeType());
        // (the cache key is the whole url; only the type test ignores query and fragment)
        // other kinds, and urls that are not http(s), are left to the WebView
        assertNull(files.intercept("https://h/d/conf.json"));
        assertNull(json.intercept("https://h/s/site.css#top"));
        assertNull(images.intercept("https://h/s/site.css#top"));
        assertNull(files.intercept("file:///android_asset/site.css#top"));
    }

    @Test
    public void anImageMissIsFetchedAndServedNextTime() throws Exception {
        String url = AppDriver.backend().baseUrl() + "static/img/tutorial_1.png";
        Downloader.ins().setOkHttpClient(new OkHttpClient());
        ImageResourceInterceptor images = new ImageResourceInterceptor(new ImageLoad());
        assertNull(images.intercept(url));
        File file = new File(config.getUnZipPath(), MD5Encoder.encode(url) + ".png");
        assertTrue(AppDriver.waitFor(file::exists, 10000));
        // a new loader (empty memory tier) reads it from the disk
        WebResourceResponse hit = new ImageResourceInterceptor(new ImageLoad()).intercept(url);
        assertNotNull(hit);
        assertEquals("image/png", hit.getMimeType());
    }

    @Test
    public void closedInterceptModeLeavesEveryRequestToTheWebView() throws Exception {
        config.closeInterceptMode();
        WebView webView = new WebView(RuntimeEnvironment.getApplication());
        InterceptWebViewClient client = new InterceptWebViewClient(webView);
        cache(config.getFileSavePath(), "https://h/s/site.css", ".css");
        assertTrue(client.intercepts().isEmpty());
        assertNull(client.shouldInterceptRequest(webView, "https://h/s/site.css"));
    }
}
