/*
 * General web browser screen built on BaseH5Fragment and BrowserManager. Before the manager is
 * created, the URL is made to carry isApp=1 and hide_head=1, and a JavaScript bridge named
 * nativeMethod is added so the page can close the activity. Pull-to-refresh is switched off each
 * time a page finishes loading. Downloads are handed to an external app, and the left toolbar
 * button either closes the screen or steps back through the page history, depending on the current
 * title.
 */
package com.ty.allgame.ui.main.sponsor;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.text.TextUtils;
import android.view.View;
import android.webkit.JavascriptInterface;
import android.webkit.WebView;
import android.widget.TextView;

import com.common.TYSdk;
import com.common.base.H5Type;
import com.ty.allgame.utils.CommonUtil;
import com.tallenor.lib_web_service.BrowserManager;
import com.tallenor.lib_web_service.IWebManager;
import com.tallenor.lib_web_service.ServiceConfig;

public class BrowserFragment extends BaseH5Fragment {


    public static BrowserFragment newInstance(Bundle args) {
        BrowserFragment target = new BrowserFragment();
        target.setArguments(args);
        return target;
    }


    @Override
    protected void bindViews() {
        super.bindViews();
    }

    @Override
    protected void initToolbar(boolean show, TextView tvLeft, TextView tvTitle, TextView tvRight) {
        // INVISIBLE rather than GONE keeps the toolbar's space in the layout even while it is
        // hidden.
        mToolbar.setVisibility(show ? View.VISIBLE : View.INVISIBLE);

        tvLeft.setOnClickListener(view -> {
            // These three titles close the screen at once; any other title first steps back
            // through the WebView history and closes only when none is left.
            switch (tvTitle.getText().toString()) {
                case "赛事广告":
                case "合营伙伴":
                case "VIP详情":
                    finishActivity();
                    break;
                default:
                    backClick();
            }
        });
    }

    private void backClick() {
        if (mWebView.canGoBack()) {
            mWebView.goBack();
        } else {
            finishActivity();
        }
    }

    @Override
    public void onRefresh(SwipeRefreshLayout swipeRefreshLayout) {

        if (mWebView != null) {
            mWebView.reload();
        }
    }

    @Override
    public IWebManager handWebManger() {
        // Both markers are checked with contains, so a URL that already has them is left
        // unchanged; hide_head is appended with a leading & as a further query parameter after
        // isApp.
        if (!args.url.contains("isApp=1")) {
            args.url = CommonUtil.getUrl(args.url, "isApp", "1");
        }
        if(!args.url.contains("hide_head=1")){
            args.url += "&hide_head=1";
        }
        ServiceConfig config = new ServiceConfig();
        config.views = new TextView[]{tvLeft, tvCenter, tvRight};
        config.base = this;
        config.webView = mWebView;
        config.refreshView = mSwipeRefreshLayout;
        config.simulatorUrl = TYSdk.app().getPreInfo().getH5Url(H5Type.BETTING_SIMULATOR);
        config.webEvent = this;
        mWebView.addJavascriptInterface(new ServiceConfig.InJavaScript() {
            @JavascriptInterface
            @Override
            public void callGoBack() {
                finishActivity();
            }
        }, "nativeMethod");
        iWebManager = new BrowserManager(config) {
            @Override
            public void onPageFinished(WebView view, String url) {
                super.onPageFinished(view, url);
                // Once a page has loaded the pull gesture is disabled, so pulling can refresh this
                // screen only before the first page finishes.
                if (BrowserFragment.this.mSwipeRefreshLayout != null) {
                    BrowserFragment.this.mSwipeRefreshLayout.setEnabled(false);
                }
            }
        };
        return iWebManager;
    }

    @Override
    public void afterHandleWebManager() {
        mWebView.setDownloadListener((url, userAgent, contentDisposition, mimetype, contentLength) -> systemBrowser(url));
    }

    /**
     * Empty URLs are ignored; any other URL is opened with ACTION_VIEW by whatever app handles it.
     */
    private void systemBrowser(String url) {
        if (TextUtils.isEmpty(url)) {
            return;
        }
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
        startActivity(intent);
    }

    @Override
    public void onPageProgressChanged(WebView view, int newProgress) {

    }
}
