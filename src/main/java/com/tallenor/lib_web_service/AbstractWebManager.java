/*
 * Base web page controller built from a ServiceConfig's WebView, host Fragment, refresh view and
 * title TextViews. The constructor installs a MyWebViewClient that passes page events back into
 * this manager, which stops the refresh spinner, reports back-button state through LoadURL, and
 * swaps the right title action on handBook pages. Back presses walk WebView history unless the
 * current URL ends with the forward query value read in initArgs, in which case exitPage runs.
 * Subclasses supply exitPage and the hooks left empty here.
 */
package com.tallenor.lib_web_service;

import android.app.Activity;
import android.net.Uri;
import android.net.http.SslError;
import android.os.Build;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.annotation.RequiresApi;
import android.support.v4.app.Fragment;
import android.support.v4.widget.SwipeRefreshLayout;
import android.text.TextUtils;
import android.view.View;
import android.webkit.SslErrorHandler;
import android.webkit.WebResourceError;
import android.webkit.WebResourceRequest;
import android.webkit.WebResourceResponse;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.TextView;

import com.apkfuns.logutils.LogUtils;

public abstract class AbstractWebManager implements IWebManager {
    /**
     * Type codes compared against Param.type in initArgs.
     */
    public static int HANDICAP_TEACHING = 1;
    public static int BETTING_SIMULATOR = 2;
    protected String url;
    /**
     * Value of the URL's forward query parameter; a page URL ending with it makes the back press
     * exit instead of going back.
     */
    protected String forward;

    protected WebView mView;

    protected Activity mContext;

    protected Fragment mBase;

    protected View mRefresh;

    protected LoadURL loadURL;

    public ServiceConfig mConfig;

    public WebViewClient mClient;

    public AbstractWebManager(@NonNull ServiceConfig configBundle) {
        this.mView = configBundle.webView;
        this.mBase = configBundle.base;
        // The config's webView and base must be non-null because both are dereferenced in this
        // constructor.
        this.mContext = mBase.getActivity();
        this.mRefresh = configBundle.refreshView;
        this.mConfig = configBundle;
        // The client gets this manager, so WebView callbacks reach onPageStarted, onPageFinished
        // and the error handlers below.
        this.mClient = new MyWebViewClient(mView,this);
        mView.setWebViewClient(mClient);
    }

    protected void backClick() {
        if (mView != null) {
            final String url = mView.getUrl();//APP加载URL
            if (TextUtils.isEmpty(url)) {
                exitPage();//url为空则退出
            } else {
                if (isBackFinish(url)) {//原生控制APP如何返回
                    exitPage();//退出
                } else if (mView.canGoBack()) {//URL是否还有history
                    goBack();//webView返回上一页
                } else {
                    exitPage();//没有history直接退出
                }
            }
        } else {
            exitPage();//webview为空时直接返回
        }
    }

    /**
     * 判断URL是否以sponsor结尾，若是，则隐藏返回按钮
     *
     * @param url 加载URL
     * @return true: 以sponsor结尾 , false: 不是
     */
    private boolean isNoCanBack(String url) {
        if (TextUtils.isEmpty(url)) return false;
        return url.endsWith("sponsor");
    }

    /**
     * Empty hook; subclasses override it to close the page.
     */
    protected void exitPage() {

    }

    protected void goBack() {
        mView.goBack();//webView返回上一页
    }

    @Override
    public void onDestroyFragmentView() {
        if (mView != null) {
            try {
                mView.loadDataWithBaseURL(null, "", "text/html", "utf-8", null);
                mView.clearHistory();
                mView.destroy();
                // mView is nulled after destroy so the null checks in backClick and in the posted
                // Runnable skip the destroyed view.
                this.mView = null;
            } catch (Exception e) {
                LogUtils.w("WebManager  %s  ", e);
            }
        }
    }

    @Override
    public void setWebViewClient(@Nullable WebViewClient client) {
        // A null client is accepted and makes shouldInterceptRequest return null.
        this.mClient = client;
        mView.setWebViewClient(client);
    }

    public void loadUrl(String url) {
        if (!TextUtils.isEmpty(url))
            mView.loadUrl(url);
    }

