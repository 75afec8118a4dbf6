/*
 * Customer-service web screen built on BaseH5Fragment and ServiceManager, opened from the service
 * list with a Param that holds the chosen URL. The toolbar is always shown, with a back button
 * that closes the activity; when the Param asks for no toolbar, the content is pushed below the
 * status bar instead. The manager gets the two customer-service URLs from the pre-loaded info plus
 * an authority string, and the keyboard layout workaround is applied again on every resume.
 */
package com.ty.allgame.ui.main.sponsor;

import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.view.View;
import android.webkit.WebView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.common.TYSdk;
import com.common.base.H5Type;
import com.ty.allgame.R;
import com.ty.allgame.utils.AndroidBug5497Workaround;
import com.ty.allgame.utils.Utils;
import com.tallenor.framework.utils.ResUtils;
import com.tallenor.lib_web_service.IWebManager;
import com.tallenor.lib_web_service.ServiceConfig;
import com.tallenor.lib_web_service.ServiceManager;

public class CustomServiceFragment extends BaseH5Fragment {
    public static CustomServiceFragment newInstance(Bundle args) {
        CustomServiceFragment target = new CustomServiceFragment();
        target.setArguments(args);
        return target;
    }


    @Override
    protected void initToolbar(boolean show, TextView tvLeft, TextView tvTitle, TextView tvRight) {
        // The show flag does not affect visibility here; it only decides the top margin set below.
        mToolbar.setVisibility(View.VISIBLE);
        tvLeft.setVisibility(View.VISIBLE);
        tvLeft.setOnClickListener(v -> finishActivity());
        tvLeft.setText(ResUtils.getString(R.string.back));
        if (!show) {
            int statusBarHeight = Utils.statusBarHeight(getActivity());
            // The cast requires the swipe layout's parent to be a LinearLayout; the margin equals
            // the status bar height so the page starts below the status bar.
            LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) mSwipeRefreshLayout.getLayoutParams();
            params.topMargin = statusBarHeight;
            mSwipeRefreshLayout.setLayoutParams(params);
        }
    }

    @Override
    public void onRefresh(SwipeRefreshLayout swipeRefreshLayout) {
        if (mWebView != null) {
            // Loads args.url again rather than calling reload, so a refresh returns to the
            // starting page instead of the current one.
            mWebView.loadUrl(args.url);
        }
    }

    @Override
    public IWebManager handWebManger() {
        ServiceConfig config = new ServiceConfig();
        config.views = new TextView[]{tvLeft, tvCenter, tvRight};
        config.base = this;
        config.webView = mWebView;
        config.refreshView = mSwipeRefreshLayout;
        config.simulatorUrl = TYSdk.app().getPreInfo().getH5Url(H5Type.BETTING_SIMULATOR);
        config.webEvent = this;
        config.authority = "com.dorvotro.ybentertainment";
        config.urls = new String[]{
                TYSdk.app().getPreInfo().getH5Url(H5Type.CUSTOMER_SERVICE_MAIN),
                TYSdk.app().getPreInfo().getH5Url(H5Type.CUSTOMER_SERVICE_2),
        };
        iWebManager = new ServiceManager(config);
        return iWebManager;
    }

    @Override
    public void afterHandleWebManager() {
    }


    @Override
    public void onResume() {
        // Runs on every resume, so the workaround is applied again each time the screen returns to
        // the foreground.
        super.onResume();
        transparentStatus();
    }

    private void transparentStatus() {
        AndroidBug5497Workaround.assistActivity(getView());
        AndroidBug5497Workaround.fixBug(getActivity());
    }

    @Override
    public void onPageProgressChanged(WebView view, int newProgress) {
    }
}
