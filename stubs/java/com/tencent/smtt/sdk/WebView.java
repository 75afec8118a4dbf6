/* Stand-in for the X5 web view SDK (no registry serves it), written from the app's calls: a FrameLayout holding one android.webkit.WebView, to which every call and callback is handed on. */
package com.tencent.smtt.sdk;

import android.content.Context;
import android.graphics.Bitmap;
import android.util.AttributeSet;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.tencent.smtt.export.external.interfaces.JsResult;
import com.tencent.smtt.export.external.interfaces.SslError;
import com.tencent.smtt.export.external.interfaces.SslErrorHandler;
import com.tencent.smtt.export.external.interfaces.WebResourceError;
import com.tencent.smtt.export.external.interfaces.WebResourceRequest;

/**
 * Hosts one android.webkit.WebView that fills this FrameLayout and hands it every load, cache and
 * history call. Settings go through a WebSettings wrapper made once in the constructor. Each app
 * client is wrapped in an inner system client that passes this wrapper, not the inner view, to the
 * app's callbacks.
 */
public class WebView extends FrameLayout {
    private final android.webkit.WebView webView;
    private final WebSettings settings;

    public WebView(Context context) {
        this(context, null);
    }

    public WebView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public WebView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        webView = new android.webkit.WebView(context);
        addView(webView, new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        settings = new WebSettings(webView.getSettings());
    }

    public WebSettings getSettings() {
        return settings;
    }

    public void setWebViewClient(WebViewClient client) {
        webView.setWebViewClient(client == null ? null : new SystemClient(client));
    }

    public void setWebChromeClient(WebChromeClient client) {
        webView.setWebChromeClient(client == null ? null : new SystemChromeClient(client));
    }

    public void loadUrl(String url) {
        webView.loadUrl(url);
    }

    public void loadDataWithBaseURL(String baseUrl, String data, String mimeType, String encoding, String historyUrl) {
        webView.loadDataWithBaseURL(baseUrl, data, mimeType, encoding, historyUrl);
    }

    public void stopLoading() {
        webView.stopLoading();
    }

    public void clearCache(boolean includeDiskFiles) {
        webView.clearCache(includeDiskFiles);
    }

    public void clearHistory() {
        webView.clearHistory();
    }

    /** Destroys the system web view, even after removeAllViews() has detached it. */
    public void destroy() {
        if (webView.getParent() != null) {
            ((ViewGroup) webView.getParent()).removeView(webView);
        }
        webView.destroy();
    }

    private final class SystemClient extends android.webkit.WebViewClient {
        private final WebViewClient client;

        SystemClient(WebViewClient client) {
            this.client = client;
        }

        @Override
        @SuppressWarnings("deprecation")
        public boolean shouldOverrideUrlLoading(android.webkit.WebView view, String url) {
            return client.shouldOverrideUrlLoading(WebView.this, url);
        }

        @Override
        public void onPageStarted(android.webkit.WebView view, String url, Bitmap favicon) {
            client.onPageStarted(WebView.this, url, favicon);
        }

        @Override
        public void onPageFinished(android.webkit.WebView view, String url) {
            client.onPageFinished(WebView.this, url);
        }

        @Override
        public void onReceivedError(android.webkit.WebView view, android.webkit.WebResourceRequest request,
                                    android.webkit.WebResourceError error) {
            // The request and error passed on are empty objects, so the app's client can read no
            // url, error code or description from them, unlike those of the X5 SDK, which carry
            // these.
            client.onReceivedError(WebView.this, new WebResourceRequest() {
            }, new WebResourceError() {
            });
        }

        @Override
        public void onReceivedSslError(android.webkit.WebView view, final android.webkit.SslErrorHandler handler,
                                       android.net.http.SslError error) {
            // The first decision wins, so a second cancel() is harmless.
            client.onReceivedSslError(WebView.this, new SslErrorHandler() {
                private boolean decided;

                @Override
                public void cancel() {
                    if (!decided) {
                        decided = true;
                        handler.cancel();
                    }
                }
            }, new SslError() {
            });
        }
    }

    private final class SystemChromeClient extends android.webkit.WebChromeClient {
        private final WebChromeClient client;

        SystemChromeClient(WebChromeClient client) {
            this.client = client;
        }

        @Override
        public boolean onJsAlert(android.webkit.WebView view, String url, String message, final android.webkit.JsResult result) {
            // The first answer wins, so a second cancel() is harmless.
            return client.onJsAlert(WebView.this, url, message, new JsResult() {
                private boolean answered;

                @Override
                public void cancel() {
                    if (!answered) {
                        answered = true;
                        result.cancel();
                    }
                }
            });
        }
    }
}
