package com.ty.allgame.base.recycler;

import android.graphics.Rect;
import android.support.v7.widget.RecyclerView;
import android.view.View;

/**
 * Vertical gaps in a list: space between items, plus extra space above the first item and below
 * the last one.
 */
public class VerticalSpaceDecoration extends RecyclerView.ItemDecoration {
    private final int mSpace;
    private final int mTop;
    private final int mBottom;

    public VerticalSpaceDecoration(int space, int top, int bottom) {
        mSpace = space;
        mTop = top;
        mBottom = bottom;
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        int position = parent.getChildAdapterPosition(view);
        int count = state.getItemCount();
        outRect.top = position == 0 ? mTop : mSpace;
        outRect.bottom = position == count - 1 ? mBottom : 0;
    }
}
