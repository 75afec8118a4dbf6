/*
 * Detects the soft keyboard opening and closing by listening to the layout passes of one root view
 * and comparing its height with the visible window frame. A register method sets the root and adds
 * this object as the listener. Each later layout reports the raw difference and flips a stored
 * open flag when the difference crosses 300 px. The getters read the flag and the last height, and
 * unregisterView needs a register call first.
 */
package com.ty.allgame.utils;

import android.app.Activity;
import android.graphics.Rect;
import android.support.v4.app.Fragment;
import android.view.View;
import android.view.ViewTreeObserver;

public class SoftKeyboardHelper implements ViewTreeObserver.OnGlobalLayoutListener {

    private boolean isSoftKeyboardOpened = false;
    private int softKeyboardHeightInPx;
    private View mRootView = null;
    private OnSoftKeyboardChangeListener mListener;

    /**
     * getView is null before the fragment has created its view, which makes registerView throw.
     */
    public SoftKeyboardHelper registerFragment(Fragment fragment) {
        return registerView(fragment.getView());
    }

    public SoftKeyboardHelper registerActivity(Activity activity) {
        return registerView(activity.getWindow().getDecorView().findViewById(android.R.id.content));
    }

    public SoftKeyboardHelper registerView(View v) {
        mRootView = v;
        v.getViewTreeObserver().addOnGlobalLayoutListener(this);
        return this;
    }

    public void unregisterView() {
        mRootView.getViewTreeObserver().removeOnGlobalLayoutListener(this);
    }

    @Override
    public void onGlobalLayout() {
        if (mRootView == null) return;
        Rect r = new Rect();
        mRootView.getWindowVisibleDisplayFrame(r);
        // Subtracts the bar heights so that only the area taken by the keyboard remains. Example:
        // root 2000, visible frame 1100, status bar 60 and navigation bar 100 give 740.
        int heightDiff = mRootView.getRootView().getHeight() - (r.bottom - r.top) - StatusBarUtils.getStatusBarHeight()
                - StatusBarUtils.getNavigationBarHeight();
        // Fired on every layout pass, before any open or close callback.
        if (mListener != null) mListener.onSoftKeyboardChanged(heightDiff);

        softKeyboardHeightInPx = heightDiff;
        // A difference of exactly 300 changes neither state, and a repeat of the current state
        // fires no callback.
        if (!isSoftKeyboardOpened && heightDiff > 300) {
            isSoftKeyboardOpened = true;
            if (mListener != null) mListener.onSoftKeyboardOpened(heightDiff);
        } else if (isSoftKeyboardOpened && heightDiff < 300) {
            isSoftKeyboardOpened = false;
            if (mListener != null) mListener.onSoftKeyboardClosed();
        }
    }

    public SoftKeyboardHelper setOnSoftKeyboardChangeListener(OnSoftKeyboardChangeListener listener) {
        mListener = listener;
        return this;
    }

    public int getSoftKeyboardHeightInpx() {
        return softKeyboardHeightInPx;
    }

    public Boolean isSoftKeyboardOpened() {
        return isSoftKeyboardOpened;
    }

    public interface OnSoftKeyboardChangeListener {
        /**
         * 当键盘打开的时候触发的
         *
         * @param softKeyboardHeightInPx 键盘的高度
         */
        void onSoftKeyboardOpened(int softKeyboardHeightInPx);

        /**
         * 当键盘关闭的时候触发
         */
        void onSoftKeyboardClosed();

        /**
         * 当系统的软键盘发生变化的时候触发
         *
         * @param softKeyboardHeightInPx 键盘的高度
         */
        void onSoftKeyboardChanged(int softKeyboardHeightInPx);
    }
}
