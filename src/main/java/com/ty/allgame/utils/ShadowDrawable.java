/*
 * A software layer is set on the view before an instance is installed as its background, because
 * the shadow layer needs software drawing. Whenever the bounds change, onBoundsChange recomputes
 * the card rectangle. draw then paints that rectangle twice: first with the shadow paint, then
 * with the plain background paint.
 */
package com.ty.allgame.utils;

import android.graphics.Canvas;
import android.graphics.ColorFilter;
import android.graphics.Paint;
import android.graphics.PixelFormat;
import android.graphics.RectF;
import android.graphics.drawable.Drawable;
import android.support.v4.view.ViewCompat;
import android.view.View;

/**
 * A rounded background with a soft shadow, drawn inside the view's bounds: the card is inset by
 * the shadow radius and moved against the offset so the shadow stays visible.
 */
public class ShadowDrawable extends Drawable {

    private final Paint mShadowPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint mBgPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final int mShapeRadius;
    private final int mShadowRadius;
    private final int mOffsetX;
    private final int mOffsetY;
    private final RectF mRect = new RectF();

    private ShadowDrawable(int bgColor, int shapeRadius, int shadowColor, int shadowRadius, int offsetX, int offsetY) {
        mShapeRadius = shapeRadius;
        mShadowRadius = shadowRadius;
        mOffsetX = offsetX;
        mOffsetY = offsetY;
        mShadowPaint.setColor(bgColor);
        // The shadow paint is filled with the card colour, so its rounded rectangle is the card
        // itself and the blurred shadow layer spreads beyond it.
        mShadowPaint.setShadowLayer(shadowRadius, offsetX, offsetY, shadowColor);
        mBgPaint.setColor(bgColor);
    }

    public static void setShadowDrawable(View view, int bgColor, int shapeRadius, int shadowColor, int shadowRadius,
                                         int offsetX, int offsetY) {
        if (view == null) {
            return;
        }
        // shadow layers are drawn only in software
        view.setLayerType(View.LAYER_TYPE_SOFTWARE, null);
        ViewCompat.setBackground(view, new ShadowDrawable(bgColor, shapeRadius, shadowColor, shadowRadius, offsetX, offsetY));
    }

    /** A shadow cast straight down by offsetY. */
    public static void setShadowDrawableY(View view, int bgColor, int shapeRadius, int shadowColor, int shadowRadius,
                                          int offsetY) {
        // With x fixed at 0, the shadow falls evenly to the left and right and is shifted down
        // only.
        setShadowDrawable(view, bgColor, shapeRadius, shadowColor, shadowRadius, 0, offsetY);
    }

    @Override
    protected void onBoundsChange(android.graphics.Rect bounds) {
        super.onBoundsChange(bounds);
        // Take bounds of 0,0,200,100 with shadow radius 10, offset x 0 and offset y 4. The
        // rectangle is 10,6,190,86. Its shadow, moved down 4 and blurred 10, reaches exactly from
        // 0 to 100, so nothing is clipped.
        mRect.set(bounds.left + mShadowRadius - mOffsetX, bounds.top + mShadowRadius - mOffsetY,
                bounds.right - mShadowRadius - mOffsetX, bounds.bottom - mShadowRadius - mOffsetY);
    }

    @Override
    public void draw(Canvas canvas) {
        canvas.drawRoundRect(mRect, mShapeRadius, mShapeRadius, mShadowPaint);
        canvas.drawRoundRect(mRect, mShapeRadius, mShapeRadius, mBgPaint);
    }

    @Override
    public void setAlpha(int alpha) {
        // Alpha goes to both paints, so the shadow fades together with the card.
        mShadowPaint.setAlpha(alpha);
        mBgPaint.setAlpha(alpha);
    }

    @Override
    public void setColorFilter(ColorFilter colorFilter) {
        mShadowPaint.setColorFilter(colorFilter);
        mBgPaint.setColorFilter(colorFilter);
    }

    @Override
    public int getOpacity() {
        // The rounded corners and the blurred shadow leave transparent pixels, so the drawable
        // cannot report itself as opaque.
        return PixelFormat.TRANSLUCENT;
    }
}
