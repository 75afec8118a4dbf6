/*
 * A WebView that records whether the user, during the current touch gesture, tried to scroll above
 * the top of the page, and exposes that flag through isTop.
 */
package com.ty.allgame.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.webkit.WebView;

public class MyWebview extends WebView {


    /**
     * Set by overScrollBy and cleared on each press and release, so it stays true only from an
     * upward over-scroll to the end of that gesture.
     */
    private boolean isTop = false;

    @Override
    protected boolean overScrollBy(int deltaX, int deltaY, int scrollX, int scrollY, int scrollRangeX, int scrollRangeY, int maxOverScrollX, int maxOverScrollY, boolean isTouchEvent) {

        // scrollY <= 0 means the page is at its top, and a negative deltaY asks to scroll further
        // up; for example, scrollY 0 with deltaY -12 sets the flag.
        if (scrollY <= 0 && !isTop && deltaY < 0) {
                isTop = true;
        }
        return super.overScrollBy(deltaX, deltaY, scrollX, scrollY, scrollRangeX, scrollRangeY,
                maxOverScrollX, maxOverScrollY, isTouchEvent);
    }

    public MyWebview(Context context) {
        super(context);
    }

    public MyWebview(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public MyWebview(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    @Override
    protected void onOverScrolled(int scrollX, int scrollY, boolean clampedX, boolean clampedY) {
        super.onOverScrolled(scrollX, scrollY, clampedX, clampedY);
    }

    @Override
    protected void onScrollChanged(int l, int t, int oldl, int oldt) {
        super.onScrollChanged(l, t, oldl, oldt);
    }

    public boolean isTop() {
        return isTop;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Only DOWN and UP reset the flag; MOVE leaves it alone, so it stays set for the rest of a
        // drag.
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                isTop = false;
                break;
            case MotionEvent.ACTION_UP:
                isTop = false;
                break;
        }

        return super.onTouchEvent(event);
    }
}
