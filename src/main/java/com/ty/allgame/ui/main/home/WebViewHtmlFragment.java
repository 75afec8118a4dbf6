/*
 * Shows HTML markup passed in the arguments inside a WebView, under a toolbar with back, refresh
 * and full-screen controls. initViewsAndEvents configures the WebView, attaches the nested clients
 * and loads the markup. The clients share the loadError and isRefresh flags with the refresh
 * handlers, and those flags decide whether a page shows a progress dialog or a failure toast. The
 * "type" argument, kept in apiName, turns on pull-to-refresh for SPORT and IMESPORTS and URL
 * rewriting for IMESPORTS. Toolbar clicks go through FastClickAspectj before reaching
 * onClickAround.
 */
package com.ty.allgame.ui.main.home;

import android.animation.ValueAnimator;
import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.graphics.Bitmap;
import android.net.Uri;
import android.net.http.SslError;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.app.AlertDialog;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.CookieManager;
import android.webkit.JavascriptInterface;
import android.webkit.JsResult;
import android.webkit.SslErrorHandler;
import android.webkit.WebChromeClient;
import android.webkit.WebResourceError;
import android.webkit.WebResourceRequest;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.apkfuns.logutils.LogUtils;
import com.ty.allgame.R;
import com.ty.allgame.widget.MyWebview;
import com.tallenor.framework.aspectj.fastclick.FastClickAspectj;
import com.tallenor.framework.utils.ResUtils;
import com.tallenor.framework.utils.ToastUtil;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.reflect.Factory;

public class WebViewHtmlFragment extends BaseWebViewFragment {
    /**
     * 是否加载异常
     */
    private boolean loadError = false;
    /**
     * Set by pull-to-refresh and by the refresh button just before a reload. While it is true,
     * onPageStarted skips the progress dialog; onPageFinished clears it.
     */
    private boolean isRefresh = false;
    private String apiName;

    /**
     * Navigating to exactly this string closes the activity instead of loading it.
     * TextUtils.equals needs an exact match, so the same URL without its trailing slash will not
     * match.
     */
    private String intecepteUrl = "http://pls_pass_dm/";

    @BindView(R.id.webView)
    MyWebview webView;
    @BindView(R.id.refresh)
    SwipeRefreshLayout refresh;

    @BindView(R.id.iv_full)
    ImageView iv_full;
    RelativeLayout toolBar;
    TextView tvRight2;
    //要加载的Html数据
    private String html;

    @Override
    protected int getContentViewLayoutID() {
        return R.layout.fragment_webview_html;
    }

    /**
     * True only when the WebView's scrollY is 0 and MyWebview.isTop() also returns true. A null
     * webView, as after teardown, gives false.
     */
    protected boolean isReadyForPullStart() {
        if (webView != null) {
            int y = webView.getScrollY();
            if (y == 0 && webView.isTop()) {
                return true;
            }
        }

        return false;
    }

    //打开浏览器活动
    public void openBrowser(String url) {
        // Hands the URL to whatever app handles ACTION_VIEW, then finishes. If parsing fails or no
        // app resolves the intent, the exception is only logged, finish() is never reached and the
        // screen stays open.
        try {
            Uri uri = Uri.parse(url);
            Intent intent = new Intent();
            intent.setAction("android.intent.action.VIEW");
            LogUtils.e("content_url", uri.toString());
            intent.setData(uri);
            startActivity(intent);
            finish();
        } catch (Exception e) {
            LogUtils.e(e);
        }


    }

    MyWebViewClient client;
    MyWebChromeClient myChromeClient;

    @Override
    public void onStop() {
        super.onStop();
        Activity activity = getActivity();
        // Runs only when the activity itself is going away; a plain stop keeps the WebView. The
        // WebView is removed from refresh before destroy(), and setting it to null makes onDestroy
        // and onDestroyView skip their own cleanup.
        if (null != activity && (activity.isFinishing() || activity.isDestroyed())) {
            //当Activity销毁要记得释放，防止内存泄露
            webView.clearCache(true);
            webView.clearHistory();
            refresh.removeView(webView);
            webView.removeAllViews();
            webView.destroy();
            webView = null;
        }
    }

