/*
 * WebView that tracks whether the current touch gesture has tried to scroll past the top of the
 * page. overScrollBy raises isTop when it sees a downward pull at scrollY 0 or less. onTouchEvent
 * clears the flag at the start and end of each gesture, and isTop() exposes it to callers. The
 * onOverScrolled and onScrollChanged overrides only pass through to the superclass.
 */
package com.ty.allgame.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.webkit.WebView;

public class YaboWebview extends WebView {
    /**
     * True only between a downward pull at the top and the next ACTION_DOWN or ACTION_UP.
     */
    private boolean isTop = false;

    public YaboWebview(Context context) {
        super(context);
    }

    public YaboWebview(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public YaboWebview(Context context, AttributeSet attrs,
                       int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    protected boolean overScrollBy(int deltaX, int deltaY, int scrollX,
                                   int scrollY, int scrollRangeX, int scrollRangeY,
                                   int maxOverScrollX, int maxOverScrollY,
                                   boolean isTouchEvent) {
        // A negative deltaY at or above the top means the content is being dragged down past the
        // page start. Once the flag is set, it is not re-checked until a touch event clears it.
        if (scrollY <= 0 && !isTop) {
            if (deltaY < 0) {
                isTop = true;
            }
        }
        return super
                .overScrollBy(deltaX, deltaY, scrollX, scrollY, scrollRangeX,
                        scrollRangeY, maxOverScrollX, maxOverScrollY,
                        isTouchEvent);
    }

    @Override
    protected void onOverScrolled(int scrollX, int scrollY, boolean clampedX,
                                  boolean clampedY) {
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
    public boolean onTouchEvent(MotionEvent ev) {
        switch (ev.getAction()) {
            case MotionEvent.ACTION_DOWN:
                // Resetting on both down and up keeps a pull in one gesture from being reported in
                // the next.
                isTop = false;
                break;
            case MotionEvent.ACTION_UP:
                isTop = false;
                break;
        }
        return super.onTouchEvent(ev);
    }
}
