/*
 * Keeps an activity's swipe-back layout and passes setting changes on to it. Before onCreate, or
 * for a host that isn't an Activity, getSwipeBackLayout returns null and each setter does nothing,
 * and nothing is stored for later.
 */
package com.tallenor.framework.widget.swipeback.core;

import android.app.Activity;
import android.os.Bundle;

import com.tallenor.framework.widget.swipeback.SwipeBackLayout;

/**
 * Swipe-back support of an activity; the layout exists only once onCreate ran.
 */
public class SwipeBackActivityDelegate {
    private final ISwipeBackActivity mSwipeBackActivity;
    private SwipeBackLayout mSwipeBackLayout;

    public SwipeBackActivityDelegate(ISwipeBackActivity swipeBackActivity) {
        mSwipeBackActivity = swipeBackActivity;
    }

    public void onCreate(Bundle savedInstanceState) {
        // The layout's context is the host itself, so a host that only implements the interface
        // never gets a layout.
        if (mSwipeBackActivity instanceof Activity) {
            mSwipeBackLayout = new SwipeBackLayout((Activity) mSwipeBackActivity);
        }
    }

    public void onPostCreate(Bundle savedInstanceState) {
    }

    public SwipeBackLayout getSwipeBackLayout() {
        return mSwipeBackLayout;
    }

    public void setSwipeBackEnable(boolean enable) {
        if (mSwipeBackLayout != null) {
            mSwipeBackLayout.setEnableGesture(enable);
        }
    }

    public void setEdgeLevel(SwipeBackLayout.EdgeLevel edgeLevel) {
        if (mSwipeBackLayout != null) {
            mSwipeBackLayout.setEdgeLevel(edgeLevel);
        }
    }

    public void setEdgeLevel(int widthPixel) {
        if (mSwipeBackLayout != null) {
            mSwipeBackLayout.setEdgeLevel(widthPixel);
        }
    }

    /** Whether the activity's swipe-back goes before its fragments'. */
    public boolean swipeBackPriority() {
        // Fixed at false, so by this method's contract the activity never takes precedence over
        // its fragments.
        return false;
    }
}
