package com.ty.allgame.utils;

import android.content.res.Resources;
import android.util.DisplayMetrics;

/**
 * Display helpers that need no Context (system display metrics).
 */
public class QMUIDisplayHelper {

    /** Portrait screens at least this much taller than wide get the long tile artwork. */
    private static final float LONG_SCREEN_RATIO = 1.7f;

    public static int dpToPx(int dpValue) {
        return (int) (dpValue * Resources.getSystem().getDisplayMetrics().density + 0.5f);
    }

    /**
     * True for a tall portrait screen (height at least 1.7 times the width), which uses the long
     * ("vertical") game tiles; false for shorter or landscape screens.
     */
    public static boolean getVertical() {
        DisplayMetrics metrics = Resources.getSystem().getDisplayMetrics();
        if (metrics.widthPixels <= 0) {
            return true;
        }
        return metrics.heightPixels >= metrics.widthPixels * LONG_SCREEN_RATIO;
    }
}
