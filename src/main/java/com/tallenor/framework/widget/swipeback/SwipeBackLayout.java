package com.tallenor.framework.widget.swipeback;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

/**
 * Container a swipe-back screen is wrapped in. No screen of the app enables swipe-back
 * (isSwipeBackEnable() is false everywhere), so it only holds the content and the settings.
 */
public class SwipeBackLayout extends FrameLayout {
    public enum EdgeLevel {
        MAX, MIN, MED
    }

    private boolean mEnable = true;
    private EdgeLevel mEdgeLevel = EdgeLevel.MIN;
    private int mEdgeSize;
    private float mParallaxOffset = 0.33f;

    public SwipeBackLayout(Context context) {
        super(context);
    }

    public SwipeBackLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setEnableGesture(boolean enable) {
        mEnable = enable;
    }

    public boolean isEnableGesture() {
        return mEnable;
    }

    public void setEdgeLevel(EdgeLevel edgeLevel) {
        mEdgeLevel = edgeLevel;
    }

    public void setEdgeLevel(int widthPixel) {
        mEdgeSize = widthPixel;
    }

    public void setParallaxOffset(float offset) {
        mParallaxOffset = offset;
    }
}
