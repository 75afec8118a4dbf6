/*
 * Common base for screens that show a web page inside a pull-to-refresh layout and hand page
 * loading, titles and lifecycle hooks to an IWebManager chosen by each subclass.
 * initViewsAndEvents is final and fixes the order of steps: read the Param from the arguments,
 * bind views, get the manager from handWebManger, pass it the args and titles, let the subclass
 * style the toolbar, install the progress fade-in, then call afterHandleWebManager. Later
 * visibility, lazy-load, activity-result and permission-result callbacks are forwarded to the
 * manager when it exists. The WebView is destroyed in onDestroyView and its field nulled, so
 * callbacks that can arrive afterwards check it for null.
 */
package com.ty.allgame.ui.main.sponsor;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.constraint.ConstraintLayout;
import android.support.v4.widget.SwipeRefreshLayout;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AlphaAnimation;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.TextView;

import butterknife.BindView;

import com.apkfuns.logutils.LogUtils;
import com.ty.allgame.R;
import com.ty.allgame.base.BaseFragment;
import com.ty.allgame.utils.FragmentUtil;
import com.ty.allgame.widget.WebView4Scroll;
import com.tallenor.framework.utils.NetworkUtils;
import com.tallenor.lib_web_service.AbstractWebManager;
import com.tallenor.lib_web_service.BundleFactory;
import com.tallenor.lib_web_service.IWebManager;
import com.tallenor.lib_web_service.Param;
import com.tallenor.lib_web_service.ServiceConfig;

public abstract class BaseH5Fragment extends BaseFragment implements ServiceConfig.WebEvent, AbstractWebManager.LoadURL {

    /**
     * Parsed from the fragment arguments in initViewsAndEvents and null before that; subclasses
     * read it and may rewrite its url.
     */
    public Param args;
    @BindView(R.id.swipeRefreshLayout)
    SwipeRefreshLayout mSwipeRefreshLayout;
    @BindView(R.id.webView)
    WebView4Scroll mWebView;
    @BindView(R.id.tool_bar)
    ConstraintLayout mToolbar;
    public IWebManager iWebManager;

    @Override
    protected int getContentViewLayoutID() {
        return R.layout.fragment_h5;
    }


    @Override
    protected final void initViewsAndEvents(Bundle savedInstanceState) {
        setBackActivity(true);
        // A background color of 0 is fully transparent, so the layout behind the page shows
        // through while it loads.
        mWebView.setBackgroundColor(0);
        mWebView.getSettings().setLayoutAlgorithm(WebSettings.LayoutAlgorithm.NARROW_COLUMNS);
        // Without a connection the spinner is stopped at once and the subclass onRefresh is
        // skipped.
        mSwipeRefreshLayout.setOnRefreshListener(() -> {
            if (NetworkUtils.isConnected()) {
                onRefresh(mSwipeRefreshLayout);
            } else {
                mSwipeRefreshLayout.setRefreshing(false);
            }
        });
        // Reports that the child can still scroll up whenever the page is scrolled below its top,
        // so a downward swipe scrolls the page instead of starting a refresh; only at scrollY 0 is
        // the refresh gesture allowed.
        mSwipeRefreshLayout.setOnChildScrollUpCallback((parent, child) -> {
            if (mWebView != null) { //处理SwipeRefreshLayout 和 WebView 滑动事件冲突
                return mWebView.getScrollY() > 0;
            }
            return false;
        });

        // args must be set before handWebManger runs, because subclasses such as BrowserFragment
        // read and rewrite args.url there.
        args = (Param) initArgs(Param.class);
        LogUtils.e("PARAM:%s", args);
        bindViews();
        iWebManager = handWebManger();
        // A subclass that returns null fails here at once, instead of every later null check
        // quietly skipping all web handling.
        if (null == iWebManager) {
            throw new NullPointerException("请配置一个webManager");
        }
        iWebManager.initArgs(args);
        // Sets the left, center and right titles; only the left one gets a click listener, and
        // only when showBackView is set, and that listener routes to onBackPressedSupport.
        iWebManager.initTitle(new String[]{"返回", args.barTitle, ""},
                new View.OnClickListener[]{
                        args.showBackView ? v -> onBackPressedSupport() : null, null, null
                });
        initToolbar(args.showToolbar, tvLeft, tvCenter, tvRight);
        iWebManager.setLoadURL(this);

        mWebView.setWebChromeClient(new WebChromeClient() {

            @Override
            public void onProgressChanged(WebView view, int newProgress) {
                onPageProgressChanged(view, newProgress);
                // When loading reaches 100 the page fades from transparent to opaque over 500 ms;
                // the null check covers a load that finishes after destroyWebView.
                if (100 == newProgress) {
                    AlphaAnimation animation = new AlphaAnimation(0f, 1f);
                    animation.setDuration(500);
                    if (mWebView != null) {
                        mWebView.startAnimation(animation);
                    }
                }
            }
        });
        afterHandleWebManager();
    }

