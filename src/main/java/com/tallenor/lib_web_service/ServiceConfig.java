package com.tallenor.lib_web_service;

import android.support.v4.app.Fragment;
import android.view.View;
import android.webkit.WebView;
import android.widget.TextView;

/**
 * What a web manager works with: the page's views and the fragment hosting them.
 */
public class ServiceConfig {
    /** Title bar views: back, title, right. */
    public TextView[] views;
    public Fragment base;
    public WebView webView;
    public View refreshView;
    public String simulatorUrl;
    public WebEvent webEvent;
    /** Pages a manager loads itself (LiveManager, ServiceManager), first one first. */
    public String[] urls;
    /** FileProvider authority for camera captures (ServiceManager). */
    public String authority;

    public interface WebEvent {
        void simulatorClick(String url);

        void servicePageBack();
    }

    /** Object pages call as a JavaScript interface. */
    public interface InJavaScript {
        void callGoBack();
    }
}
