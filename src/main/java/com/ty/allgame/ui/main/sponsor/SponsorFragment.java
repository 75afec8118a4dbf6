/*
 * Hosts a web page in a browser fragment and switches it between two modes tracked by isSponsor.
 * In full-screen mode the toolbar is hidden, the activity's magic_indicator is shown and
 * pull-to-refresh is on; in toolbar mode all three are reversed. handWebManger builds the page
 * manager and JavaScript bridge, and afterHandleWebManager installs a client that enters toolbar
 * mode when the current page URL ends with one of a fixed set of suffixes. The back key, the left
 * toolbar text or becoming visible again return to full-screen, and showBar applies the shared
 * layout change and fade-in on each switch.
 */
package com.ty.allgame.ui.main.sponsor;

import android.animation.ValueAnimator;
import android.os.Bundle;
import android.support.annotation.RequiresApi;
import android.support.v4.widget.SwipeRefreshLayout;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.JavascriptInterface;
import android.webkit.WebResourceRequest;
import android.webkit.WebResourceResponse;
import android.webkit.WebView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.common.TYSdk;
import com.common.base.H5Type;
import com.ty.allgame.R;
import com.ty.allgame.utils.Utils;
import com.tallenor.lib_web_service.BrowserManager;
import com.tallenor.lib_web_service.IWebManager;
import com.tallenor.lib_web_service.MyWebViewClient;
import com.tallenor.lib_web_service.ServiceConfig;

public class SponsorFragment extends BrowserFragment {

    /**
     * True in full-screen mode and false in toolbar mode; each mode switch below checks it first,
     * so repeated triggers change nothing.
     */
    boolean isSponsor = true;

