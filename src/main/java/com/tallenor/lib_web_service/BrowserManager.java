package com.tallenor.lib_web_service;

import android.content.Intent;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.TextView;

/**
 * Web manager of a plain browser page: loads Param.url on the first show; back walks the web
 * history and leaves the page through WebEvent.servicePageBack.
 */
public class BrowserManager extends AbstractWebManager {

    public BrowserManager(@NonNull ServiceConfig configBundle) {
        super(configBundle);
    }

    /**
     * Sets each title view's text (when given) and click listener; without a listener of its own
     * the back view walks back (backClick).
     */
    @Override
    public void initTitle(@Nullable String[] titles, @Nullable View.OnClickListener[] click) {
        if (mConfig.views == null) {
            return;
        }
        for (int i = 0; i < mConfig.views.length; i++) {
            TextView view = mConfig.views[i];
            if (view == null) {
                continue;
            }
            if (titles != null && i < titles.length && titles[i] != null) {
                view.setText(titles[i]);
            }
            View.OnClickListener listener = click != null && i < click.length ? click[i] : null;
            if (listener == null && i == 0) {
                listener = new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        backClick();
                    }
                };
            }
            view.setOnClickListener(listener);
        }
    }

    @Override
    public void lazyLoad() {
        loadUrl(url);
    }

    @Override
    protected void exitPage() {
        if (mConfig.webEvent != null) {
            mConfig.webEvent.servicePageBack();
        }
    }

    @Override
    public void activityResult(int requestCode, int resultCode, Intent data) {
    }

    @Override
    public void requestPermissionResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
    }
}
