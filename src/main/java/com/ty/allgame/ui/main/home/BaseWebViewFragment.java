/*
 * Gives fragments that host a WebView a shared setup routine and a loading overlay they can show
 * and hide. Subclasses bind a view with id loading_view and pass their WebView to webSetting. The
 * overlay methods do nothing while that field is null, before binding or after unbind. A back
 * press finishes the host activity.
 */
package com.ty.allgame.ui.main.home;

import android.annotation.SuppressLint;
import android.os.Build;
import android.view.View;
import android.webkit.CookieManager;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import butterknife.BindView;

import com.ty.allgame.R;
import com.ty.allgame.base.BaseFragment;

import java.io.File;

public abstract class BaseWebViewFragment extends BaseFragment {
    @BindView(R.id.loading_view)
    View mLoadingView;

    /**
     * Resolves the resource to a string and passes it to the string overload.
     */
    protected void showProgress(int resId) {
        this.showProgress(this.getResources().getString(resId));
    }

    protected void showProgress(String message) {
        if (mLoadingView == null)
            return;
        // If the overlay is already visible, the method returns early, so repeated calls change
        // nothing.
        if (mLoadingView.getVisibility() == View.VISIBLE) {
            return;
        }
        mLoadingView.setVisibility(View.VISIBLE);
    }

    protected void dismissProgress() {
        if (mLoadingView == null)
            return;
        if (mLoadingView.getVisibility() == View.VISIBLE) {
            mLoadingView.setVisibility(View.GONE);
        }
    }

    @SuppressLint({"ClickableViewAccessibility", "SetJavaScriptEnabled"})
    protected void webSetting( WebView mWebView) {
        WebSettings webSetting = mWebView.getSettings();
        // Mode 0 is Context.MODE_PRIVATE; getDir creates the app-private "cache" directory if it
        // is missing, and its path becomes the app cache location.
        File cacheDirPath = this.getContext().getDir("cache", 0);
        String cacheDirPath2 = cacheDirPath.getPath();
        webSetting.setAppCachePath(cacheDirPath2);
        webSetting.setEnableSmoothTransition(false);
        webSetting.setAllowContentAccess(true);
        webSetting.setAllowFileAccess(true);
        // File URLs may load, but scripts running in them cannot read other file URLs or any other
        // origin.
        webSetting.setAllowFileAccessFromFileURLs(false);
        webSetting.setAllowUniversalAccessFromFileURLs(false);
        webSetting.setBlockNetworkImage(false);
        webSetting.setBlockNetworkLoads(false);
        webSetting.setBuiltInZoomControls(false);
        webSetting.setDatabaseEnabled(true);
        webSetting.setDomStorageEnabled(true);
        webSetting.setJavaScriptCanOpenWindowsAutomatically(false);
        webSetting.setJavaScriptEnabled(true);
        webSetting.setLightTouchEnabled(false);
        webSetting.setLoadWithOverviewMode(true);
        int currentapiVersion = Build.VERSION.SDK_INT;
        // Images load automatically only on API level 19 and above; on older devices automatic
        // loading stays off.
        if (currentapiVersion >= 19) {
            webSetting.setLoadsImagesAutomatically(true);
        } else {
            webSetting.setLoadsImagesAutomatically(false);
        }
        webSetting.setMediaPlaybackRequiresUserGesture(true);
        webSetting.setUseWideViewPort(true);
        webSetting.setAppCacheEnabled(true);
        webSetting.setCacheMode(WebSettings.LOAD_DEFAULT);
        webSetting.setSupportZoom(true);
        webSetting.setDisplayZoomControls(false);
        webSetting.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.SINGLE_COLUMN);
        mWebView.requestFocus();
        mWebView.setScrollBarStyle(View.SCROLLBARS_INSIDE_OVERLAY);
        // Focus is requested again on each touch so the WebView holds focus after other views took
        // it; returning false lets the WebView still handle the touch itself.
        mWebView.setOnTouchListener((v, event) -> {
            mWebView.requestFocus();
            return false;
        });
        CookieManager.getInstance().setAcceptCookie(true);
        // A plain WebViewClient keeps link navigation inside this WebView instead of handing URLs
        // to another app.
        mWebView.setWebViewClient(new WebViewClient());
        webSetting.setMediaPlaybackRequiresUserGesture(true);
    }


    @Override
    public boolean onBackPressedSupport() {
        // The host activity is finished before the superclass handling runs, and that handling's
        // result is returned.
        finishActivity();
        return super.onBackPressedSupport();
    }
}
