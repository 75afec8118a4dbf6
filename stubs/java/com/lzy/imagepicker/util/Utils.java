/* Stand-in for the imagepicker library (no registry serves it), written from the app's calls: the two size helpers the app borrows. */
package com.lzy.imagepicker.util;

import android.content.Context;
import android.util.TypedValue;

public final class Utils {

    private Utils() {
    }

    public static int dp2px(Context context, float dp) {
        return (int) (TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp, context.getResources().getDisplayMetrics()) + 0.5f);
    }

    /** The status bar height in pixels from the platform's status_bar_height dimen, else 0. */
    public static int getStatusHeight(Context context) {
        int id = context.getResources().getIdentifier("status_bar_height", "dimen", "android");
        return id > 0 ? context.getResources().getDimensionPixelSize(id) : 0;
    }
}
