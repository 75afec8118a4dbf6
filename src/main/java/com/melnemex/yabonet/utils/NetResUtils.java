package com.melnemex.yabonet.utils;

import android.content.Context;

public class NetResUtils {

    private NetResUtils() {
    }

    /**
     * Null when there is no context yet or the string is missing.
     */
    public static String getString(Context context, int resId) {
        if (context == null) return null;
        try {
            return context.getString(resId);
        } catch (RuntimeException e) {
            return null;
        }
    }
}
