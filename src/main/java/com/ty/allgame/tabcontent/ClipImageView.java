/*
 * Draws an ImageView through a rounded-rectangle clip. In the fit-width mode it scales the
 * drawable by a matrix so the drawable's width matches the content width. The matrix is recomputed
 * on every frame change and whenever the mode is set. The clip path is rebuilt on each draw from
 * the current size.
 */
package com.ty.allgame.tabcontent;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Path;
import android.graphics.RectF;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.widget.ImageView;

/**
 * An ImageView clipped to rounded corners. With matrix mode 1 the image fills the width and is
 * aligned to the top (the bottom is cut off when the image is taller than the view).
 */
public class ClipImageView extends ImageView {

    public static final int MATRIX_NONE = 0;
    public static final int MATRIX_FIT_WIDTH_TOP = 1;

    private final Path mClipPath = new Path();
    private final RectF mRect = new RectF();
    private int mRadius;
    private int mMatrixMode = MATRIX_NONE;

    public ClipImageView(Context context) {
        this(context, null);
    }

    public ClipImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * The radius is in pixels; 0 or less draws without clipping.
     */
    public void setRadius(int radius) {
        this.mRadius = radius;
        invalidate();
    }

    public void setScaleTypeMatrixExt(int mode) {
        this.mMatrixMode = mode;
        // MATRIX_NONE leaves the current scale type as it was.
        if (mode != MATRIX_NONE) {
            setScaleType(ScaleType.MATRIX);
        }
        applyMatrix();
    }

    @Override
    protected boolean setFrame(int l, int t, int r, int b) {
        boolean changed = super.setFrame(l, t, r, b);
        // setFrame runs whenever layout gives the view new bounds, so the scale follows changes in
        // width.
        applyMatrix();
        return changed;
    }

    private void applyMatrix() {
        Drawable drawable = getDrawable();
        int width = getWidth() - getPaddingLeft() - getPaddingRight();
        if (mMatrixMode != MATRIX_FIT_WIDTH_TOP || drawable == null || width <= 0
                || drawable.getIntrinsicWidth() <= 0) {
            return;
        }
        // For example, 300 px of content width and a 150 px wide drawable give a scale of 2; with
        // no translation, the image starts at the top-left.
        float scale = (float) width / drawable.getIntrinsicWidth();
        Matrix matrix = new Matrix();
        matrix.setScale(scale, scale);
        setImageMatrix(matrix);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        if (mRadius > 0) {
            // The clip uses the whole view bounds, padding included.
            mRect.set(0, 0, getWidth(), getHeight());
            mClipPath.reset();
            mClipPath.addRoundRect(mRect, mRadius, mRadius, Path.Direction.CW);
            canvas.save();
            canvas.clipPath(mClipPath);
            super.onDraw(canvas);
            canvas.restore();
        } else {
            super.onDraw(canvas);
        }
    }
}
