/* Stand-in for the SmartRefreshLayout library (not served by any registry here), written from
 * the app's calls: a filled circle with an arc on it. The arc grows with the pull and spins in
 * the scheme colours while started. */
package com.scwang.smartrefresh.header.internal;

import android.animation.ValueAnimator;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.ColorFilter;
import android.graphics.Paint;
import android.graphics.PixelFormat;
import android.graphics.Rect;
import android.graphics.RectF;
import android.graphics.drawable.Animatable;
import android.graphics.drawable.Drawable;
import android.support.annotation.NonNull;
import android.view.View;
import android.view.animation.LinearInterpolator;

public class MaterialProgressDrawable extends Drawable implements Animatable {

    private static final int CYCLE_MS = 1332;

    private final Paint mArcPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint mCirclePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF mArcRect = new RectF();
    private int[] mColors = {Color.BLACK};
    private int mColorIndex;
    private int mBackgroundColor;
    private int mAlpha = 255;
    private float mSweep;
    private float mRotation;
    private ValueAnimator mAnimator;

    /** Redraws go through the drawable callback (the ImageView showing it), not the parent. */
    public MaterialProgressDrawable(View parent) {
        mArcPaint.setStyle(Paint.Style.STROKE);
        mArcPaint.setStrokeCap(Paint.Cap.SQUARE);
        mCirclePaint.setStyle(Paint.Style.FILL);
    }

    /** Fill colour of the circle behind the arc (0 draws none). */
    public void setBackgroundColor(int color) {
        mBackgroundColor = color;
        invalidateSelf();
    }

    /** Arc colours; the spinning arc moves to the next one each turn. */
    public void setColorSchemeColors(int... colors) {
        if (colors != null && colors.length > 0) {
            mColors = colors;
            mColorIndex = 0;
            invalidateSelf();
        }
    }

    /** Arc length while pulling, 0..1 of the full turn shown at most. */
    public void setProgress(float progress) {
        mSweep = 300f * Math.max(0f, Math.min(1f, progress));
        mRotation = 270f * Math.max(0f, Math.min(1f, progress));
        invalidateSelf();
    }

    @Override
    public void start() {
        stop();
        mColorIndex = 0;
        ValueAnimator animator = ValueAnimator.ofFloat(0f, 1f);
        animator.setDuration(CYCLE_MS);
        animator.setRepeatCount(ValueAnimator.INFINITE);
        animator.setInterpolator(new LinearInterpolator());
        animator.addUpdateListener(a -> {
            float t = (Float) a.getAnimatedValue();
            mRotation = 360f * t;
            // The arc grows for the first half of a turn and shrinks for the second.
            mSweep = 20f + 250f * (t < 0.5f ? t * 2f : (1f - t) * 2f);
            invalidateSelf();
        });
        animator.addListener(new android.animation.AnimatorListenerAdapter() {
            @Override
            public void onAnimationRepeat(android.animation.Animator animation) {
                mColorIndex = (mColorIndex + 1) % mColors.length;
            }
        });
        mAnimator = animator;
        animator.start();
    }

    @Override
    public void stop() {
        if (mAnimator != null) {
            mAnimator.cancel();
            mAnimator = null;
        }
    }

    @Override
    public boolean isRunning() {
        return mAnimator != null && mAnimator.isRunning();
    }

    @Override
    public void draw(@NonNull Canvas canvas) {
        Rect bounds = getBounds();
        float size = Math.min(bounds.width(), bounds.height());
        if (size <= 0) {
            return;
        }
        float cx = bounds.exactCenterX();
        float cy = bounds.exactCenterY();
        if (mBackgroundColor != 0) {
            mCirclePaint.setColor(mBackgroundColor);
            mCirclePaint.setAlpha(Color.alpha(mBackgroundColor) * mAlpha / 255);
            canvas.drawCircle(cx, cy, size / 2f, mCirclePaint);
        }
        if (mSweep <= 0f) {
            return;
        }
        float stroke = size * 0.08f;
        float radius = size * 0.25f;
        mArcPaint.setStrokeWidth(stroke);
        int color = mColors[mColorIndex % mColors.length];
        mArcPaint.setColor(color);
        mArcPaint.setAlpha(Color.alpha(color) * mAlpha / 255);
        mArcRect.set(cx - radius, cy - radius, cx + radius, cy + radius);
        canvas.drawArc(mArcRect, mRotation - 90f, mSweep, false, mArcPaint);
    }

    @Override
    public void setAlpha(int alpha) {
        mAlpha = alpha;
        invalidateSelf();
    }

    @Override
    public int getAlpha() {
        return mAlpha;
    }

    @Override
    public void setColorFilter(ColorFilter colorFilter) {
        mArcPaint.setColorFilter(colorFilter);
        mCirclePaint.setColorFilter(colorFilter);
        invalidateSelf();
    }

    @Override
    public int getOpacity() {
        return PixelFormat.TRANSLUCENT;
    }
}
