/* Stand-in for the MagicIndicator library (not served by any registry here), written from the
 * app's calls: a rounded line under the selected tab that slides with the pager. */
package net.lucode.hackware.magicindicator.buildins.commonnavigator.indicators;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.RectF;
import android.view.View;

import net.lucode.hackware.magicindicator.buildins.UIUtil;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerIndicator;

import java.util.ArrayList;
import java.util.List;

public class LinePagerIndicator extends View implements IPagerIndicator {

    /** The line spans the whole tab. */
    public static final int MODE_MATCH_EDGE = 0;
    /** The line is lineWidth wide, centred under the tab. */
    public static final int MODE_EXACTLY = 2;

    private int mMode = MODE_MATCH_EDGE;
    private float mYOffset;
    private float mLineHeight;
    private float mLineWidth;
    private Integer[] mColors = {Color.BLACK};
    private final List<Rect> mPositions = new ArrayList<>();
    private int mPosition;
    private float mOffset;
    private final Paint mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF mLineRect = new RectF();

    public LinePagerIndicator(Context context) {
        super(context);
        mLineHeight = UIUtil.dip2px(context, 3);
        mLineWidth = UIUtil.dip2px(context, 10);
        mPaint.setStyle(Paint.Style.FILL);
    }

    public void setMode(int mode) {
        mMode = mode;
        invalidate();
    }

    /** Distance of the line from the bottom edge. */
    public void setYOffset(float yOffset) {
        mYOffset = yOffset;
        invalidate();
    }

    public void setLineHeight(float lineHeight) {
        mLineHeight = lineHeight;
        invalidate();
    }

    public void setLineWidth(float lineWidth) {
        mLineWidth = lineWidth;
        invalidate();
    }

    /** One colour per tab, repeating; the first is used for tab 0. */
    public void setColors(Integer... colors) {
        if (colors != null && colors.length > 0) {
            mColors = colors;
            invalidate();
        }
    }

    @Override
    protected void onDraw(Canvas canvas) {
        if (mPositions.isEmpty()) {
            return;
        }
        int last = mPositions.size() - 1;
        Rect current = mPositions.get(Math.min(Math.max(mPosition, 0), last));
        Rect next = mPositions.get(Math.min(Math.max(mPosition + 1, 0), last));
        float left;
        float right;
        // Only MODE_EXACTLY is told apart, so any other mode draws across the full tab width. That
        // includes the library's MODE_WRAP_CONTENT, which this stub does not define.
        if (mMode == MODE_EXACTLY) {
            float centre = current.exactCenterX() + (next.exactCenterX() - current.exactCenterX()) * mOffset;
            left = centre - mLineWidth / 2f;
            right = centre + mLineWidth / 2f;
        } else {
            left = current.left + (next.left - current.left) * mOffset;
            right = current.right + (next.right - current.right) * mOffset;
        }
        float bottom = getHeight() - mYOffset;
        mLineRect.set(left, bottom - mLineHeight, right, bottom);
        // The colour comes from the current page alone, so it jumps at the page change. The
        // library's LinePagerIndicator blends the current and next colours by the scroll offset.
        mPaint.setColor(mColors[Math.max(mPosition, 0) % mColors.length]);
        canvas.drawRoundRect(mLineRect, mLineHeight / 2f, mLineHeight / 2f, mPaint);
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
        mPosition = position;
        mOffset = positionOffset;
        invalidate();
    }

    @Override
    public void onPageSelected(int position) {
        mPosition = position;
        mOffset = 0f;
        invalidate();
    }

    @Override
    public void onPageScrollStateChanged(int state) {
    }

    @Override
    public void onPositionDataProvide(List<Rect> positions) {
        mPositions.clear();
        mPositions.addAll(positions);
        invalidate();
    }
}
