package com.ty.allgame.utils;

import android.content.Context;
import android.graphics.Bitmap;
import android.view.View;

public class Utils {

    public static int dip2px(Context context, float dpValue) {
        float scale = context.getResources().getDisplayMetrics().density;
        return (int) (dpValue * scale + 0.5f);
    }

    /** {width, height} of the default display. */
    public static int[] screenSize(Context context) {
        return PhoneFeature.screenSize(context);
    }

    public static int statusBarHeight(Context context) {
        int id = context.getResources().getIdentifier("status_bar_height", "dimen", "android");
        return id > 0 ? context.getResources().getDimensionPixelSize(id) : 0;
    }

    /** True for a click within a second of the previous one. */
    public static boolean isFastClick() {
        return MultipleClickUtils.isFastClick();
    }

    /**
     * Keeps a view that sits under the transparent status bar (notch included) clear of it by
     * adding the bar's height to its top padding. Call it once per view.
     */
    public static void adaptLiuHaiBar(Context context, View view) {
        if (context == null || view == null) {
            return;
        }
        view.setPadding(view.getPaddingLeft(), view.getPaddingTop() + statusBarHeight(context),
                view.getPaddingRight(), view.getPaddingBottom());
    }

    /** Scales a bitmap to the device density (see PhoneFeature). */
    public static Bitmap bitmapAfterMatrix(Context context, Bitmap bitmap) {
        return PhoneFeature.bitmapAfterMatraix(bitmap);
    }
}
