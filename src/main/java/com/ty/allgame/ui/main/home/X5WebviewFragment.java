/*
 * Shows a web page or an HTML string, taken from the fragment arguments, in an X5 web view, with
 * an optional title bar. initViewsAndEvents reads the arguments, configures the view through
 * webviewSetting and starts the load. The view-client callbacks share the loadError flag: it is
 * cleared when a page starts, set on any error, and read when the page finishes. onStop destroys
 * and nulls mWebView once the activity is finishing, so onDestroyView and onDestroy must check it
 * for null.
 */
package com.ty.allgame.ui.main.home;

import android.app.Activity;
import android.content.DialogInterface;
import android.graphics.Bitmap;
import android.graphics.PixelFormat;
import android.os.Build;
import android.os.Bundle;
import android.support.constraint.ConstraintLayout;
import android.support.v7.app.AlertDialog;
import android.text.TextUtils;
import android.view.View;
import android.view.WindowManager;
import android.webkit.CookieSyncManager;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.apkfuns.logutils.LogUtils;
import com.tencent.smtt.export.external.interfaces.JsResult;
import com.tencent.smtt.export.external.interfaces.SslError;
import com.tencent.smtt.export.external.interfaces.SslErrorHandler;
import com.tencent.smtt.export.external.interfaces.WebResourceError;
import com.tencent.smtt.export.external.interfaces.WebResourceRequest;
import com.tencent.smtt.sdk.WebChromeClient;
import com.tencent.smtt.sdk.WebSettings;
import com.tencent.smtt.sdk.WebView;
import com.tencent.smtt.sdk.WebViewClient;
import com.ty.allgame.R;
import com.ty.allgame.widget.X5WebView;
import com.tallenor.framework.utils.ToastUtil;

public class X5WebviewFragment extends BaseWebViewFragment {
    @BindView(R.id.rl_content)
    RelativeLayout mContainer;
    @BindView(R.id.x5webview)
    X5WebView mWebView;
    @BindView(R.id.tool_bar_layout)
    ConstraintLayout mToolbar;
    @BindView(R.id.tv_title_left)
    TextView mLeftTitle;
    @BindView(R.id.tv_title_center)
    TextView mCenterTitle;
    @BindView(R.id.tv_title_right)
    TextView mRightTitle;
    /**
     * Set when an error is received during the current page load and cleared when the next page
     * starts. While set, onPageFinished shows the failure toast instead of re-enabling images.
     */
    private boolean loadError = false;
    /**
     * Holds the page URL, or the HTML markup when the "url" argument is empty; isHtml records
     * which of the two it holds.
     */
    private String mIntentUrl;
    private boolean isHtml;
    /**
     * Taken from the "type" argument. When it is non-empty, navigating to the listed host closes
     * the activity.
     */
    private String typeTag = "";