    @Override
    protected void initViewsAndEvents(Bundle savedInstanceState) {
        setBackActivity(true);
        bindViews();
        // getArguments() must return non-null here; a fragment created without arguments fails
        // with a NullPointerException.
        apiName = getArguments().getString("type");
        toolBar = (RelativeLayout) findViewById(R.id.tool_bar);
        tvRight2 = (TextView) findViewById(R.id.tv_title2_right);
        tvRight2.setVisibility(View.VISIBLE);
        tvRight2.setText("全屏");
        tvRight.setVisibility(View.VISIBLE);
        tvRight.setText("刷新");

        tvLeft.setVisibility(View.VISIBLE);
        tvLeft.setText("返回");
        tvLeft.setOnClickListener(v -> {
            onBackPressedSupport();
        });

        client = new MyWebViewClient();

        //设置webView属性
        webSetting(webView);
        //5.0以上允许第三方cookie
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            CookieManager cookieManager = CookieManager.getInstance();
            cookieManager.setAcceptThirdPartyCookies(webView, true);
        }
        webView.setWebViewClient(client);


        myChromeClient = new MyWebChromeClient();
        webView.setWebChromeClient(myChromeClient);

        //添加js监听 这样html就能调用客户端
        webView.addJavascriptInterface(new InJavaScript(), "JavaScriptInterface");
        // html is taken from the arguments only while the field is still empty, so markup already
        // held by this fragment instance is kept when the view is recreated.
        if (TextUtils.isEmpty(html)) {
            html = getArguments().getString("html");
        }
        webView.clearHistory();
        //load数据
        webView.loadDataWithBaseURL(null, html, "text/html", "utf-8", null);
        // The pull gesture sets isRefresh, so the reload shows only the spinner and no progress
        // dialog. onPageFinished stops the spinner.
        refresh.setOnRefreshListener(() -> {
            isRefresh = true;
            webView.reload();
        });
        // Returning true tells SwipeRefreshLayout that the child can still scroll up, which blocks
        // the pull. A refresh therefore starts only once isReadyForPullStart reports the top.
        refresh.setOnChildScrollUpCallback((parent, child) -> {
            return !isReadyForPullStart();
        });

