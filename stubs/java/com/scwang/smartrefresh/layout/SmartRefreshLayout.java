/* Stand-in for the SmartRefreshLayout library (not served by any registry here), written from
 * the app's calls: a container with one content view, a header above it and a small footer
 * below it. Pulling down at the top (or up at the end, with load-more on) moves the content;
 * releasing far enough calls the refresh (or load-more) listener, and finishRefresh /
 * finishLoadMore slide it back. */
package com.scwang.smartrefresh.layout;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ValueAnimator;
import android.content.Context;
import android.support.annotation.NonNull;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.view.animation.DecelerateInterpolator;
import android.widget.FrameLayout;
import android.widget.ProgressBar;

import com.scwang.smartrefresh.header.MaterialHeader;
import com.scwang.smartrefresh.layout.api.RefreshHeader;
import com.scwang.smartrefresh.layout.api.RefreshInternal;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.scwang.smartrefresh.layout.util.DensityUtil;

public class SmartRefreshLayout extends ViewGroup implements RefreshLayout {

    private static final int IDLE = 0, PULL_DOWN = 1, PULL_UP = 2, REFRESHING = 3, LOADING = 4, SETTLING = 5;
    private static final float DRAG_RATE = 0.5f;
    private static final int ANIM_MS = 250;

    private RefreshInternal mHeader;
    private View mContent;
    private final FrameLayout mFooter;
    private int mHeaderHeight;
    private final int mFooterHeight;

    private OnRefreshListener mRefreshListener;
    private OnLoadMoreListener mLoadMoreListener;
    private boolean mEnableRefresh = true;
    private boolean mEnableLoadMore;
    private boolean mLoadMoreSetExplicitly;

    private int mState = IDLE;
    private int mOffset;
    private ValueAnimator mAnimator;
    private final int mTouchSlop;
    private float mDownX, mDownY, mDragStartY;

    public SmartRefreshLayout(Context context) {
        this(context, null);
    }

