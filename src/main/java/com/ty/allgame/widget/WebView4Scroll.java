package com.ty.allgame.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.webkit.WebView;

/**
 * WebView inside a pull-to-refresh layout: while the page itself is scrolled down, the parent
 * must not take the gesture, so a touch there is kept by the page.
 */
public class WebView4Scroll extends WebView {

    public WebView4Scroll(Context context) {
        super(context);
    }

    public WebView4Scroll(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public WebView4Scroll(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    protected void onOverScrolled(int scrollX, int scrollY, boolean clampedX, boolean clampedY) {
        super.onOverScrolled(scrollX, scrollY, clampedX, clampedY);
        // At the top edge the parent may take the next downward drag (pull-to-refresh).
        if (getParent() != null) {
            getParent().requestDisallowInterceptTouchEvent(!(clampedY && scrollY == 0));
        }
    }
}
