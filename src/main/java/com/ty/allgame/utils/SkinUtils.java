/*
 * Looks up a color resource through ResourcesCompat with a null theme, so no theme-dependent
 * values are resolved.
 */
package com.ty.allgame.utils;

import android.content.Context;
import android.support.annotation.ColorRes;
import android.support.v4.content.res.ResourcesCompat;

public class SkinUtils {
    /**
     * 获取color
     */
    static public int color(Context context, @ColorRes int resId) {
        return ResourcesCompat.getColor(context.getResources(), resId, null);
    }

}
