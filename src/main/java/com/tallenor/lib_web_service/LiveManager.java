/*
 * Fixed-title web controller that ignores the URL given to loadUrl and loads the first entry of
 * mConfig.urls instead; the three title views are labelled back, live and refresh.
 */
package com.tallenor.lib_web_service;

import android.content.Intent;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.View;
import android.webkit.WebView;
import android.widget.TextView;

public class LiveManager extends AbstractWebManager {

    public LiveManager(@NonNull ServiceConfig configBundle) {
        super(configBundle);
        // Runs after super so mConfig is set; the title and click arguments are ignored anyway.
        initTitle(null, null);
    }

    @Override
    public void loadUrl(String url) {
        String baseUrl = "";
        // An empty urls array loads nothing; urls itself must be non-null.
        if (mConfig.urls.length > 0) {
            baseUrl = mConfig.urls[0];
        }

        if (!TextUtils.isEmpty(baseUrl)) {
            super.loadUrl(baseUrl);
        }
    }

    @Override
    public void initTitle(@Nullable String[] titles, @Nullable View.OnClickListener[] click) {
        String[] ts = {
                "返回",
                "直播" ,
                "刷新"
        };

        // Slot 0 runs backClick's history walk, slot 1 gets no listener and slot 2's listener does
        // nothing.
        View.OnClickListener[] click1 = new View.OnClickListener[3];
        click1[0] = new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                backClick();
            }
        };
        click1[1] = null;
        click1[2] = new View.OnClickListener() {
            @Override
            public void onClick(View view) {
            }
        };

        if(mConfig.views ==null){
            return;
        }


        // Index i also indexes ts and click1, so views may hold at most three entries; null
        // entries are skipped.
        for (int i = 0; i < mConfig.views.length; i++) {
            TextView view = mConfig.views[i];
            if (view != null) {
                String s = ts[i];
                view.setText(s);
                view.setOnClickListener(click1[i]);
            }
        }
    }


    @Override
    public void requestPermissionResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
    }

    @Override
    public void activityResult(int requestCode, int resultCode, Intent data) {
    }

    @Override
    public void lazyLoad() {

    }

    /**
     * Overrides the base handling, so page starts neither stop the refresh nor notify LoadURL.
     */
    @Override
    public void onPageStarted(WebView view, String url) {
    }
}
