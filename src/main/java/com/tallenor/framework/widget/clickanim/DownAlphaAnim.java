/*
 * Gives a view press feedback. On touch down it sets alpha to 0.7 and scales the view down. On
 * release, on cancel, or on sliding out of its bounds, it scales back with a bounce and fades
 * alpha from 0.7 to 1. setOnTouchEvent installs the touch listener that drives these animations,
 * and each new scale animation cancels the previous scale set, just as each fade cancels the
 * previous fade. The view is held weakly, and its scale at construction is the release target.
 */
package com.tallenor.framework.widget.clickanim;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.animation.TimeInterpolator;
import android.animation.ValueAnimator;
import android.graphics.Rect;
import android.util.TypedValue;
import android.view.MotionEvent;
import android.view.View;
import android.view.animation.AccelerateDecelerateInterpolator;
import android.view.animation.BounceInterpolator;
import android.view.animation.DecelerateInterpolator;
import android.view.animation.Interpolator;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.ref.WeakReference;

public class DownAlphaAnim {

    @Retention(RetentionPolicy.SOURCE)
    public @interface Mode {}
    /**
     * MODE_SCALE shrinks to pushScale; MODE_STATIC_DP ignores pushScale and shrinks by pushStatic
     * dp on each edge of the longer side.
     */
    public static final int MODE_SCALE = 0;
    public static final int MODE_STATIC_DP = 1;

    public static final AccelerateDecelerateInterpolator DEFAULT_INTERPOLATOR = new AccelerateDecelerateInterpolator();
    private int mode = MODE_SCALE;
    public static final float DEFAULT_PUSH_SCALE = 0.97f;
    public static final float DEFAULT_PUSH_STATIC = 2f;
    public static final long DEFAULT_PUSH_DURATION = 50;
    public static final long DEFAULT_RELEASE_DURATION = 125;
    private float pushScale = DEFAULT_PUSH_SCALE;
    private float pushStatic = DEFAULT_PUSH_STATIC;
    private long durationPush = DEFAULT_PUSH_DURATION;
    private long durationRelease = DEFAULT_RELEASE_DURATION;
    private AccelerateDecelerateInterpolator interpolatorPush = DEFAULT_INTERPOLATOR;
    private Interpolator interpolatorRelease = new DecelerateInterpolator();
    private Interpolator bounceInterpolatorRelease = new BounceInterpolator();

    private AnimatorSet animSet;
    private AnimatorSet scaleAnimSet;
    private float defaultScale;

    private WeakReference<View> weakView;

    public DownAlphaAnim(View view){
        weakView = new WeakReference<>(view);
        defaultScale = view.getScaleX();
    }

    public void setOnTouchEvent(final View.OnTouchListener eventListener) {
        // Installs nothing once the view has been collected.
        if (weakView.get() == null) {
            return;
        }
        if (eventListener == null) {
            weakView.get().setOnTouchListener(new View.OnTouchListener() {
                Rect rect;
                boolean isOutSide;

                @Override
                public boolean onTouch(final View view, MotionEvent event) {
                    // Non-clickable views get no feedback. Returning false everywhere leaves the
                    // events to the view's own click handling.
                    if (!view.isClickable()) {
                        return false;
                    }
                    int action = event.getAction();
                    if (action == MotionEvent.ACTION_DOWN) {
                        isOutSide = false;
                        // The bounds are in parent coordinates, so the move test below shifts the
                        // view-local event position by left and top before checking contains.
                        rect = new Rect(view.getLeft(), view.getTop(), view.getRight(), view.getBottom());
                        view.setAlpha(0.7f);
                        makeDecisionAnimScale(view, mode, pushScale, pushStatic, durationPush, interpolatorPush, action);
                    } else if (action == MotionEvent.ACTION_MOVE) {
                        // isOutSide makes the release run only once per gesture, and it also
                        // suppresses the up/cancel release after the finger has slid out.
                        if (rect != null && !isOutSide && !rect.contains(view.getLeft() + (int) event.getX(), view.getTop() + (int) event.getY())) {
                            isOutSide = true;
                            makeDecisionAnimScale(view, mode, defaultScale, 0f, durationRelease, bounceInterpolatorRelease, action);
                            makeDecisionAnim(view, interpolatorRelease);
                        }
                    } else if (!isOutSide && (action == MotionEvent.ACTION_CANCEL
                            || action == MotionEvent.ACTION_UP)) {
                        makeDecisionAnimScale(view, mode, defaultScale, 0f, durationRelease, bounceInterpolatorRelease, action);
                        makeDecisionAnim(view, interpolatorRelease);
                    }
                    return false;
                }

            });
        } else {
            weakView.get().setOnTouchListener(new View.OnTouchListener() {
                @Override
                public boolean onTouch(View v, MotionEvent event) {
                    // Passes the weakly held view, which is null once collected, instead of the
                    // view argument.
                    return eventListener.onTouch(weakView.get(), event);
                }
            });
        }
    }

