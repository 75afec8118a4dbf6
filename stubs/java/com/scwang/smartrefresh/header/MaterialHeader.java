/* Stand-in for the SmartRefreshLayout library (not served by any registry here), written from
 * the app's calls: a header whose circle drops into view with the pull, shows an arc that grows
 * with it and spins while refreshing. Subclasses may swap mProgress and mCircleView. */
package com.scwang.smartrefresh.header;

import android.content.Context;
import android.support.annotation.NonNull;
import android.util.AttributeSet;
import android.view.View;

import com.scwang.smartrefresh.header.internal.MaterialProgressDrawable;
import com.scwang.smartrefresh.header.material.CircleImageView;
import com.scwang.smartrefresh.layout.api.RefreshHeader;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.internal.InternalAbstract;
import com.scwang.smartrefresh.layout.util.DensityUtil;

public class MaterialHeader extends InternalAbstract implements RefreshHeader {

    protected MaterialProgressDrawable mProgress;
    protected CircleImageView mCircleView;
    private int mOffset;

    public MaterialHeader(Context context) {
        this(context, null);
    }

    public MaterialHeader(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    /**
     * The attribute set only reaches the superclass here; the library header also reads its own
     * styled attributes from it, such as whether to draw a bezier wave.
     */
    public MaterialHeader(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setMinimumHeight(DensityUtil.dp2px(70));
        mProgress = new MaterialProgressDrawable(this);
        mProgress.setBackgroundColor(0xFFFAFAFA);
        // The scheme colours are fixed here, while the library header also offers
        // setColorSchemeColors to change them.
        mProgress.setColorSchemeColors(0xFF0099CC, 0xFFFF4444, 0xFF669900, 0xFFAA66CC, 0xFFFF8800);
        mCircleView = new CircleImageView(context, 0xFFFAFAFA);
        mCircleView.setImageDrawable(mProgress);
        addView(mCircleView);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int width = MeasureSpec.getSize(widthMeasureSpec);
        int height = MeasureSpec.getMode(heightMeasureSpec) == MeasureSpec.EXACTLY
                ? MeasureSpec.getSize(heightMeasureSpec) : getMinimumHeight();
        setMeasuredDimension(width, height);
        int unspecified = MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED);
        for (int i = 0; i < getChildCount(); i++) {
            getChildAt(i).measure(unspecified, unspecified);
        }
    }

    /** Only the current circle is placed; a circle a subclass replaced gets no room. */
    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (child != mCircleView) {
                child.layout(0, 0, 0, 0);
            }
        }
        if (mCircleView != null) {
            int d = mCircleView.getMeasuredWidth();
            int left = (getMeasuredWidth() - d) / 2;
            mCircleView.layout(left, 0, left + d, mCircleView.getMeasuredHeight());
            placeCircle();
        }
    }

    /** Centres the circle in the part of the header the pull has revealed. */
    private void placeCircle() {
        if (mCircleView == null) {
            return;
        }
        int height = getMeasuredHeight();
        int visible = Math.min(Math.max(mOffset, 0), height);
        mCircleView.setTranslationY(height - visible / 2f - mCircleView.getMeasuredHeight() / 2f);
    }

    @Override
    public void onMoving(boolean isDragging, float percent, int offset, int height, int maxDragHeight) {
        super.onMoving(isDragging, percent, offset, height, maxDragHeight);
        mOffset = offset;
        if (isDragging && mProgress != null && !mProgress.isRunning()) {
            mProgress.setProgress(percent);
        }
        placeCircle();
    }

    @Override
    public void onStartAnimator(@NonNull RefreshLayout layout, int height, int maxDragHeight) {
        super.onStartAnimator(layout, height, maxDragHeight);
        if (mProgress != null) {
            mProgress.start();
        }
    }

    @Override
    public int onFinish(@NonNull RefreshLayout layout, boolean success) {
        if (mProgress != null) {
            mProgress.stop();
            mProgress.setProgress(0f);
        }
        return super.onFinish(layout, success);
    }
}
