/*
 * WebViewClient that keeps its superclass behavior and then passes page start, page finish, SSL
 * error and resource error events to an optional IWebManager. AbstractWebManager's constructor
 * creates it with that manager, closing the loop so WebView events drive the manager's refresh and
 * title logic. Interception is the exception: only the superclass handles it here.
 */
package com.tallenor.lib_web_service;

import android.graphics.Bitmap;
import android.net.http.SslError;
import android.support.annotation.Nullable;
import android.webkit.SslErrorHandler;
import android.webkit.WebResourceError;
import android.webkit.WebResourceRequest;
import android.webkit.WebResourceResponse;
import android.webkit.WebView;

import com.example.lib_webimage.core.InterceptWebViewClient;

public class MyWebViewClient extends InterceptWebViewClient {
    /**
     * May be null; every forwarding method checks it first.
     */
    private IWebManager mIWebManager;

    public MyWebViewClient(WebView view, @Nullable IWebManager iWebManager) {
        super(view);
        this.mIWebManager = iWebManager;
    }

    @Override
    public WebResourceResponse shouldInterceptRequest(WebView view, WebResourceRequest request) {
        // Not forwarded, because the manager's shouldInterceptRequest itself calls this method;
        // each request passes through once.
        return super.shouldInterceptRequest(view, request);
    }

    @Override
    public void onPageStarted(WebView view, String url, Bitmap favicon) {
        // The superclass runs before the manager sees each event.
        super.onPageStarted(view, url, favicon);
        if (mIWebManager != null) {
            mIWebManager.onPageStarted(view, url);
        }
    }

    @Override
    public void onPageFinished(WebView view, String url) {
        super.onPageFinished(view, url);
        if (mIWebManager != null) {
            mIWebManager.onPageFinished(view, url);
        }
    }

    @Override
    public void onReceivedSslError(WebView view, SslErrorHandler handler, SslError error) {
        super.onReceivedSslError(view, handler, error);
        if (mIWebManager != null) {
            // The manager then cancels the SslErrorHandler and stops the refresh.
            mIWebManager.onReceivedSslError(view, handler, error);
        }
    }

    @Override
    public void onReceivedError(WebView view, WebResourceRequest request, WebResourceError error) {
        super.onReceivedError(view, request, error);
        if (mIWebManager != null) {
            mIWebManager.onReceivedError(view, request, error);
        }
    }

}
