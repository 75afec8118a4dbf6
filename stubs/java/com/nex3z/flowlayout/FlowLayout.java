/* Stand-in for the flowlayout library (no registry serves it), written from the app's calls: a ViewGroup that places children left to right and wraps them onto new rows. Spacing comes from the app attributes flChildSpacing (dimension, or the enum auto = -65536 to spread each row evenly) and flRowSpacing (dimension), looked up by name so no R class is needed. */
package com.nex3z.flowlayout;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;

public class FlowLayout extends ViewGroup {
    /** flChildSpacing value that spreads each row's children over the full width. */
    public static final int SPACING_AUTO = -65536;

    /**
     * Spacing is set only when the layout is built here, while the library also offers setters
     * such as setChildSpacing and setRowSpacing to change it at run time.
     */
    private int childSpacing;
    private int rowSpacing;

    public FlowLayout(Context context) {
        this(context, null);
    }

    /**
     * Only flChildSpacing and flRowSpacing are read here; the library also honours further
     * attributes such as flFlow and flRtl, which this stub ignores, so rows always run left to
     * right.
     */
    public FlowLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        if (attrs != null) {
            childSpacing = readSpacing(context, attrs, "flChildSpacing");
            // An auto flRowSpacing arrives as SPACING_AUTO and the clamp turns it into 0, whereas
            // the library spreads the rows evenly over the height for it.
            rowSpacing = Math.max(0, readSpacing(context, attrs, "flRowSpacing"));
        }
    }

    /** A dimension attribute in pixels, SPACING_AUTO for the auto enum, 0 when absent. */
    private static int readSpacing(Context context, AttributeSet attrs, String name) {
        int attr = context.getResources().getIdentifier(name, "attr", context.getPackageName());
        if (attr == 0) {
            return 0;
        }
        TypedArray a = context.obtainStyledAttributes(attrs, new int[]{attr});
        try {
            TypedValue value = a.peekValue(0);
            if (value == null) {
                return 0;
            }
            if (value.type >= TypedValue.TYPE_FIRST_INT && value.type <= TypedValue.TYPE_LAST_INT) {
                return value.data;
            }
            return a.getDimensionPixelSize(0, 0);
        } finally {
            a.recycle();
        }
    }

    private int gap() {
        return childSpacing == SPACING_AUTO ? 0 : childSpacing;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int widthSize = MeasureSpec.getSize(widthMeasureSpec);
        int widthMode = MeasureSpec.getMode(widthMeasureSpec);
        int available = widthMode == MeasureSpec.UNSPECIFIED ? Integer.MAX_VALUE : widthSize - getPaddingLeft() - getPaddingRight();
        int rowWidth = 0;
        int rowHeight = 0;
        int widest = 0;
        int height = 0;
        boolean firstRow = true;
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (child.getVisibility() == GONE) {
                continue;
            }
            measureChildWithMargins(child, widthMeasureSpec, 0, heightMeasureSpec, 0);
            MarginLayoutParams lp = (MarginLayoutParams) child.getLayoutParams();
            int w = child.getMeasuredWidth() + lp.leftMargin + lp.rightMargin;
            int h = child.getMeasuredHeight() + lp.topMargin + lp.bottomMargin;
            if (rowWidth > 0 && rowWidth + gap() + w > available) {
                height += (firstRow ? 0 : rowSpacing) + rowHeight;
                firstRow = false;
                widest = Math.max(widest, rowWidth);
                rowWidth = w;
                rowHeight = h;
            } else {
                rowWidth += (rowWidth > 0 ? gap() : 0) + w;
                rowHeight = Math.max(rowHeight, h);
            }
        }
        if (rowWidth > 0) {
            height += (firstRow ? 0 : rowSpacing) + rowHeight;
            widest = Math.max(widest, rowWidth);
        }
        int width = childSpacing == SPACING_AUTO && widthMode != MeasureSpec.UNSPECIFIED ? widthSize
                : widest + getPaddingLeft() + getPaddingRight();
        height += getPaddingTop() + getPaddingBottom();
        setMeasuredDimension(resolveSize(width, widthMeasureSpec), resolveSize(height, heightMeasureSpec));
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        int available = r - l - getPaddingLeft() - getPaddingRight();
        int count = getChildCount();
        int top = getPaddingTop();
        int start = 0;
        while (start < count) {
            // Collect one row: children [start, end).
            int rowWidth = 0;
            int rowHeight = 0;
            int childrenWidth = 0;
            int inRow = 0;
            int end = start;
            for (; end < count; end++) {
                View child = getChildAt(end);
                if (child.getVisibility() == GONE) {
                    continue;
                }
                MarginLayoutParams lp = (MarginLayoutParams) child.getLayoutParams();
                int w = child.getMeasuredWidth() + lp.leftMargin + lp.rightMargin;
                if (inRow > 0 && rowWidth + gap() + w > available) {
                    break;
                }
                rowWidth += (inRow > 0 ? gap() : 0) + w;
                childrenWidth += w;
                rowHeight = Math.max(rowHeight, child.getMeasuredHeight() + lp.topMargin + lp.bottomMargin);
                inRow++;
            }
            float spacing = gap();
            if (childSpacing == SPACING_AUTO && inRow > 1) {
                spacing = (float) (available - childrenWidth) / (inRow - 1);
            }
            float left = getPaddingLeft();
            for (int i = start; i < end; i++) {
                View child = getChildAt(i);
                if (child.getVisibility() == GONE) {
                    continue;
                }
                MarginLayoutParams lp = (MarginLayoutParams) child.getLayoutParams();
                int childLeft = Math.round(left) + lp.leftMargin;
                int childTop = top + lp.topMargin;
                child.layout(childLeft, childTop, childLeft + child.getMeasuredWidth(), childTop + child.getMeasuredHeight());
                left += child.getMeasuredWidth() + lp.leftMargin + lp.rightMargin + spacing;
            }
            top += rowHeight + rowSpacing;
            start = end;
        }
    }

    @Override
    protected boolean checkLayoutParams(ViewGroup.LayoutParams p) {
        return p instanceof MarginLayoutParams;
    }

    @Override
    protected LayoutParams generateDefaultLayoutParams() {
        return new MarginLayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
    }

    @Override
    public LayoutParams generateLayoutParams(AttributeSet attrs) {
        return new MarginLayoutParams(getContext(), attrs);
    }

    @Override
    protected LayoutParams generateLayoutParams(ViewGroup.LayoutParams p) {
        return p instanceof MarginLayoutParams ? new MarginLayoutParams((MarginLayoutParams) p) : new MarginLayoutParams(p);
    }
}
