/*
 * Manages a single status view inside a container chosen from the view it is given. The
 * constructor picks that container with findSuitableParent, which may insert a new FrameLayout
 * into the hierarchy, and takes its factory from Config. The status view is built lazily on the
 * first showError, showLoadding or success call: the factory makes an adapter, the adapter
 * inflates the view, and the view is added full-size and hidden. Later calls only toggle
 * visibility and delegate to that adapter. A click callback may be set before or after creation; a
 * factory set after creation has no effect, because the adapter is made only once.
 */
package com.tallenor.framework.widget.empty;

import android.support.annotation.NonNull;
import android.support.constraint.ConstraintLayout;
import android.support.design.widget.CoordinatorLayout;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.view.ViewTreeObserver;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.tallenor.framework.Config;

public class StatusViewHelper implements IStatusViewHelper {
    private ViewGroup            mContainerView;
    private OnStatusClickListener mClickListener;
    private View statusView;
    private StatusAdapter mAdapter;
    /**
     * May be null if Config had no factory at construction time; it is read from Config again when
     * the view is created.
     */
    private Factory sFactory;

    public StatusViewHelper(@NonNull View view) {
        this.mContainerView = findSuitableParent(view);
        sFactory = Config.getStatusFactory();
    }

    private void initStatusView() {
        assertParentView();
        // The status view and its adapter are created only once; later calls reuse them.
        if (statusView == null) {
            if (sFactory == null) {
                sFactory = Config.getStatusFactory();
            }
            mAdapter = sFactory.adapter();
            // Passes whatever callback was stored so far, which may be null;
            // setOnChildClickListener updates it later.
            mAdapter.setOnChildClickListener(mClickListener);
            statusView = mAdapter.getView(mContainerView.getContext());
            statusView.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup
                    .LayoutParams.MATCH_PARENT));
            statusView.setVisibility(View.GONE);
            // Added as the last child, so in a stacking container it draws above the existing
            // content.
            mContainerView.addView(statusView);
        }
    }

    private void assertParentView() {
        if (mContainerView == null)
            throw new IllegalArgumentException("创建StatusViewHelper对象需要的view,请勿使用动态创建的view");
    }

    @Override
    public void showError(int errorType, String errorMsg) {
        initStatusView();
        statusView.setVisibility(View.VISIBLE);
        mAdapter.showError(errorType, errorMsg);
    }

    @Override
    public void showLoadding(String msg) {
        initStatusView();
        statusView.setVisibility(View.VISIBLE);
        mAdapter.showLoadding(msg);
    }

    @Override
    public void success() {
        initStatusView();
        // The adapter hook runs while the view is still visible, and the view is hidden
        // afterwards.
        mAdapter.success();
        statusView.setVisibility(View.GONE);
    }

    @Override
    public void setOnChildClickListener(OnStatusClickListener emptyClickListener) {
        mClickListener = emptyClickListener;
        // Before the first show call there is no adapter yet; the stored mClickListener is applied
        // when it is created.
        if (mAdapter != null) {
            mAdapter.setOnChildClickListener(emptyClickListener);
        }
    }

    /**
     * <b>校验</b>
     * <p/>1. 当前view是ConstraintLayout、RelativeLayout、FrameLayout或CoordinatorLayout时直接使用
     * 2. 当前view是ViewGroup时：没有父布局则直接使用；父布局是android.R.id.content则使用父布局；
     * 否则生成一个FrameLayout放到当前view在父布局中的位置（父布局不可叠放时先将当前view包裹进去）
     * 3. 其余情况向上查找父布局
     */
    private ViewGroup findSuitableParent(View targetView) {
        // Stays null unless the upward walk runs out of parents, in which case null is returned.
        ViewGroup finalParent = null;
        do {
            if (isFreeView(targetView)) {
                return (ViewGroup) targetView;
            }
            if (targetView instanceof LinearLayout || targetView instanceof ViewGroup) {
                ViewGroup genParentView;
                ViewGroup notSecurityParent = (ViewGroup) targetView.getParent();
                if (notSecurityParent == null) {
                    return (ViewGroup) targetView;
                } else {
                    if (notSecurityParent.getId() == android.R.id.content) {
                        return notSecurityParent;
                    }
                }
                // Position of the target among its parent's children. For example, if a target
                // sits at index 2 of a FrameLayout, the wrapper goes in at 3. If the parent is a
                // LinearLayout, the target is removed and the wrapper takes index 2.
                int index = 0;
                int childCount = notSecurityParent.getChildCount();
                for (int i = 0; i < childCount; i++) {
                    if (notSecurityParent.getChildAt(i) == targetView) {
                        index = i;
                        break;
                    }
                }

                // A stacking parent can overlay the wrapper as a sibling. Any other parent would
                // lay the two out side by side, so there the target is moved inside the wrapper
                // instead.
                if (isFreeView(notSecurityParent)) {
                    genParentView = genParentView(targetView, false);
                    index++;
                } else {
                    // A view can have only one parent, so it must leave the old one before
                    // genParentView adds it to the wrapper.
                    notSecurityParent.removeView(targetView);
                    genParentView = genParentView(targetView, true);
                }
                // In a stacking parent the wrapper goes right after the target, so it draws above it.
                notSecurityParent.addView(genParentView, index);
                return genParentView;
            } else {
                // A view that is not a ViewGroup cannot host the status view, so the walk moves to
                // its parent and repeats.
                if (targetView != null) {
                    ViewParent viewParent = targetView.getParent();
                    targetView = null;
                    // Stops when the parent is not a View, as at the top of a window. A detached
                    // leaf view therefore ends with null, which makes every later show call fail
                    // in assertParentView.
                    if (viewParent instanceof View) {
                        targetView = (View) viewParent;
                    }
                    finalParent = (ViewGroup) targetView;
                }
            }
        } while (targetView != null);
        return finalParent;
    }

    private boolean isFreeView(View targetView) {
        boolean isInstanceof = targetView instanceof ConstraintLayout || targetView instanceof RelativeLayout ||
                targetView instanceof FrameLayout || targetView instanceof CoordinatorLayout;
        return isInstanceof ? true : false;
    }

    private ViewGroup genParentView(View targetView, boolean targetViewIsParent) {
        // Read before anything changes, so the wrapper can take the target's original place and
        // size.
        final ViewGroup.LayoutParams params = targetView.getLayoutParams();
        final FrameLayout statusParentView = new FrameLayout(targetView.getContext());
        if (targetViewIsParent) {
            // When wrapping, the target fills the wrapper, and the wrapper gets the target's old
            // params.
            targetView.setLayoutParams(new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup
                    .LayoutParams.MATCH_PARENT));
            statusParentView.addView(targetView);
        } else {
            if (params instanceof ConstraintLayout.LayoutParams) {
                // Inside a ConstraintLayout the wrapper matches the target's measured height after
                // the first layout. The listener removes itself, so this runs once.
                targetView.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver
                        .OnGlobalLayoutListener() {
                    @Override
                    public void onGlobalLayout() {
                        //显示宽高计算
                        targetView.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                        params.height = targetView.getHeight();
                        statusParentView.setLayoutParams(params);
                    }
                });
            } else if (params instanceof FrameLayout.LayoutParams) {
                // Inside a FrameLayout the wrapper is stretched to cover the whole parent. For
                // other parents, such as RelativeLayout or CoordinatorLayout, the params are used
                // unchanged.
                params.height = ViewGroup.LayoutParams.MATCH_PARENT;
                params.width = ViewGroup.LayoutParams.MATCH_PARENT;
            }
        }

        statusParentView.setLayoutParams(params);
        return statusParentView;
    }

    @Override
    public void setFactory(Factory emptyViewFactory) {
        // Null is rejected so that, once set here, lazy creation always has a factory.
        if (emptyViewFactory == null) {
            throw new NullPointerException("Status factory is null ! you can use " +
                    "YaboLib.init().setFactory or use StatusViewHelper.setFactory() set this object!");
        }
        sFactory = emptyViewFactory;
    }

    /**
     * Called once per helper to obtain the adapter that builds and drives the status view.
     */
    public interface Factory {
        StatusAdapter adapter();
    }
}
