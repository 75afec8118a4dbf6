/*
 * Stand-in for the Fragmentation library (me.yokeyword.fragmentation), which no package registry
 * serves. Written from this app's calls only: root loading, tab show/hide, pop and back-key
 * dispatch for a FragmentActivity, using plain support-fragment transactions without animations.
 */
package me.yokeyword.fragmentation;

import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.support.v4.app.ActivityCompat;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.view.MotionEvent;

import me.yokeyword.fragmentation.anim.FragmentAnimator;

public class SupportActivityDelegate {
    private final ISupportActivity mSupport;
    private final FragmentActivity mActivity;
    private final Handler mHandler = new Handler(Looper.getMainLooper());
    private FragmentAnimator mFragmentAnimator;

    /** Built in a field initializer, so the activity is not touched here. */
    public SupportActivityDelegate(ISupportActivity support) {
        if (!(support instanceof FragmentActivity)) {
            throw new IllegalArgumentException("ISupportActivity must be a FragmentActivity");
        }
        mSupport = support;
        mActivity = (FragmentActivity) support;
    }

    public void onCreate(Bundle savedInstanceState) {
        mFragmentAnimator = mSupport.onCreateFragmentAnimator();
    }

    public void onPostCreate(Bundle savedInstanceState) {
    }

    public void onDestroy() {
        mHandler.removeCallbacksAndMessages(null);
    }

    /** Touches are never blocked here (no transitions run). */
    public boolean dispatchTouchEvent(MotionEvent ev) {
        return false;
    }

    /**
     * Offers the back key to the active fragment, then to its parents while they return false,
     * and finally to the activity's onBackPressedSupport.
     */
    public void onBackPressed() {
        Fragment f = SupportHelper.getActiveFragment(getFm(), null);
        while (f instanceof ISupportFragment) {
            if (((ISupportFragment) f).onBackPressedSupport()) {
                return;
            }
            f = f.getParentFragment();
        }
        mSupport.onBackPressedSupport();
    }

    /** Pops while more than one entry is stacked, otherwise finishes the activity. */
    public void onBackPressedSupport() {
        if (getFm().getBackStackEntryCount() > 1) {
            pop();
        } else {
            ActivityCompat.finishAfterTransition(mActivity);
        }
    }

    public FragmentAnimator getFragmentAnimator() {
        if (mFragmentAnimator == null) {
            mFragmentAnimator = mSupport.onCreateFragmentAnimator();
        }
        return mFragmentAnimator;
    }

    public void setFragmentAnimator(FragmentAnimator fragmentAnimator) {
        mFragmentAnimator = fragmentAnimator;
    }

    /** Default: no transition (resource ids 0). */
    public FragmentAnimator onCreateFragmentAnimator() {
        return new FragmentAnimator();
    }

    public void post(Runnable runnable) {
        mHandler.post(runnable);
    }

    public void loadRootFragment(int containerId, ISupportFragment toFragment) {
        loadRootFragment(containerId, toFragment, true, true);
    }

    public void loadRootFragment(int containerId, ISupportFragment toFragment, boolean addToBackStack, boolean allowAnimation) {
        String tag = SupportHelper.tag(toFragment);
        FragmentTransaction ft = getFm().beginTransaction().add(containerId, (Fragment) toFragment, tag);
        if (addToBackStack) {
            ft.addToBackStack(tag);
        }
        ft.commitAllowingStateLoss();
    }

    /**
     * Adds every fragment not added yet and shows only the one at showPosition, without back
     * stack. Fragments already added (an earlier call) are only shown or hidden.
     */
    public void loadMultipleRootFragment(int containerId, int showPosition, ISupportFragment... toFragments) {
        FragmentTransaction ft = getFm().beginTransaction();
        for (int i = 0; i < toFragments.length; i++) {
            Fragment f = (Fragment) toFragments[i];
            if (!f.isAdded()) {
                ft.add(containerId, f, SupportHelper.tag(f));
            }
            if (i == showPosition) {
                ft.show(f);
            } else {
                ft.hide(f);
            }
        }
        ft.commitAllowingStateLoss();
    }

    /** Shows showFragment and hides every other fragment of the activity's manager. */
    public void showHideFragment(ISupportFragment showFragment) {
        // Hides first, so the old screen turns invisible before the new one turns visible.
        FragmentTransaction ft = getFm().beginTransaction();
        for (Fragment f : getFm().getFragments()) {
            if (f != null && f != showFragment && f.isAdded()) {
                ft.hide(f);
            }
        }
        ft.show((Fragment) showFragment).commitAllowingStateLoss();
    }

    public void showHideFragment(ISupportFragment showFragment, ISupportFragment hideFragment) {
        if (showFragment == hideFragment) {
            getFm().beginTransaction().show((Fragment) showFragment).commitAllowingStateLoss();
            return;
        }
        FragmentTransaction ft = getFm().beginTransaction();
        if (hideFragment != null) {
            ft.hide((Fragment) hideFragment);
        }
        ft.show((Fragment) showFragment).commitAllowingStateLoss();
    }

    /** Does nothing on an empty back stack. */
    public void pop() {
        SupportFragment.popBackStack(getFm());
    }

    public ExtraTransaction extraTransaction() {
        return new ExtraTransaction() {
        };
    }

    private FragmentManager getFm() {
        return mActivity.getSupportFragmentManager();
    }
}
