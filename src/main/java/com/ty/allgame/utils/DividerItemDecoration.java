package com.ty.allgame.utils;

import android.content.Context;
import android.graphics.Rect;
import android.support.v7.widget.RecyclerView;
import android.view.View;

/**
 * Blank space of dividerDp between the rows of a list (orientation as in LinearLayoutManager,
 * 1 = vertical); with includeEdge also before the first and after the last row.
 */
public class DividerItemDecoration extends RecyclerView.ItemDecoration {

    private final int mOrientation;
    private final int mSpace;
    private final boolean mIncludeEdge;

    public DividerItemDecoration(Context context, int orientation, int dividerDp, boolean includeEdge) {
        mOrientation = orientation;
        mSpace = (int) (dividerDp * context.getResources().getDisplayMetrics().density + 0.5f);
        mIncludeEdge = includeEdge;
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        int position = parent.getChildAdapterPosition(view);
        if (position == RecyclerView.NO_POSITION) {
            return;
        }
        int count = state.getItemCount();
        int before = position == 0 ? (mIncludeEdge ? mSpace : 0) : mSpace;
        int after = position == count - 1 && mIncludeEdge ? mSpace : 0;
        if (mOrientation == RecyclerView.VERTICAL) {
            outRect.set(0, before, 0, after);
        } else {
            outRect.set(before, 0, after, 0);
        }
    }
}