    @Override
    public void hasGoBack(boolean hasHistory) {
        if (null != iWebManager) {
            iWebManager.hasGoBack(hasHistory);
        }
    }

    @Override
    public void isHandBook(boolean isHandPage) {
        if (null != iWebManager) {
            iWebManager.isHandBook(isHandPage);
        }
    }

    protected abstract void initToolbar(boolean show, TextView tvLeft, TextView tvTitle, TextView tvRight);

    public abstract IWebManager handWebManger();

    public abstract void onPageProgressChanged(WebView view, int progress);

    public abstract void onRefresh(SwipeRefreshLayout swipeRefreshLayout);

    public abstract void afterHandleWebManager();

    /**
     * Shows the refresh spinner before the manager's lazy load starts the first page load.
     */
    @Override
    public void onLazyInitView(@Nullable Bundle savedInstanceState) {
        if (null != mSwipeRefreshLayout) {
            mSwipeRefreshLayout.setRefreshing(true);
        }
        if (null != iWebManager) {
            iWebManager.lazyLoad();
        }
    }

    @Override
    public void onSupportVisible() {
        super.onSupportVisible();
        if (null != iWebManager) {
            iWebManager.visible();
        }
    }

    @Override
    public void onSupportInvisible() {
        super.onSupportInvisible();
        if (null != iWebManager) {
            iWebManager.invisible();
        }
    }

    /**
     * Sets the default cache mode and loads the original args.url again, leaving any page the user
     * navigated to.
     */
    public void refresh() {
        mWebView.getSettings().setCacheMode(WebSettings.LOAD_DEFAULT);
        mWebView.loadUrl(args.url);
    }


    /**
     * The activity is finished whatever the flag says; backPressSupport only decides whether the
     * back event is reported as consumed.
     */
    @Override
    public boolean onBackPressedSupport() {
        finishActivity();
        return args.backPressSupport;
    }


    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (null != iWebManager) {
            iWebManager.activityResult(requestCode, resultCode, data);
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        if (null != iWebManager) {
            iWebManager.requestPermissionResult(requestCode, permissions, grantResults);
        }
    }


    @Override
    public void onDestroyView() {
        destroyWebView();
        super.onDestroyView();
    }

    /**
     * Detaches the view from the swipe layout and from any other parent before destroying it, then
     * nulls the field, so a second call does nothing.
     */
    public void destroyWebView() {
        if (mWebView != null) {
            mSwipeRefreshLayout.removeView(mWebView);
            if (mWebView.getParent() != null) {
                ((ViewGroup) mWebView.getParent()).removeView(mWebView);
            }
            mWebView.removeAllViews();
            mWebView.clearCache(true);
            mWebView.clearHistory();
            mWebView.destroy();
            mWebView = null;
        }
    }

    /**
     * Opens the given URL in a new BrowserFragment whose back press is reported as consumed,
     * unlike the customer-service page.
     */
    @Override
    public void simulatorClick(String url) {
        Param param = new Param();
        param.url = url;
        param.isService = false;
        param.barTitle = "投注模拟器";
        param.backPressSupport = true;
        Bundle bundle = BundleFactory.ins().serial("ui_param", param).ok();
        FragmentUtil.createPlugin().putExtra("bundle", bundle).go2(BrowserFragment.class);
    }

    @Override
    public void servicePageBack() {
        finishActivity();
    }
}
