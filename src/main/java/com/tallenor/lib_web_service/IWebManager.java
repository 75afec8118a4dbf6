/*
 * Contract for a controller that hosts a WebView: it sets up title views, loads URLs from Param
 * arguments, receives page, error and interception events from the WebView client, reports
 * back-navigation and handBook state, and follows the host's lifecycle, activity-result and
 * permission callbacks.
 */
package com.tallenor.lib_web_service;

import android.content.Intent;
import android.net.http.SslError;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.View;
import android.webkit.SslErrorHandler;
import android.webkit.WebResourceError;
import android.webkit.WebResourceRequest;
import android.webkit.WebResourceResponse;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.TextView;

public interface IWebManager {

    void initTitle(@Nullable String[] titles, @Nullable View.OnClickListener[] click);

    void onActivityDestroy();

    void onDestroyFragmentView();

    void setWebViewClient(WebViewClient client);

    void loadUrl(String url);

    void initArgs(Param param);

    WebResourceResponse shouldInterceptRequest(WebView view, WebResourceRequest request);

    void onPageFinished(WebView view, String url);

    void onPageStarted(WebView view, String url);

    void onReceivedError(WebView view, WebResourceRequest request, WebResourceError error);

    void onReceivedSslError(WebView view, SslErrorHandler handler, SslError error);

    /**
     * Registers the receiver of hasGoBack and isHandBook updates.
     */
    void setLoadURL(AbstractWebManager.LoadURL loadURL);

    void hasGoBack(boolean hasGoBack);

    void isHandBook(boolean isHandBook);

    /**
     * Returns the title view that serves as the back button.
     */
    TextView backView();

    void lazyLoad();

    void invisible();

    void visible();

    void activityResult(int requestCode, int resultCode, Intent data);

    void requestPermissionResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults);
}