    public SmartRefreshLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    /**
     * XML attributes go to the superclass only, so the library's own srl-prefixed attributes, such
     * as srlEnableLoadMore, have no effect here.
     */
    public SmartRefreshLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        mTouchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
        mFooterHeight = DensityUtil.dp2px(56);
        // The footer is a fixed progress spinner built here; the library lets callers swap it
        // through setRefreshFooter and tells its footer of each move and finish, which this one
        // never hears.
        mFooter = new FrameLayout(context);
        ProgressBar progress = new ProgressBar(context);
        progress.setIndeterminate(true);
        int size = DensityUtil.dp2px(28);
        mFooter.addView(progress, new FrameLayout.LayoutParams(size, size, Gravity.CENTER));
        mFooter.setVisibility(INVISIBLE);
        addView(mFooter, new LayoutParams(LayoutParams.MATCH_PARENT, mFooterHeight));
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        findParts();
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        findParts();
        if (mHeader == null) {
            // A MaterialHeader is the fallback here, while the library takes its fallback header
            // from a creator that setDefaultRefreshHeaderCreator can set.
            setRefreshHeader(new MaterialHeader(getContext()));
        }
    }

    /** The child that is a header becomes the header; the first other child is the content. */
    private void findParts() {
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (child == mFooter) {
                continue;
            }
            if (child instanceof RefreshInternal) {
                if (mHeader == null) {
                    mHeader = (RefreshInternal) child;
                }
            } else if (mContent == null) {
                mContent = child;
            }
        }
    }

    @Override
    public SmartRefreshLayout setRefreshHeader(@NonNull RefreshHeader header) {
        if (mHeader != null) {
            removeView(mHeader.getView());
        }
        mHeader = header;
        View view = header.getView();
        ViewGroup.LayoutParams lp = view.getLayoutParams();
        addView(view, lp != null ? lp : new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
        view.setTranslationY(mOffset > 0 ? mOffset : 0);
        return this;
    }

    @Override
    public SmartRefreshLayout setEnableRefresh(boolean enabled) {
        mEnableRefresh = enabled;
        return this;
    }

    @Override
    public SmartRefreshLayout setEnableLoadMore(boolean enabled) {
        mLoadMoreSetExplicitly = true;
        mEnableLoadMore = enabled;
        return this;
    }

    @Override
    public SmartRefreshLayout setOnRefreshListener(OnRefreshListener listener) {
        mRefreshListener = listener;
        return this;
    }

    /** Turns load-more on unless setEnableLoadMore was called before. */
    @Override
    public SmartRefreshLayout setOnLoadMoreListener(OnLoadMoreListener listener) {
        mLoadMoreListener = listener;
        if (!mLoadMoreSetExplicitly) {
            mEnableLoadMore = listener != null;
        }
        return this;
    }

    /**
     * Refreshing starts only from a released pull here; the library also has autoRefresh to start
     * it from code.
     */
    @Override
    public SmartRefreshLayout finishRefresh() {
        return finishRefresh(true);
    }

    @Override
    public SmartRefreshLayout finishRefresh(boolean success) {
        if (mState != REFRESHING) {
            return this;
        }
        mState = SETTLING;
        int delay = mHeader == null ? 0 : mHeader.onFinish(this, success);
        if (delay > 0) {
            postDelayed(() -> animateTo(0, null), delay);
        } else {
            animateTo(0, null);
        }
        return this;
    }

    /**
     * Only the plain finish exists here; the library also has finishLoadMore with a success flag
     * and finishLoadMoreWithNoMoreData, which marks the end of the data.
     */
    @Override
    public SmartRefreshLayout finishLoadMore() {
        if (mState != LOADING) {
            return this;
        }
        mState = SETTLING;
        animateTo(0, null);
        return this;
    }

    // ---------------------------------------------------------------- layout

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int padH = getPaddingLeft() + getPaddingRight();
        int padV = getPaddingTop() + getPaddingBottom();
        int contentW = 0, contentH = 0;
        if (mContent != null && mContent.getVisibility() != GONE) {
            measureChildWithMargins(mContent, widthMeasureSpec, 0, heightMeasureSpec, 0);
            MarginLayoutParams lp = (MarginLayoutParams) mContent.getLayoutParams();
            contentW = mContent.getMeasuredWidth() + lp.leftMargin + lp.rightMargin;
            contentH = mContent.getMeasuredHeight() + lp.topMargin + lp.bottomMargin;
        }
        int width = resolveSize(Math.max(contentW + padH, getSuggestedMinimumWidth()), widthMeasureSpec);
        int height = resolveSize(Math.max(contentH + padV, getSuggestedMinimumHeight()), heightMeasureSpec);
        setMeasuredDimension(width, height);

        int innerW = MeasureSpec.makeMeasureSpec(Math.max(0, width - padH), MeasureSpec.EXACTLY);
        if (mHeader != null) {
            View header = mHeader.getView();
            ViewGroup.LayoutParams lp = header.getLayoutParams();
            int spec = lp != null && lp.height > 0
                    ? MeasureSpec.makeMeasureSpec(lp.height, MeasureSpec.EXACTLY)
                    : MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED);
            header.measure(innerW, spec);
            int h = Math.max(header.getMeasuredHeight(), header.getMinimumHeight());
            if (h <= 0) {
                h = DensityUtil.dp2px(60);
            }
            if (h != header.getMeasuredHeight()) {
                header.measure(innerW, MeasureSpec.makeMeasureSpec(h, MeasureSpec.EXACTLY));
            }
            mHeaderHeight = h;
        }
        mFooter.measure(innerW, MeasureSpec.makeMeasureSpec(mFooterHeight, MeasureSpec.EXACTLY));
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        int left = getPaddingLeft();
        int top = getPaddingTop();
        if (mContent != null && mContent.getVisibility() != GONE) {
            MarginLayoutParams lp = (MarginLayoutParams) mContent.getLayoutParams();
            int cl = left + lp.leftMargin;
            int ct = top + lp.topMargin;
            mContent.layout(cl, ct, cl + mContent.getMeasuredWidth(), ct + mContent.getMeasuredHeight());
        }
        if (mHeader != null) {
            View header = mHeader.getView();
            header.layout(left, top - header.getMeasuredHeight(), left + header.getMeasuredWidth(), top);
        }
        int bottom = getMeasuredHeight() - getPaddingBottom();
        mFooter.layout(left, bottom, left + mFooter.getMeasuredWidth(), bottom + mFooter.getMeasuredHeight());
    }

    @Override
    protected LayoutParams generateDefaultLayoutParams() {
        return new MarginLayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
    }

    @Override
    public LayoutParams generateLayoutParams(AttributeSet attrs) {
        return new MarginLayoutParams(getContext(), attrs);
    }

    @Override
    protected LayoutParams generateLayoutParams(LayoutParams p) {
        return p instanceof MarginLayoutParams ? new MarginLayoutParams((MarginLayoutParams) p) : new MarginLayoutParams(p);
    }

    @Override
    protected boolean checkLayoutParams(LayoutParams p) {
        return p instanceof MarginLayoutParams;
    }

    // ---------------------------------------------------------------- moving

    private int maxDragHeight() {
        return (int) (mHeaderHeight * 2.5f);
    }

    /** offset > 0 reveals the header, offset < 0 the footer. */
    private void moveSpinner(int offset, boolean dragging) {
        mOffset = offset;
        if (mContent != null) {
            mContent.setTranslationY(offset);
        }
        if (mHeader != null) {
            mHeader.getView().setTranslationY(Math.max(0, offset));
            if (offset >= 0 && mHeaderHeight > 0 && mState != PULL_UP && mState != LOADING) {
                mHeader.onMoving(dragging, offset / (float) mHeaderHeight, offset, mHeaderHeight, maxDragHeight());
            }
        }
        mFooter.setTranslationY(Math.min(0, offset));
        mFooter.setVisibility(offset < 0 ? VISIBLE : INVISIBLE);
    }

    private void animateTo(int target, Runnable end) {
        if (mAnimator != null) {
            mAnimator.cancel();
        }
        ValueAnimator animator = ValueAnimator.ofInt(mOffset, target);
        animator.setDuration(ANIM_MS);
        animator.setInterpolator(new DecelerateInterpolator());
        animator.addUpdateListener(a -> moveSpinner((Integer) a.getAnimatedValue(), false));
        animator.addListener(new AnimatorListenerAdapter() {
            private boolean cancelled;

            @Override
            public void onAnimationCancel(Animator animation) {
                cancelled = true;
            }

            @Override
            public void onAnimationEnd(Animator animation) {
                if (mAnimator == animation) {
                    mAnimator = null;
                }
                if (cancelled) {
                    return;
                }
                if (target == 0 && mState == SETTLING) {
                    mState = IDLE;
                }
                if (end != null) {
                    end.run();
                }
            }
        });
        mAnimator = animator;
        animator.start();
    }

    private void release() {
        if (mState == PULL_DOWN) {
            if (mOffset >= mHeaderHeight && mHeaderHeight > 0) {
                mState = REFRESHING;
                mHeader.onReleased(this, mHeaderHeight, maxDragHeight());
                animateTo(mHeaderHeight, null);
                mHeader.onStartAnimator(this, mHeaderHeight, maxDragHeight());
                if (mRefreshListener != null) {
                    mRefreshListener.onRefresh(this);
                }
            } else {
                mState = SETTLING;
                animateTo(0, null);
            }
        } else if (mState == PULL_UP) {
            // Load-more starts only from a pull past the footer height here; the library by
            // default also starts it by itself when the content is scrolled to its end.
            if (-mOffset >= mFooterHeight) {
                mState = LOADING;
                animateTo(-mFooterHeight, null);
                if (mLoadMoreListener != null) {
                    mLoadMoreListener.onLoadMore(this);
                }
            } else {
                mState = SETTLING;
                animateTo(0, null);
            }
        }
    }

    // ---------------------------------------------------------------- touch

    /** Whether the view under (x, y) in the content, or one of its parents there, can scroll. */
    private static boolean canScroll(View v, int direction, float x, float y) {
        if (v.getVisibility() != VISIBLE) {
            return false;
        }
        if (v.canScrollVertically(direction)) {
            return true;
        }
        if (v instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) v;
            for (int i = group.getChildCount() - 1; i >= 0; i--) {
                View child = group.getChildAt(i);
                float cx = x + group.getScrollX() - child.getLeft() - child.getTranslationX();
                float cy = y + group.getScrollY() - child.getTop() - child.getTranslationY();
                if (cx >= 0 && cy >= 0 && cx < child.getWidth() && cy < child.getHeight()
                        && canScroll(child, direction, cx, cy)) {
                    return true;
                }
            }
        }
        return false;
    }

    private boolean contentCanScroll(int direction, MotionEvent ev) {
        if (mContent == null) {
            return true;
        }
        return canScroll(mContent, direction,
                ev.getX() - mContent.getLeft() - mContent.getTranslationX(),
                ev.getY() - mContent.getTop() - mContent.getTranslationY());
    }

    /** Starts a drag once the finger moved far enough vertically where the content cannot. */
    private boolean startDragIfNeeded(MotionEvent ev) {
        if (mState != IDLE || mContent == null) {
            return false;
        }
        float dy = ev.getY() - mDownY;
        float dx = ev.getX() - mDownX;
        if (Math.abs(dy) <= mTouchSlop || Math.abs(dy) <= Math.abs(dx)) {
            return false;
        }
        if (dy > 0 && mEnableRefresh && mHeader != null && !contentCanScroll(-1, ev)) {
            mState = PULL_DOWN;
        } else if (dy < 0 && mEnableLoadMore && !contentCanScroll(1, ev)) {
            mState = PULL_UP;
        } else {
            return false;
        }
        mDragStartY = ev.getY();
        return true;
    }

    private void drag(MotionEvent ev) {
        int move = (int) ((ev.getY() - mDragStartY) * DRAG_RATE);
        if (mState == PULL_DOWN) {
            moveSpinner(Math.min(Math.max(0, move), maxDragHeight()), true);
        } else if (mState == PULL_UP) {
            moveSpinner(Math.max(Math.min(0, move), -mFooterHeight * 2), true);
        }
    }

    /**
     * Drags start only from intercepted touches here; the library also takes part in nested
     * scrolling, so a nested-scroll child scrolled past its edge pulls the header or footer there
     * but not here.
     */
    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                mDownX = ev.getX();
                mDownY = ev.getY();
                return false;
            case MotionEvent.ACTION_MOVE:
                return startDragIfNeeded(ev);
            default:
                return mState == PULL_DOWN || mState == PULL_UP;
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                mDownX = ev.getX();
                mDownY = ev.getY();
                return mState == IDLE && (mEnableRefresh || mEnableLoadMore);
            case MotionEvent.ACTION_MOVE:
                if (mState == IDLE) {
                    startDragIfNeeded(ev);
                }
                drag(ev);
                return mState == PULL_DOWN || mState == PULL_UP;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                release();
                return true;
            default:
                return true;
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        if (mAnimator != null) {
            mAnimator.cancel();
            if (mState == SETTLING) {
                mState = IDLE;
                moveSpinner(0, false);
            }
        }
        super.onDetachedFromWindow();
    }
}
