/*
 * Stand-in for the Fragmentation library (me.yokeyword.fragmentation), which no package registry
 * serves. Written from this app's calls only: start/pop on the fragment's own manager and the
 * visibility hooks (onSupportVisible / onSupportInvisible / onLazyInitView) derived from resumed + shown + user-visible-hint + parent visibility.
 */
package me.yokeyword.fragmentation;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

import me.yokeyword.fragmentation.anim.FragmentAnimator;

public class SupportFragment extends Fragment implements ISupportFragment {
    private final Handler mHandler = new Handler(Looper.getMainLooper());
    private boolean mIsSupportVisible;
    private boolean mLazyInitDone;
    private Bundle mSavedInstanceState;

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        mSavedInstanceState = savedInstanceState;
    }

    @Override
    public void onResume() {
        super.onResume();
        dispatchVisibility();
    }

    @Override
    public void onPause() {
        super.onPause();
        dispatchVisibility();
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        dispatchVisibility();
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        if (isAdded()) {
            dispatchVisibility();
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        mIsSupportVisible = false;
        mLazyInitDone = false;
    }

    @Override
    public void onDestroy() {
        mHandler.removeCallbacksAndMessages(null);
        super.onDestroy();
    }

    /** Re-evaluates visibility and fires the hooks on a change, then updates the children. */
    void dispatchVisibility() {
        boolean visible = computeVisible();
        if (visible == mIsSupportVisible) {
            return;
        }
        mIsSupportVisible = visible;
        if (visible) {
            onSupportVisible();
            if (!mLazyInitDone) {
                mLazyInitDone = true;
                onLazyInitView(mSavedInstanceState);
            }
        } else {
            onSupportInvisible();
        }
        if (isAdded()) {
            for (Fragment child : getChildFragmentManager().getFragments()) {
                if (child instanceof SupportFragment) {
                    ((SupportFragment) child).dispatchVisibility();
                }
            }
        }
    }

    private boolean computeVisible() {
        if (!isResumed() || isHidden() || !getUserVisibleHint()) {
            return false;
        }
        Fragment parent = getParentFragment();
        if (parent instanceof SupportFragment) {
            return ((SupportFragment) parent).mIsSupportVisible;
        }
        return parent == null || (parent.isResumed() && !parent.isHidden() && parent.getUserVisibleHint());
    }

    @Override
    public void onLazyInitView(@Nullable Bundle savedInstanceState) {
    }

    @Override
    public void onSupportVisible() {
    }

    @Override
    public void onSupportInvisible() {
    }

    @Override
    public boolean onBackPressedSupport() {
        return false;
    }

    public void start(ISupportFragment toFragment) {
        start(toFragment, STANDARD);
    }

    /**
     * Adds toFragment to this fragment's container, hides this one and stacks the change, so a
     * pop shows this fragment again. SINGLETOP skips a start of the class already on top;
     * SINGLETASK pops back to an existing instance of the class instead.
     */
    public void start(ISupportFragment toFragment, int launchMode) {
        FragmentManager fm = getFragmentManager();
        if (fm == null) {
            return;
        }
        String tag = SupportHelper.tag(toFragment);
        if (launchMode == SINGLETOP) {
            ISupportFragment top = SupportHelper.getTopFragment(fm);
            if (top != null && top.getClass() == toFragment.getClass()) {
                return;
            }
        } else if (launchMode == SINGLETASK && fm.findFragmentByTag(tag) != null) {
            fm.popBackStack(tag, 0);
            return;
        }
        fm.beginTransaction()
                .add(getId(), (Fragment) toFragment, tag)
                .hide(this)
                .addToBackStack(tag)
                .commitAllowingStateLoss();
    }

    /** No fragment of the app reads a result, so this is a plain start. */
    public void startForResult(ISupportFragment toFragment, int requestCode) {
        start(toFragment, STANDARD);
    }

    /** Does nothing when the back stack is empty. */
    public void pop() {
        popBackStack(getFragmentManager());
    }

    static void popBackStack(FragmentManager fm) {
        if (fm != null && !fm.isStateSaved() && fm.getBackStackEntryCount() > 0) {
            fm.popBackStack();
        }
    }

    public ISupportFragment getTopFragment() {
        return SupportHelper.getTopFragment(getFragmentManager());
    }

    public FragmentAnimator getFragmentAnimator() {
        Activity activity = getActivity();
        if (activity instanceof ISupportActivity) {
            return ((ISupportActivity) activity).getFragmentAnimator();
        }
        return new FragmentAnimator();
    }

    /** Runs on the main thread (callers post from timer threads). */
    public void post(Runnable runnable) {
        mHandler.post(runnable);
    }

    public void hideSoftInput() {
        Activity activity = getActivity();
        if (activity == null) {
            return;
        }
        View view = getView() != null ? getView() : activity.getWindow().getDecorView();
        InputMethodManager imm = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
        if (imm != null) {
            imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
        }
    }

    /** Focuses the view, then shows the keyboard for it shortly after. */
    public void showSoftInput(final View view) {
        if (view == null || getActivity() == null) {
            return;
        }
        final InputMethodManager imm = (InputMethodManager) getActivity().getSystemService(Context.INPUT_METHOD_SERVICE);
        if (imm == null) {
            return;
        }
        view.requestFocus();
        view.postDelayed(new Runnable() {
            @Override
            public void run() {
                imm.showSoftInput(view, InputMethodManager.SHOW_IMPLICIT);
            }
        }, 200);
    }
}
