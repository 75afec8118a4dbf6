/*
 * Measures the RecyclerView with an unlimited height so it grows to show all its rows, and turns
 * nested scrolling off so the outer scroll view does all the scrolling.
 */
package com.ty.allgame.widget;

import android.content.Context;
import android.support.annotation.Nullable;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;

/**
 * RecyclerView that measures all its rows and leaves scrolling to the enclosing scroll view.
 */
public class NoScrollRecyclerView extends RecyclerView {

    public NoScrollRecyclerView(Context context) {
        super(context);
    }

    public NoScrollRecyclerView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public NoScrollRecyclerView(Context context, @Nullable AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        setNestedScrollingEnabled(false);
    }

    @Override
    protected void onMeasure(int widthSpec, int heightSpec) {
        setNestedScrollingEnabled(false);
        // MAX_VALUE >> 2 is the largest size a MeasureSpec can hold beside its mode bits; AT_MOST
        // lets the list take as much height as its rows need.
        super.onMeasure(widthSpec, MeasureSpec.makeMeasureSpec(Integer.MAX_VALUE >> 2, MeasureSpec.AT_MOST));
    }
}
