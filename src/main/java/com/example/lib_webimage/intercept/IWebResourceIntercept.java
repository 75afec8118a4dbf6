package com.example.lib_webimage.intercept;

import android.webkit.WebResourceResponse;

/**
 * One kind of WebView resource served from the local caches.
 */
public interface IWebResourceIntercept {

    /**
     * @return the cached resource, or null when the url is not of this kind or not cached yet
     */
    WebResourceResponse intercept(String url) throws Exception;
}