    /**
     * Registers the navigation and JavaScript-alert callbacks, then applies the settings. Called
     * once from initViewsAndEvents, inside a try block, so a failure here still lets the load run
     * with default settings.
     */
    private void webviewSetting() {
        mWebView.setWebViewClient(new WebViewClient() {

            @Override
            public boolean shouldOverrideUrlLoading(WebView webView, String url) {
                LogUtils.e("url %s", url);
                // TextUtils.isEmpty treats null as empty, so a missing "type" argument turns the
                // host check off.
                if (!TextUtils.isEmpty(typeTag)) {
                    if (url.contains("http://www.vendor.example") || url.contains("https://www.vendor.example")) {
                        // The activity is finished, but the URL still goes to the default handling
                        // below rather than being blocked here.
                        finishActivity();
                    }
                }
                return super.shouldOverrideUrlLoading(webView, url);
            }

            @Override
            public void onPageFinished(WebView webView, String s) {
                super.onPageFinished(webView, s);
                // Shows a toast when loading failed; image loading is turned back on only after a
                // load that had no error.
                if (loadError) {
                    ToastUtil.showToast("加载失败");
                } else {
                    if (!webView.getSettings().getLoadsImagesAutomatically()) {
                        webView.getSettings().setLoadsImagesAutomatically(true);
                    }
                }
                dismissProgress();
            }

            @Override
            public void onPageStarted(WebView webView, String s, Bitmap bitmap) {
                super.onPageStarted(webView, s, bitmap);
                loadError = false;
                showProgress("加载中");
            }

            @Override
            public void onReceivedError(WebView webView, WebResourceRequest webResourceRequest, WebResourceError webResourceError) {
                super.onReceivedError(webView, webResourceRequest, webResourceError);
                loadError = true;
            }

            @Override
            public void onReceivedSslError(WebView webView, SslErrorHandler sslErrorHandler, SslError sslError) {
                super.onReceivedSslError(webView, sslErrorHandler, sslError);
                // Cancelling the handler stops the load of any page whose certificate fails.
                sslErrorHandler.cancel();
            }
        });
        mWebView.setWebChromeClient(new WebChromeClient() {
            @Override
            public boolean onJsAlert(WebView webView, String s, final String s1, final JsResult jsResult) {
                LogUtils.e("onJsAlert %s", s1);
                // The message is lower-cased so that the keyword match ignores case; for example,
                // "Payment FAILED" matches "failed".
                String message = s1.toLowerCase();
                if (message.contains("error") || message.contains("failed")) {
                    new AlertDialog.Builder(getContext()).setMessage(s1).setPositiveButton("确定",
                            new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialogInterface, int i) {
                                    dialogInterface.dismiss();
                                    finishActivity();
                                }
                            }).show();
                    // The JsResult is cancelled and true is returned, so the page is told the
                    // alert was handled and the engine's own dialog is not shown. The native
                    // dialog takes its place and closes the activity.
                    jsResult.cancel();
                    return true;
                }
                return super.onJsAlert(webView, s, s1, jsResult);
            }
        });
        WebSettings settings = mWebView.getSettings();
        settings.setJavaScriptEnabled(true);
        settings.setAllowFileAccess(true);
        settings.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.NARROW_COLUMNS);
        settings.setSupportZoom(true);
        settings.setBuiltInZoomControls(true);
        settings.setDisplayZoomControls(false);
        settings.setUseWideViewPort(true);
        settings.setSupportMultipleWindows(false);
        settings.setAppCacheEnabled(true);
        settings.setDomStorageEnabled(true);
        settings.setGeolocationEnabled(true);
        settings.setAppCacheMaxSize(Long.MAX_VALUE);
        // The cache, database and geolocation stores each use their own private app directory,
        // created by getDir in mode 0.
        settings.setAppCachePath(getActivity().getDir("appcache", 0).getPath());
        settings.setDatabasePath(getActivity().getDir("databases", 0).getPath());
        settings.setGeolocationDatabasePath(getActivity().getDir("geolocation", 0).getPath());
        settings.setPluginState(WebSettings.PluginState.ON_DEMAND);
    }


    @Override
    protected void initViewsAndEvents(Bundle savedInstanceState) {
        getActivity().getWindow().setFormat(PixelFormat.TRANSLUCENT);
        // getArguments() must not be null: the url, barTitle, type and html keys are all read from
        // it.
        mIntentUrl = getArguments().getString("url");
        String mServiceTitle = getArguments().getString("barTitle");
        if (!TextUtils.isEmpty(mServiceTitle)) {
            mToolbar.setVisibility(View.VISIBLE);
            mCenterTitle.setText(mServiceTitle);
            mLeftTitle.setText("返回");
            // When a title is given, the left label acts as a back button that closes the hosting
            // activity.
            mLeftTitle.setOnClickListener(v -> finishActivity());
        } else {
            mToolbar.setVisibility(View.GONE);
        }
        typeTag = getArguments().getString("type");
        if (TextUtils.isEmpty(mIntentUrl)) {
            // With no URL, the "html" argument is used as page markup instead. If that is empty
            // too, nothing is loaded below.
            isHtml = true;
            mIntentUrl = getArguments().getString("html");
        }
        try {
            // Build.VERSION.SDK is a string. If parsing it throws, the empty catch just skips the
            // hardware-acceleration flag.
            if (Integer.parseInt(Build.VERSION.SDK) >= 11) {
                getActivity().getWindow().setFlags(WindowManager.LayoutParams.FLAG_HARDWARE_ACCELERATED, WindowManager.LayoutParams.FLAG_HARDWARE_ACCELERATED);

            }
        } catch (Exception e) {
        }

        try {
            webviewSetting();
        } catch (Exception e) {
            e.printStackTrace();
        }

        long time = System.currentTimeMillis();
        // -- 需要加载的内容
        if (!TextUtils.isEmpty(mIntentUrl)) {
            if (isHtml) {//加载html字段
                String newHtml = mIntentUrl;
                // Markup is loaded with a null base URL, so any relative links in it have no
                // origin to resolve against.
                mWebView.loadDataWithBaseURL(null, newHtml, "text/html", "utf-8", null);
            } else {//加载网页地址
                mWebView.loadUrl(mIntentUrl);
            }

        }
        LogUtils.d("time-cost", "cost time: " + (System.currentTimeMillis() - time));
        CookieSyncManager.createInstance(getContext());
        CookieSyncManager.getInstance().sync();
    }

    @Override
    public void onDestroyView() {
        // mWebView may already be null here, because onStop destroys it when the activity is
        // finishing.
        if (mWebView != null) {
            mWebView.loadUrl("  ");
        }
        super.onDestroyView();
    }

    @Override
    public void onDestroy() {
        if (mWebView != null) {
            mWebView.stopLoading();
            mWebView.removeAllViews();
            mWebView.destroy();
            mWebView = null;
        }
        super.onDestroy();
    }

    @Override
    public void onStop() {
        super.onStop();
        Activity activity = getActivity();

        if (activity != null) {
            // The view is released only when the activity is going away, not on an ordinary stop
            // such as going to the background. It is removed from its container before destroy,
            // and nulling it keeps onDestroy from destroying it a second time.
            boolean done = activity.isFinishing() || activity.isDestroyed();
            if (done) {
                mWebView.clearCache(true);
                mWebView.clearHistory();
                mContainer.removeView(mWebView);
                mWebView.removeAllViews();
                mWebView.destroy();
                mWebView = null;
            }
        }
    }

    @Override
    protected int getContentViewLayoutID() {
        return R.layout.fragment_x5webview;
    }

}
