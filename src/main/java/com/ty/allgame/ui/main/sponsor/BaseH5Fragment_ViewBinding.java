/*
 * Looks up the swipe layout, web view and toolbar of a BaseH5Fragment by id in the inflated view
 * and assigns them to its fields, failing if any view is missing or of the wrong type; unbind sets
 * those fields back to null.
 */
package com.ty.allgame.ui.main.sponsor;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.constraint.ConstraintLayout;
import android.support.v4.widget.SwipeRefreshLayout;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ty.allgame.R;
import com.ty.allgame.widget.WebView4Scroll;

public class BaseH5Fragment_ViewBinding implements Unbinder {
    private BaseH5Fragment target;

    @UiThread
    public BaseH5Fragment_ViewBinding(BaseH5Fragment target, View source) {
        this.target = target;

        target.mSwipeRefreshLayout = Utils.findRequiredViewAsType(source, R.id.swipeRefreshLayout, "field 'mSwipeRefreshLayout'", SwipeRefreshLayout.class);
        target.mWebView = Utils.findRequiredViewAsType(source, R.id.webView, "field 'mWebView'", WebView4Scroll.class);
        target.mToolbar = Utils.findRequiredViewAsType(source, R.id.tool_bar, "field 'mToolbar'", ConstraintLayout.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        BaseH5Fragment target = this.target;
        // A binder can be cleared only once; a second call throws because the first call set the
        // target to null.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mSwipeRefreshLayout = null;
        target.mWebView = null;
        target.mToolbar = null;
    }
}
