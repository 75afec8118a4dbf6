/*
 * Thin static wrappers over the application's Resources. Colours and drawables go through
 * ContextCompat so the same call works on old and new API levels.
 */
package com.tallenor.framework.utils;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.support.v4.content.ContextCompat;
import android.util.TypedValue;

import java.util.Locale;

import com.tallenor.framework.YaboLib;

/**
 * Resource look-ups against the application context set by YaboLib.init.
 */
public class ResUtils {
    private ResUtils() {
    }

    private static Context context() {
        return YaboLib.getApp();
    }

    public static String getString(int resId) {
        return context().getString(resId);
    }

    public static String getString(int resId, Object... formatArgs) {
        return context().getString(resId, formatArgs);
    }

    public static int getColor(int resId) {
        return ContextCompat.getColor(context(), resId);
    }

    public static Drawable getDrawable(int resId) {
        return ContextCompat.getDrawable(context(), resId);
    }

    /**
     * Returns the raw pixel value as a float, with no rounding.
     */
    public static float getDimension(int resId) {
        return context().getResources().getDimension(resId);
    }

    /**
     * Truncates the pixel value: 10.6px gives 10.
     */
    public static int getDimensionPixelOffset(int resId) {
        return context().getResources().getDimensionPixelOffset(resId);
    }

    /**
     * Rounds the pixel value and keeps any nonzero size at least 1 pixel: 10.6px gives 11.
     */
    public static int getDimensionPixelSize(int resId) {
        return context().getResources().getDimensionPixelSize(resId);
    }

    /**
     * Scales by the display density and rounds to the nearest pixel: at density 3.0, 4.5dp is
     * 13.5, which gives 14.
     */
    public static int dp2px(float dp) {
        return Math.round(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp,
                context().getResources().getDisplayMetrics()));
    }

    /** The id of the mipmap with that name (any case, e.g. a bank code), or 0 when there is none. */
    public static int getMipmapId(String name) {
        if (name == null) {
            return 0;
        }
        // Lower-cased with Locale.ROOT so a name such as "ABC" matches the lower-case resource
        // name whatever the device locale; getIdentifier yields 0 when nothing matches.
        return context().getResources().getIdentifier(name.toLowerCase(Locale.ROOT), "mipmap", context().getPackageName());
    }

    /** A uri string for res/raw/name, e.g. for VideoView.setVideoURI. */
    public static String getRawPath(String name) {
        // The name is given without a file extension, as in R.raw, since the uri resolves the
        // resource by type and name.
        return "android.resource://" + context().getPackageName() + "/raw/" + name;
    }
}
