/*
 * Wraps a fragment's content view in a SwipeBackLayout and passes settings on to it.
 * attachToSwipeBack creates the layout, onHiddenChanged mirrors the hidden state onto it, and
 * onDestroyView drops it. Setters reach the layout only between attach and destroy. Of the
 * settings, only the enabled flag is remembered across that gap and applied on the next attach.
 * Edge level and parallax set while no layout exists are lost.
 */
package com.tallenor.framework.widget.swipeback.core;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.View;
import android.view.ViewGroup;

import com.tallenor.framework.widget.swipeback.SwipeBackLayout;

/**
 * Swipe-back support of a fragment: attachToSwipeBack wraps the fragment's view in a
 * SwipeBackLayout. Safe to call before the fragment is attached.
 */
public class SwipeBackFragmentDelegate {
    private final ISwipeBackFragment mSwipeBackFragment;
    private SwipeBackLayout mSwipeBackLayout;
    /**
     * Survives onDestroyView, so a view created again later gets the last enabled state.
     */
    private boolean mEnable = true;

    public SwipeBackFragmentDelegate(ISwipeBackFragment swipeBackFragment) {
        mSwipeBackFragment = swipeBackFragment;
    }

    public void onCreate(Bundle savedInstanceState) {
    }

    public void onViewCreated(View view, Bundle savedInstanceState) {
    }

    public View attachToSwipeBack(View view) {
        // Without a fragment host, or without an activity to give the layout its context, the view
        // is returned unwrapped and no layout exists, so later setters do nothing.
        if (!(mSwipeBackFragment instanceof Fragment) || ((Fragment) mSwipeBackFragment).getActivity() == null) {
            return view;
        }
        mSwipeBackLayout = new SwipeBackLayout(((Fragment) mSwipeBackFragment).getActivity());
        mSwipeBackLayout.setEnableGesture(mEnable);
        // The content fills the layout, whatever size params it had before.
        mSwipeBackLayout.addView(view, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT));
        return mSwipeBackLayout;
    }

    public void onHiddenChanged(boolean hidden) {
        if (mSwipeBackLayout != null) {
            // GONE rather than INVISIBLE, so a hidden fragment's layout takes no space.
            mSwipeBackLayout.setVisibility(hidden ? View.GONE : View.VISIBLE);
        }
    }

    public SwipeBackLayout getSwipeBackLayout() {
        return mSwipeBackLayout;
    }

    public void setSwipeBackEnable(boolean enable) {
        mEnable = enable;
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

    public void setParallaxOffset(float offset) {
        if (mSwipeBackLayout != null) {
            mSwipeBackLayout.setParallaxOffset(offset);
        }
    }

    public void onDestroyView() {
        // Only the reference is dropped; the next attachToSwipeBack builds a fresh layout.
        mSwipeBackLayout = null;
    }
}