        // Only SPORT and IMESPORTS get pull-to-refresh. For any other type, or a missing one, the
        // gesture is disabled, but the toolbar refresh button still reloads.
        if (!TextUtils.isEmpty(apiName) && ("SPORT".equals(apiName) || "IMESPORTS".equals(apiName))) {
            refresh.setEnabled(true);
            refresh.setNestedScrollingEnabled(true);
        } else {
            refresh.setEnabled(false);
        }

    }

    // <editor-fold defaultstate="collapsed" desc="Interface">
    private class InJavaScript {
        //被JS调用
        @JavascriptInterface
        public void toast(String msg) {
        }
    }
    // </editor-fold>

    // <editor-fold defaultstate="collapsed" desc="WebViewClient">
    private final class MyWebViewClient extends WebViewClient {

        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String url) {
            // The exit URL is checked before the IMESPORTS rewrite, so it closes the screen for
            // every type.
            if (TextUtils.equals(intecepteUrl, url)) {
                finishActivity();
                return true;
            }
            if (!TextUtils.isEmpty(apiName))
                if ("IMESPORTS".equals(apiName)) {
                    String[] strings = url.split("\\?");
                    if (strings.length > 1) {
                        String load = strings[0] + "/e-sports?" + strings[1];
                        webView.loadUrl(load);
                    } else {
                        webView.loadUrl(url);
                    }

                    return true;
                }
            return super.shouldOverrideUrlLoading(view, url);
        }

        @Override
        public void onPageStarted(WebView view, String url, Bitmap favicon) {
            super.onPageStarted(view, url, favicon);
            // Each new page starts unflagged. onReceivedError, or a title containing "error", can
            // set the flag again before onPageFinished reads it.
            loadError = false;
            if (!isRefresh) showProgress("加载中");
        }

        @Override
        public void onPageFinished(WebView view, String url) {
            // refresh can already be null after unbind, hence the check here and in the other
            // callbacks.
            if (refresh != null)
                refresh.setRefreshing(false);
            if (!loadError) {
                // Automatic image loading is switched on after an error-free page if it was off,
                // and stays on for later pages.
                if (!view.getSettings().getLoadsImagesAutomatically()) {
                    view.getSettings().setLoadsImagesAutomatically(true);
                }
            } else {
                ToastUtil.showToast("加载失败");
            }
            dismissProgress();
            // Resetting the flag means the next navigation shows the progress dialog again, unless
            // a refresh started it.
            isRefresh = false;
            super.onPageFinished(view, url);
        }

        @Override
        public void onReceivedError(WebView view, WebResourceRequest request, WebResourceError error) {
            super.onReceivedError(view, request, error);
            if (refresh != null)
                refresh.setRefreshing(false);
            LogUtils.e("onReceivedError", error.toString());
            // Any failing request marks the page as failed, whichever resource it was for.
            loadError = true;
        }

        @Override
        public void onReceivedSslError(WebView view, SslErrorHandler handler, SslError error) {
            if (refresh != null)
                refresh.setRefreshing(false);
            // Any certificate error cancels that load; only the spinner is stopped here.
            handler.cancel();
        }
    }

    // </editor-fold>

    // <editor-fold defaultstate="collapsed" desc="WebChromeClient">
    private final class MyWebChromeClient extends WebChromeClient {

        /**
         * A title containing "error" in any case, such as "404 Error", marks the load as failed.
         */
        @Override
        public void onReceivedTitle(WebView view, String title) {
            //监听title里面的error
            if (!TextUtils.isEmpty(title) && title.toLowerCase().contains("error")) {
                LogUtils.e("onReceivedTitle %s", title);
                loadError = true;
            }
        }

        @Override
        public boolean onJsAlert(WebView view, String url, String message, JsResult result) {
            // Alerts containing "error" or "failed" in any case get the app's own dialog, whose
            // button closes the activity. result.cancel() answers the script at once without
            // waiting for the dialog. Other alerts fall back to WebChromeClient's default
            // handling.
            String msg = message.toLowerCase();
            //消息包含error或failed时弹出提示，确认后关闭页面
            if (msg.contains("error") || msg.contains("failed")) {
                new AlertDialog.Builder(getActivity())
                        .setMessage(message)
                        .setPositiveButton("确定", new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                dialog.dismiss();
                                finishActivity();
                            }
                        }).show();
                result.cancel();
                return true;
            }
            return super.onJsAlert(view, url, message, result);
        }


        @Override
        public boolean onJsConfirm(WebView view, String url, String message, JsResult result) {
            // Any confirm() from the page closes the activity. Returning true means the WebView
            // shows no confirm dialog of its own.
            finishActivity();
            return true;
        }
    }

    // </editor-fold>

    // <editor-fold defaultstate="collapsed" desc="InJavaScriptLocalObj">
    final class InJavaScriptLocalObj {

        public void showSource(String html) {
            LogUtils.d("HTML %s", html);
        }
    }
    // </editor-fold>

    private static JoinPoint.StaticPart onClickJoinPoint;

    static {
        initJoinPoints();
    }

    private static void initJoinPoints() {
        Factory factory = new Factory("WebViewHtmlFragment.java", WebViewHtmlFragment.class);
        // Describes public void onClick(View v). It is built once when the class initialises and
        // reused by every click to make that call's join point.
        onClickJoinPoint = factory.makeSJP("method-execution", factory.makeMethodSig("1", "onClick", "com.ty.allgame.ui.main.home.WebViewHtmlFragment", "android.view.View", "v", "", "void"), 281);
    }

    @OnClick({R.id.iv_full, R.id.tv_title2_right, R.id.tv_title_right})
    @Override
    public void onClick(View v) {
        try {
            FastClickAspectj aspectOf = FastClickAspectj.aspectOf();
            // The state order is fragment, view, join point. OnClickClosure.run reads these same
            // indexes, so the two must change together.
            Object[] objects = new Object[]{this, v, Factory.makeJP(onClickJoinPoint, this, this, v)};
            // onClickAround runs only if FastClickAspectj.onClickListener proceeds with this
            // closure. Any Throwable it raises is rethrown unchanged.
            aspectOf.onClickListener(new OnClickClosure(objects).linkClosureAndJoinPoint(69648));
        } catch (Throwable throwable) {
            throw rethrow(throwable);
        }
    }

    static final void onClickAround(WebViewHtmlFragment webViewHtmlFragment, View v, JoinPoint joinPoint) {
        // The full-screen icon and the second title button share one toggle.
        switch (v.getId()) {
            case R.id.iv_full:
            case R.id.tv_title2_right:
                webViewHtmlFragment.setFullScreen();
                break;
            case R.id.tv_title_right:
                // Shows the spinner directly; setting isRefresh keeps onPageStarted from also
                // showing the progress dialog.
                webViewHtmlFragment.refresh.setRefreshing(true);
                webViewHtmlFragment.isRefresh = true;
                webViewHtmlFragment.webView.reload();
                break;
            default:
                break;
        }
    }

    // 不经包装地重新抛出任意异常
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        throw (T) thrown;
    }

    @Override
    public void onDestroyView() {
        // Skipped once onStop has torn the WebView down and set it to null.
        if (null != webView) webView.loadUrl("  ");
        super.onDestroyView();
    }

    @Override
    public void onDestroy() {
        // Covers the case where onStop left the WebView alive, such as the fragment being removed
        // while its activity stays.
        if (null != webView) {
            //停止加载并销毁webview
            webView.stopLoading();
            webView.removeAllViews();
            webView.destroy();
            webView = null;
        }
        super.onDestroy();
    }

    boolean isFullScreen = false;

    private void setFullScreen() {
        // The height is read once, before animating. Each frame sets start plus or minus dp2px(35
        // * v) for v from 0 to 1, so at the end the toolbar has grown or shrunk by dp2px(35) from
        // this starting height.
        int start = toolBar.getHeight();
        ValueAnimator valueAnimator = ValueAnimator.ofFloat(0f, 1f);
        valueAnimator.setDuration(200);
        valueAnimator.start();
        // Leaving full screen: the toolbar grows back and its texts fade in, while iv_full fades
        // out and is disabled at once.
        if (isFullScreen) {
            isFullScreen = false;
            iv_full.setEnabled(false);

            valueAnimator.addUpdateListener(animation -> {
                // Views can be nulled by unbind while the animation runs; the first null found
                // stops the rest of that frame's updates.
                if (null == toolBar) return;
                float v = Float.valueOf(animation.getAnimatedValue().toString());
                ViewGroup.LayoutParams layoutParams = toolBar.getLayoutParams();
                int e = start + ResUtils.dp2px(35 * v);
                layoutParams.height = e;
                toolBar.setLayoutParams(layoutParams);
                if (tvRight == null) return;
                tvRight.setAlpha(v);
                if (tvRight2 == null) return;
                tvRight2.setAlpha(v);
                if (tvLeft == null) return;
                tvLeft.setAlpha(v);
                if (iv_full == null) return;
                iv_full.setAlpha(1 - v);
            });
        } else {
            // Entering full screen: the toolbar shrinks and its texts fade out, while iv_full
            // fades in and becomes clickable as the way back.
            isFullScreen = true;
            iv_full.setEnabled(true);

            valueAnimator.addUpdateListener(animation -> {
                if (null == toolBar) return;
                float v = Float.valueOf(animation.getAnimatedValue().toString());
                ViewGroup.LayoutParams layoutParams = toolBar.getLayoutParams();
                int e = start - ResUtils.dp2px(35 * v);
                layoutParams.height = e;
                toolBar.setLayoutParams(layoutParams);
                if (tvRight == null) return;
                tvRight.setAlpha(1 - v);
                if (tvRight2 == null) return;
                tvRight2.setAlpha(1 - v);
                if (tvLeft == null) return;
                tvLeft.setAlpha(1 - v);
                if (iv_full == null) return;
                iv_full.setAlpha(v);
            });
        }
    }

    private void adjustScreenOrientation() {
        // EBET asks for landscape, and any other or empty type asks for portrait. A detached
        // fragment changes nothing.
        boolean isEbet = !TextUtils.isEmpty(apiName) && "EBET".equals(apiName);
        if (isEbet) {
            if (getActivity() == null) return;
            getActivity().setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
        } else {
            if (getActivity() == null) return;
            getActivity().setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        }
    }
}
