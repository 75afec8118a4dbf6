/*
 * Both sizes come from the display metrics of the application's Resources and are read anew on
 * each call.
 */
package com.tallenor.framework.utils;

import com.tallenor.framework.YaboLib;

/**
 * Screen size in pixels.
 */
public class ScreenUtil {
    private ScreenUtil() {
    }

    public static int getScreenWidth() {
        return YaboLib.getApp().getResources().getDisplayMetrics().widthPixels;
    }

    public static int getScreenHeight() {
        return YaboLib.getApp().getResources().getDisplayMetrics().heightPixels;
    }
}
