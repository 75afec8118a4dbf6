/*
 * Keeps a row of title TextViews in step with a ViewPager. setViewPager builds one equal-width tab
 * per adapter page and registers this view as a page listener. Each tab click or page change sets
 * currentTab; updateTabs then recolours the titles, scrolls the selected tab toward the centre and
 * redraws the underline that onDraw paints beneath it.
 */
package com.ty.allgame.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.tallenor.framework.utils.ResUtils;
import com.ty.allgame.R;

/**
 * Tab strip for a ViewPager: one title per page (the adapter's page titles), the selected one
 * highlighted and underlined; tapping a title shows its page.
 */
public class SlidingTabLayout extends HorizontalScrollView implements ViewPager.OnPageChangeListener {

    private final LinearLayout tabsContainer;
    private final Paint indicatorPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private ViewPager viewPager;
    private int currentTab;

    public SlidingTabLayout(Context context) {
        this(context, null);
    }

    public SlidingTabLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        setFillViewport(true);
        // A scroll view skips onDraw by default, and the underline is drawn there.
        setWillNotDraw(false);
        setHorizontalScrollBarEnabled(false);
        tabsContainer = new LinearLayout(context);
        addView(tabsContainer, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        // This colour serves both the underline and the selected title.
        indicatorPaint.setColor(ResUtils.getColor(R.color.color_ffc107));
    }

    public void setViewPager(ViewPager viewPager) {
        this.viewPager = viewPager;
        // Removing first means a repeated call never leaves this listener registered twice on the
        // same pager.
        viewPager.removeOnPageChangeListener(this);
        viewPager.addOnPageChangeListener(this);
        tabsContainer.removeAllViews();
        PagerAdapter adapter = viewPager.getAdapter();
        // With no adapter there are no tabs, and updateTabs then finds no selected child.
        int count = adapter == null ? 0 : adapter.getCount();
        int padding = dp(12);
        for (int i = 0; i < count; i++) {
            TextView tab = new TextView(getContext());
            CharSequence title = adapter.getPageTitle(i);
            tab.setText(title == null ? "" : title);
            tab.setGravity(Gravity.CENTER);
            tab.setPadding(padding, 0, padding, 0);
            tab.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
            final int position = i;
            tab.setOnClickListener(v -> viewPager.setCurrentItem(position));
            tabsContainer.addView(tab, new LinearLayout.LayoutParams(0, LayoutParams.MATCH_PARENT, 1f));
        }
        currentTab = viewPager.getCurrentItem();
        updateTabs();
    }

    private void updateTabs() {
        for (int i = 0; i < tabsContainer.getChildCount(); i++) {
            TextView tab = (TextView) tabsContainer.getChildAt(i);
            tab.setTextColor(i == currentTab ? indicatorPaint.getColor() : Color.WHITE);
        }
        View selected = tabsContainer.getChildAt(currentTab);
        if (selected != null) {
            // Centres the tab. A tab at left 400 and 100 wide, in a 300-wide strip, scrolls to 400
            // - (300 - 100) / 2 = 300.
            smoothScrollTo(selected.getLeft() - (getWidth() - selected.getWidth()) / 2, 0);
        }
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        View selected = tabsContainer.getChildAt(currentTab);
        if (selected != null) {
            int h = getHeight();
            // A 2 dp bar at the bottom, inset 12 dp on each side to match the tab's text padding.
            canvas.drawRect(selected.getLeft() + dp(12), h - dp(2), selected.getRight() - dp(12), h, indicatorPaint);
        }
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
    }

    @Override
    public void onPageSelected(int position) {
        // Called alike for swipes and for setCurrentItem from a tab click.
        currentTab = position;
        updateTabs();
    }

    @Override
    public void onPageScrollStateChanged(int state) {
    }

    private int dp(int value) {
        // Rounds to the nearest pixel: 2 dp at density 1.75 is 3.5 + 0.5, which gives 4.
        return (int) (value * getResources().getDisplayMetrics().density + 0.5f);
    }
}