    public static SponsorFragment newInstance(Bundle bundle) {
        SponsorFragment fragment = new SponsorFragment();
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    protected void initToolbar(boolean b, TextView tvLeft, TextView tvCenter, TextView tvRight) {
        // The WebView is made transparent and invisible here; both showBar's fade-in and
        // onPageProgressChanged reaching 100 can make it visible again.
        findViewById(R.id.h5_mainLayout).setBackgroundResource(R.mipmap.bg_default);
        mWebView.setBackgroundColor(getResources().getColor(android.R.color.transparent));
        mWebView.setVisibility(View.INVISIBLE);
        mToolbar.setVisibility(View.GONE);

        final SponsorFragment fragment = this;

        // The left text acts only when there is history, and eventGoBack acts only in toolbar
        // mode, so in full-screen mode a tap does nothing.
        tvLeft.setOnClickListener(v -> {
            if (fragment.mWebView != null && fragment.mWebView.canGoBack()) {
                eventGoBack();
            }
        });
        // Only the back key is handled here, and it is acted on at key up. While history exists
        // it leaves toolbar mode, or in full-screen mode steps back one page; both the down and
        // up events are consumed then.
        mWebView.setOnKeyListener((v, keyCode, event) -> {
            if (keyCode == KeyEvent.KEYCODE_BACK && fragment.mWebView != null) {
                if (fragment.mWebView.canGoBack()) {
                    if (event.getAction() == KeyEvent.ACTION_UP) {
                        if (isSponsor) {
                            fragment.mWebView.goBack();
                        } else {
                            eventGoBack();
                        }
                    }
                    return true;
                }
            }
            return false;
        });
        showBar(true);
    }

    @Override
    public IWebManager handWebManger() {
        ServiceConfig config = new ServiceConfig();
        config.views = new TextView[]{tvLeft, tvCenter, tvRight};
        config.base = this;
        config.webView = mWebView;
        config.refreshView = mSwipeRefreshLayout;
        // The simulator URL comes from the SDK's preloaded info for the betting-simulator page
        // type.
        config.simulatorUrl = TYSdk.app().getPreInfo().getH5Url(H5Type.BETTING_SIMULATOR);
        config.webEvent = this;
        // Pages can call nativeMethod.callGoBack() from JavaScript, which closes the hosting
        // activity instead of navigating back.
        mWebView.addJavascriptInterface(new ServiceConfig.InJavaScript() {
            @Override
            @JavascriptInterface
            public void callGoBack() {
                SponsorFragment.this.finishActivity();
            }
        }, "nativeMethod");
        // The anonymous subclass only forwards onPageFinished, so it behaves like a plain
        // BrowserManager; it is also stored in iWebManager so afterHandleWebManager can wrap it.
        iWebManager = new BrowserManager(config) {
            @Override
            public void onPageFinished(WebView webView, String url) {
                super.onPageFinished(webView, url);
            }
        };
        return iWebManager;
    }

    @Override
    public void onPageProgressChanged(WebView view, int newProgress) {
        super.onPageProgressChanged(view, newProgress);
        // Reaching 100 percent is one of the two places that reveal the page; the other is
        // showBar's animation.
        if(newProgress == 100){
            mWebView.setVisibility(View.VISIBLE);
        }

    }

    @Override
    public void afterHandleWebManager() {
        // Replaces the client so that every resource request also checks which page is showing; it
        // wraps iWebManager, so handWebManger must have run first.
        mWebView.setWebViewClient(new MyWebViewClient(mWebView, iWebManager) {
            @Override
            @RequiresApi(21)
            public WebResourceResponse shouldInterceptRequest(WebView webView, WebResourceRequest webResourceRequest) {

                // shouldInterceptRequest runs off the UI thread, while getUrl and the view changes
                // must run on it, hence the post; the check reads the WebView's current page URL,
                // not the requested resource's URL.
                webView.post(() -> {
                    String url = webView.getUrl();

                    if (TextUtils.isEmpty(url)) return;

                    if (url.endsWith("monaco") || url.endsWith("keleisibo") || url.endsWith("bundesliga") || url.endsWith("argentina") || url.endsWith("yidali") || url.endsWith("nasdaq")) {
                        // Many requests arrive per page, but this guard makes the switch to
                        // toolbar mode happen only once until something sets isSponsor back to
                        // true.
                        if (isSponsor) {
                            isSponsor = false;
                            mToolbar.setVisibility(View.VISIBLE);
                            showBar(false);

                            // The indicator belongs to the host activity's layout, so it is looked
                            // up there and may be absent.
                            View view = getActivity().findViewById(R.id.magic_indicator);
                            if (view != null) {
                                view.setVisibility(View.GONE);
                            }
                        }
                    }
                });

                return super.shouldInterceptRequest(webView, webResourceRequest);
            }
        });

    }

    @Override
    public void onSupportVisible() {
        super.onSupportVisible();
        // Becoming visible returns to full-screen mode, restoring toolbar, indicator and layout.
        if (!isSponsor) {
            isSponsor = true;
            mToolbar.setVisibility(View.GONE);
            View view = getActivity().findViewById(R.id.magic_indicator);
            if (view != null) {
                view.setVisibility(View.VISIBLE);
            }
            showBar(true);
        }
    }

    /**
     * Leaves toolbar mode and steps back one page together, restoring the indicator and the
     * full-screen layout; in full-screen mode it does nothing, not even navigating.
     */
    private void eventGoBack() {
        if (!isSponsor) {
            isSponsor = true;
            View view = getActivity().findViewById(R.id.magic_indicator);
            if (view != null) {
                view.setVisibility(View.VISIBLE);
            }
            mToolbar.setVisibility(View.GONE);
            mWebView.goBack();
            showBar(true);
        }
    }

    /**
     * Runs on every mode switch: hides the page, then fades it from 0.3 to 1.0 alpha over 150 ms
     * and makes it visible once alpha passes 0.45.
     */
    final void showBar(boolean isShow) {
        mWebView.setVisibility(View.INVISIBLE);

        ValueAnimator valueAnimator = ValueAnimator.ofFloat(0.3F, 1.0F);
        valueAnimator.setDuration(150);
        final SponsorFragment fragment = this;
        valueAnimator.addUpdateListener(valueAnimator1 -> {
            float curValue = ((Float) valueAnimator1.getAnimatedValue()).floatValue();
            if (curValue > 0.45f) {
                fragment.mWebView.setVisibility(View.VISIBLE);
            }
            fragment.mWebView.setAlpha(curValue);
        });
        valueAnimator.start();

        // With isShow true the refresh layout gets a top margin equal to the status bar height and
        // pull-to-refresh is enabled; with false the margin is 0 and refreshing is off. The cast
        // requires the refresh layout's parent to be a LinearLayout.
        int offset = Utils.statusBarHeight(getContext());
        ViewGroup.LayoutParams layoutParams = mSwipeRefreshLayout.getLayoutParams();
        if (layoutParams != null) {
            LinearLayout.LayoutParams lp = (LinearLayout.LayoutParams) layoutParams;
            if (isShow) {
                lp.topMargin = offset;
                mSwipeRefreshLayout.setEnabled(true);
            } else {
                lp.topMargin = 0;
                mSwipeRefreshLayout.setEnabled(false);
            }
            mSwipeRefreshLayout.setLayoutParams(lp);
        }

    }

    /**
     * Pull-to-refresh reloads the page through the base class's refresh().
     */
    @Override
    public void onRefresh(SwipeRefreshLayout swipeRefreshLayout) {
        refresh();
    }
}