    @Override
    public void initArgs(Param param) {


        if(param ==null){
            return;
        }

        int type = param.type;
        this.url = param.url;

        if ( !TextUtils.isEmpty(url) && url.contains("forward=")){
            forward = Uri.parse(url).getQueryParameter("forward");
        }

        if (!TextUtils.isEmpty(url) && url.contains("/")) {
            // Only the text from the last slash on is checked, so "/a/handBook?x=1" matches,
            // because its tail is "/handBook?x=1".
            if (url.substring(url.lastIndexOf("/")).contains("handBook")) {
                isHandBook(true);
            }
        }

        // For the simulator type, views[0] exits directly and does not walk history; views must
        // hold at least one entry.
        if (type == BETTING_SIMULATOR) {
            this.mConfig.views[0].setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    exitPage();
                }
            });
        }


    }

    protected boolean isBackFinish(String url) {
        // Without a forward value, backClick never exits early on a URL match.
        if (TextUtils.isEmpty(forward)) return false;
        return url.endsWith(forward);
    }

    protected void stopRefresh() {
        if (mRefresh != null && mRefresh instanceof SwipeRefreshLayout) {
            ((SwipeRefreshLayout) mRefresh).setRefreshing(false);
        }
    }

    @Override
    public void onReceivedError(WebView view, WebResourceRequest request, WebResourceError error) {
        stopRefresh();
    }


    @Override
    @RequiresApi(api = Build.VERSION_CODES.LOLLIPOP)
    public WebResourceResponse shouldInterceptRequest(WebView view, WebResourceRequest request) {
        // 判断返回上一层按钮处理方式
        if (loadURL != null && mView != null) {
            // shouldInterceptRequest runs off the UI thread, so the canGoBack query is posted to
            // the view's thread; mView is checked again because it may be destroyed before the
            // Runnable runs.
            view.post(new Runnable() {
                @Override
                public void run() {
                    if (mView != null) {
                        loadURL.hasGoBack(mView.canGoBack());
                    }
                }
            });
        }
        // 交给mClient处理
        if (mClient == null) {
            return null;
        }
        // Delegates to whatever client setWebViewClient last installed.
        return mClient.shouldInterceptRequest(view, request);
    }

    @Override
    public void onPageStarted(WebView view, String url) {
        // Refresh is stopped only while the Activity is not finishing.
        if (mContext != null && !mContext.isFinishing()) {
            stopRefresh();
        }

        if (loadURL != null) {
            LogUtils.e("SIMULATOR %s  ",  url);
            // Unlike initArgs, this needs the URL to end exactly with "/handBook", so a trailing
            // query string gives false.
            boolean isHandBook = !TextUtils.isEmpty(url) && url.endsWith("/handBook");
            loadURL.isHandBook(isHandBook);
        }
    }

    @Override
    public void onPageFinished(WebView view, String url) {
        if (mContext != null && !mContext.isFinishing()) {
            stopRefresh();
        }
    }

    @Override
    public void onReceivedSslError(WebView view, SslErrorHandler handler, SslError error) {
        // Any SSL error cancels the request instead of proceeding.
        handler.cancel();
        stopRefresh();
    }

    @Override
    public void setLoadURL(LoadURL loadURL) {
        this.loadURL = loadURL;
    }

    @Override
    public void hasGoBack(boolean hasGoBack) {
        // A URL ending in "sponsor" hides back even when history exists; the refresh view is
        // enabled exactly when the back button is hidden. mView, mRefresh and views[0] must be
        // non-null.
        if (hasGoBack) {
            if (isNoCanBack(mView.getUrl())) {
                mConfig.views[0].setVisibility(View.GONE);//web可以返回但返回按钮不可见
                mRefresh.setEnabled(true);//允许刷新界面
            } else {
                mConfig.views[0].setVisibility(View.VISIBLE);//web可以返回且返回按钮可见
                mRefresh.setEnabled(false);//不允许刷新界面
            }
        } else {
            mConfig.views[0].setVisibility(View.GONE);//web不可以返回，返回按钮不可见
            mRefresh.setEnabled(true);//允许刷新界面
        }
    }

    @Override
    public void isHandBook(boolean isHandBook) {
        // On true, title slot 2 becomes a simulator link only when simulatorUrl is set and
        // otherwise keeps its current state; on false it is always cleared.
        if (isHandBook) {
            final String h5Url = mConfig.simulatorUrl;
            if (!TextUtils.isEmpty(h5Url)) {
                mConfig.views[2].setText("投注模拟器");
                mConfig.views[2].setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        mConfig.webEvent.simulatorClick(h5Url);
                    }
                });
            }
        } else {
            mConfig.views[2].setText("");
            mConfig.views[2].setOnClickListener(null);
        }
    }

    @Override
    public TextView backView() {
        return mConfig.views[0];
    }

    @Override
    public void lazyLoad() {

    }

    @Override
    public void invisible() {

    }

    @Override
    public void visible() {
    }

    @Override
    public void onActivityDestroy() {
    }

    /**
     * Receiver of UI state: hasGoBack after each intercepted request and isHandBook on each page
     * start in the base handling.
     */
    public interface LoadURL {
        void hasGoBack(boolean hasGoBack);

        void isHandBook(boolean isHandBook);
    }

}
