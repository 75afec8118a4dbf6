/*
 * Reads the heights of the system bars from the platform's own dimension resources, looked up by
 * name in the "android" package.
 */
package com.ty.allgame.utils;

import android.content.res.Resources;

/**
 * System bar heights from the platform's dimensions.
 */
public class StatusBarUtils {

    public static int getStatusBarHeight() {
        return systemDimen("status_bar_height");
    }

    /** 0 when the device has no on-screen navigation bar. */
    public static int getNavigationBarHeight() {
        Resources res = Resources.getSystem();
        int showId = res.getIdentifier("config_showNavigationBar", "bool", "android");
        // The dimension is skipped only when the config flag exists and is false. A device without
        // the flag still gets navigation_bar_height.
        if (showId != 0 && !res.getBoolean(showId)) {
            return 0;
        }
        return systemDimen("navigation_bar_height");
    }

    private static int systemDimen(String name) {
        Resources res = Resources.getSystem();
        int id = res.getIdentifier(name, "dimen", "android");
        // An id of 0 means the resource was not found, and the method returns 0.
        return id > 0 ? res.getDimensionPixelSize(id) : 0;
    }
}
