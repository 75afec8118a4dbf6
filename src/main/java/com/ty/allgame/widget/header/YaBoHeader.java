/*
 * A pull-to-refresh header for SmartRefreshLayout that inflates a layout holding a circle image
 * and a logo image. While the header is pulled, onMoving resizes both images in proportion to the
 * pull percent, and onReleased snaps them back to full base size. onStartAnimator spins the circle
 * with an animation resource and flips the logo around its vertical axis. onFinish stops both
 * animations. The base sizes are cached on the first resize and reused by every later one.
 */
package com.ty.allgame.widget.header;

import android.content.Context;
import android.graphics.Camera;
import android.graphics.Matrix;
import android.support.annotation.NonNull;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.animation.DecelerateInterpolator;
import android.view.animation.Transformation;
import android.widget.ImageView;

import com.scwang.smartrefresh.layout.api.RefreshHeader;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.internal.InternalAbstract;
import com.scwang.smartrefresh.layout.util.DensityUtil;
import com.ty.allgame.R;

/**
 * Yabo下拉刷新Header：拖动时缩放，刷新时旋转
 */

public class YaBoHeader extends InternalAbstract implements RefreshHeader {

    private static final String TAG = "YaBoHeader";

    /**
     * Any scale at or above 1.2 is ignored, so the images stop growing once the pull passes 120%
     * of the header height and keep the last size set below that.
     */
    private float MAX_ZOOM = 1.2f;
    private ImageView mCircleView;
    private ImageView mLogoView;

    /**
     * Set on the first scale call so the base widths are read only once. Later calls scale from
     * these cached values, not from the already-resized views, which would otherwise shrink step
     * by step.
     */
    boolean isMeasured = false;
    private int measuredWidth;
    private int logoWidth;

    public YaBoHeader(Context context) {
        this(context,null);
    }

    public YaBoHeader(Context context, AttributeSet attrs) {
        this(context, attrs,0);
    }

    public YaBoHeader(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // Gives the header at least 60dp of height however small the inflated layout is.
        setMinimumHeight(DensityUtil.dp2px(60));
        // Clears any existing children so the inflated layout, attached to this view, is its only
        // content.
        removeAllViews();
        View view= LayoutInflater.from(context).inflate(R.layout.layout_yabo_header,this,true);
        mCircleView= (ImageView) view.findViewById(R.id.circle_view);
        mLogoView= (ImageView) view.findViewById(R.id.logo_view);
    }

    @Override
    public void onReleased(@NonNull RefreshLayout refreshLayout, int headerHeight, int extendHeight) {
        super.onReleased(refreshLayout, headerHeight, extendHeight);
        // On release the images return to exactly their base size, whatever the last pull percent
        // was.
        scale(1f);
    }

    @Override
    public int onFinish(@NonNull RefreshLayout layout, boolean success) {
        // Stops the circle spin and logo flip from onStartAnimator before the superclass finishes
        // the refresh.
        mCircleView.clearAnimation();
        mLogoView.clearAnimation();
        return super.onFinish(layout, success);
    }

    /**
     * 在手指拖动状态一直调用
     */
    @Override
    public void onMoving(boolean isDragging, float percent, int offset, int headerHeight, int extendHeight) {
        super.onMoving(isDragging, percent, offset, headerHeight, extendHeight);
        scale(percent);
    }

    /**
     * 执行缩放
     */
    private void scale(float scale) {
        if (scale >= MAX_ZOOM) {
            return;
        }

        if (!isMeasured) {
            isMeasured=true;
            measuredWidth = mCircleView.getMeasuredWidth();
            // The logo base is the circle width minus 10dp, so the logo stays inset inside the
            // circle at every scale.
            logoWidth = mCircleView.getMeasuredWidth()- DensityUtil.dp2px(10);
        }

        ViewGroup.LayoutParams lp1 = mCircleView.getLayoutParams();
        // Example: with a measured circle width of 100 px and a pull percent of 0.5, the circle is
        // set to 50 x 50 px.
        lp1.width= (int) (measuredWidth*scale);
        lp1.height=(int) (measuredWidth*scale);
        mCircleView.setLayoutParams(lp1);
        ViewGroup.LayoutParams lp2 =mLogoView.getLayoutParams();
        lp2.width= (int) (logoWidth*scale);
        lp2.height=(int) (logoWidth*scale);
        mLogoView.setLayoutParams(lp2);
    }

    @Override
    public void onStartAnimator(@NonNull RefreshLayout layout, int height, int extendHeight) {
        super.onStartAnimator(layout, height, extendHeight);
        Animation rotationAnimation = AnimationUtils.loadAnimation(getContext(),R.anim.yabo_header_circle_rotation);
        mCircleView.startAnimation(rotationAnimation);

        // A new instance is made on each refresh, so its centre is worked out again from the
        // logo's current size.
        Animation rotationYAnimation = new RotationYAnimation();
        mLogoView.startAnimation(rotationYAnimation);
    }

    /**
     * Rotates its view twice around a vertical axis through the view's centre over 2 seconds,
     * slowing toward the end.
     */
    public class RotationYAnimation extends Animation {
        Camera camera=new Camera();
        int centerX,centerY;

        @Override
        public void initialize(int width, int height, int parentWidth, int parentHeight) {
            super.initialize(width, height, parentWidth, parentHeight);
            // The centre is taken from the view size passed to initialize, which the framework
            // supplies before any frame is drawn.
            this.centerX=width/2;
            this.centerY=height/2;
            setDuration(2*1000);
            setInterpolator(new DecelerateInterpolator());
        }

        @Override
        protected void applyTransformation(float interpolatedTime, Transformation t) {
            Matrix matrix1=t.getMatrix();
            camera.save();
            // interpolatedTime runs from 0 to 1, giving 0 to 720 degrees; at 0.5 the view has
            // turned 360 degrees.
            camera.rotateY(360*2*interpolatedTime);
            camera.getMatrix(matrix1);
            // The pre and post translations move the pivot to the view's centre. Without them the
            // flip would turn about the top-left corner.
            matrix1.preTranslate(-centerX,-centerY);
            matrix1.postTranslate(centerX,centerY);
            // The camera is reused every frame, so restoring undoes this frame's rotation and
            // keeps rotations from adding up.
            camera.restore();
        }
    }

}
