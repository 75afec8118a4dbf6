package com.ty.allgame.tabcontent;

import android.content.Context;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

/**
 * A ViewPager that pages vertically: pages are laid out one under another and a vertical swipe
 * turns them. Page changes go to the ScrollHelper and then to the bound Page listener.
 */
public class VerticalPager extends ViewPager {

    public interface Page {
        void select(int index);
    }

    private Page mPage;
    private ScrollHelper mScrollHelper;
    private ContentEvent mEvent;

    public VerticalPager(Context context) {
        this(context, null);
    }

    public VerticalPager(Context context, AttributeSet attrs) {
        super(context, attrs);
        setPageTransformer(true, new VerticalTransformer());
        setOverScrollMode(OVER_SCROLL_NEVER);
        addOnPageChangeListener(new SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                if (mScrollHelper != null && mPage != null) {
                    mScrollHelper.scrollPageSelected(mPage, position);
                }
            }

            @Override
            public void onPageScrollStateChanged(int state) {
                if (mScrollHelper != null) {
                    mScrollHelper.scrollPageStateChanged(state);
                }
                // Pull-to-refresh is allowed only while the pager rests on its first page.
                if (mEvent != null) {
                    mEvent.scrollEvent(state == SCROLL_STATE_IDLE && getCurrentItem() == 0);
                }
            }
        });
    }

    /** Null detaches the listener. */
    public void bindPageListener(Page page) {
        this.mPage = page;
    }

    public void bindScrollHelper(ScrollHelper scrollHelper) {
        this.mScrollHelper = scrollHelper;
    }

    /** Told whether the outer pull-to-refresh may run, as the pages move. */
    public void bindEvent(ContentEvent event) {
        this.mEvent = event;
    }

    /** Swaps x and y so the horizontal pager logic sees a vertical move as a horizontal one. */
    private MotionEvent swapXY(MotionEvent ev) {
        float width = getWidth();
        float height = getHeight();
        if (width > 0 && height > 0) {
            float newX = (ev.getY() / height) * width;
            float newY = (ev.getX() / width) * height;
            ev.setLocation(newX, newY);
        }
        return ev;
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        boolean intercepted = super.onInterceptTouchEvent(swapXY(ev));
        swapXY(ev);
        return intercepted;
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        return super.onTouchEvent(swapXY(ev));
    }

    /** Its pages turn vertically, so a pull-to-refresh parent leaves a drag to it while it can. */
    @Override
    public boolean canScrollVertically(int direction) {
        return canScrollHorizontally(direction);
    }

    private static class VerticalTransformer implements PageTransformer {
        @Override
        public void transformPage(View view, float position) {
            if (position < -1 || position > 1) {
                view.setAlpha(0);
            } else {
                view.setAlpha(1);
                // Cancel the horizontal slide and move the page vertically instead.
                view.setTranslationX(view.getWidth() * -position);
                view.setTranslationY(position * view.getHeight());
            }
        }
    }
}