    private void makeDecisionAnim(View v, TimeInterpolator interpolator) {
        animAlpha(v, interpolator);
    }

    private void makeDecisionAnimScale(View v, @Mode int mode, float staticDPScale, float staticDP, long duration, TimeInterpolator interpolator, int action) {
        // In static-dp mode the passed scale is replaced. A release passes 0 dp, which
        // getScaleFromStaticSize turns into defaultScale.
        if (mode == MODE_STATIC_DP) {
            staticDPScale = getScaleFromStaticSize(staticDP);
        }
        animScale(v, staticDPScale, duration, interpolator);
    }

    private void animAlpha(final View view, TimeInterpolator interpolator) {
        // Cancels any property animation and the previous fade so the new fade does not compete
        // with them over alpha.
        view.animate().cancel();
        if (animSet != null) {
            animSet.cancel();
        }
        // Starts at 0.7 whatever the current alpha is, matching the value set on touch down.
        ObjectAnimator alpha = ObjectAnimator.ofFloat(view, "alpha", new float[]{0.7f, 1f});
        alpha.setInterpolator(interpolator);
        alpha.setDuration(120);
        animSet = new AnimatorSet();
        animSet.play(alpha);
        alpha.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                // Invalidates the parent on each frame while the view's alpha changes.
                View parentView = (View) view.getParent();
                if (parentView != null) {
                    parentView.invalidate();
                }
            }
        });
        animSet.start();
    }

    private void animScale(final View view, float scale, long duration, TimeInterpolator interpolator) {
        view.animate().cancel();
        if (scaleAnimSet != null) {
            scaleAnimSet.cancel();
        }
        // Single-value animators start from the view's current scale, so an interrupted press or
        // release continues from where it stopped.
        ObjectAnimator animScaleX = ObjectAnimator.ofFloat(view, "scaleX", new float[]{scale});
        ObjectAnimator animScaleY = ObjectAnimator.ofFloat(view, "scaleY", new float[]{scale});
        animScaleX.setInterpolator(interpolator);
        animScaleX.setDuration(duration);
        animScaleY.setInterpolator(interpolator);
        animScaleY.setDuration(duration);
        scaleAnimSet = new AnimatorSet();
        scaleAnimSet.play(animScaleX).with(animScaleY);
        animScaleX.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationStart(Animator animation) {
                super.onAnimationStart(animation);
            }

            @Override
            public void onAnimationEnd(Animator animation) {
                super.onAnimationEnd(animation);
            }
        });
        animScaleX.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                View parentView = (View) view.getParent();
                if (parentView != null) {
                    parentView.invalidate();
                }
            }
        });
        scaleAnimSet.start();
    }

    // Scale that shrinks the longer side of the view by the given dp on each edge.
    private float getScaleFromStaticSize(float staticDP) {
        if (staticDP <= 0) {
            return defaultScale;
        }
        staticDP = dpToPx(staticDP);
        // Example: for a 200 by 100 px view with 2 dp at density 2, staticDP becomes 4 px and the
        // result is (200 - 8) / 200 = 0.96. An unmeasured 0 by 0 view takes the height branch and
        // gets 1.
        if (getViewWidth() > getViewHeight()) {
            if (staticDP > getViewWidth()) {
                return 1f;
            } else {
                return (getViewWidth() - staticDP * 2) / getViewWidth();
            }
        } else {
            if (staticDP > getViewHeight()) {
                return 1f;
            } else {
                return (getViewHeight() - staticDP * 2) / getViewHeight();
            }
        }
    }

    /**
     * This is the measured size, which is 0 before the first measure pass; the view must not have
     * been collected.
     */
    private int getViewHeight() {
        return weakView.get().getMeasuredHeight();
    }

    private int getViewWidth() {
        return weakView.get().getMeasuredWidth();
    }

    private float dpToPx(float dpSize) {
        return TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dpSize, weakView.get().getResources().getDisplayMetrics());
    }

}
