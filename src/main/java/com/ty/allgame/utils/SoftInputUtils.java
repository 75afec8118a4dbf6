/*
 * Hides or shows the soft keyboard and decides whether a touch should dismiss it. isHideSoftInput
 * checks a touch against a static list of views registered through addFilterView. A caller that
 * gets true can call onTouchOutSide, which hides the keyboard for an Activity and then notifies
 * the single static listener. The list and the listener are shared by every caller and stay set
 * until clearFilterView empties both.
 */
package com.ty.allgame.utils;

import android.app.Activity;
import android.content.Context;
import android.support.annotation.Nullable;
import android.view.MotionEvent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

import com.apkfuns.logutils.LogUtils;

import java.util.ArrayList;
import java.util.List;

public class SoftInputUtils {
    //想要排除的视图
    private static List<View> mFilterViews = new ArrayList<>();
    /**
     * One listener shared by all callers; setting a new one replaces the old one.
     */
    private static OnTouchOutsideListener mListener;

    /**
     * Returns false when the event point lies strictly inside any filter view's window rectangle,
     * and true otherwise, including when the list is empty. Example: for a view at (100, 200)
     * sized 300x80, a touch at (150, 250) is kept, but a touch at exactly x = 100 is not, because
     * edges count as outside.
     */
    public static Boolean isHideSoftInput(MotionEvent ev) {
        for (View view : mFilterViews) {
            int[] l = new int[2];
            view.getLocationInWindow(l);
            int left = l[0],
                    top = l[1],
                    bottom = top + view.getHeight(),
                    right = left + view.getWidth();
            if ((ev.getX() > left && ev.getX() < right)
                    && (ev.getY() > top && ev.getY() < bottom)) {
                // 保留
                return false;
            }
        }
        return true;
    }

    /**
     * 设置软件盘
     */
    public static void setSoftInput(@Nullable View view, Boolean _isShow) {
        if (view == null) return;
        if (_isShow) {
            showSoftInput(view);
        } else {
            hideSoftInput(view.getContext());
        }
    }


    /**
     * 显示输入
     */
    public static void showSoftInput(@Nullable View view) {
        if (view == null) return;
        if (view.getContext() == null) return;
        try {
            InputMethodManager imm = (InputMethodManager) view.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
            view.requestFocus();
            // The show call is posted on the view, so it runs on the view's thread 200 ms after
            // requestFocus has been issued.
            view.postDelayed(() -> imm.showSoftInput(view, InputMethodManager.SHOW_FORCED), 200);
        } catch (Exception e) {
            LogUtils.e(e);
        }
    }


    /*
     * 隐藏输入
     */
    public static void hideSoftInput(@Nullable Context context) {
        // A null or non-Activity context returns at once, because the window token comes from the
        // Activity's decor view.
        if (!(context instanceof Activity)) return;
        try {
            View currentFocus = ((Activity) context).getWindow().getDecorView();
            InputMethodManager imm = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
            imm.hideSoftInputFromWindow(currentFocus.getWindowToken(), 0);
        } catch (Exception e) {
            LogUtils.e(e);
        }
    }

    //添加要排除的视图
    public static void addFilterView(View... views) {
        for (View v : views) {
            mFilterViews.add(v);
        }
    }

    public static List<View> getFilterView() {
        return mFilterViews;
    }

    /**
     * Also drops the listener, so a later onTouchOutSide only hides the keyboard.
     */
    public static void clearFilterView() {
        mFilterViews.clear();
        mListener = null;
    }

    public static void setOnTouchOutsideListener(OnTouchOutsideListener listener) {
        mListener = listener;
    }

    public static void onTouchOutSide(Context context) {
        hideSoftInput(context);
        if (mListener != null) mListener.onTouchOutSide();
    }

    interface OnTouchOutsideListener {
        void onTouchOutSide();
    }
}
