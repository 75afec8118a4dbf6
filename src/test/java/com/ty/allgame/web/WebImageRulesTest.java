package com.ty.allgame.web;

import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.webkit.WebView;

import com.example.lib_webimage.ImageManager;
import com.example.lib_webimage.core.Configuration;
import com.example.lib_webimage.core.InterceptWebViewClient;
import com.example.lib_webimage.utils.MD5Encoder;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.io.File;
import java.io.FileOutputStream;


/**
 * The web image cache with App's folders: with intercept mode closed (as App sets it) nothing is
 * intercepted, cached or not. (The list diff and the interceptors'
 * matching are tested in com.example.lib_webimage.)
 */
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
    public void closedInterceptModeLeavesEveryRequestToTheWebView() throws Exception {
        config.closeInterceptMode();
        WebView webView = new WebView(RuntimeEnvironment.getApplication());
        InterceptWebViewClient client = new InterceptWebViewClient(webView);
        cache(config.getFileSavePath(), "https://h/s/site.css", ".css");
        assertTrue(client.intercepts().isEmpty());
        assertNull(client.shouldInterceptRequest(webView, "https://h/s/site.css"));
    }
}
