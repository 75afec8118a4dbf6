package com.ty.allgame.utils;

import android.os.Build;
import android.text.TextUtils;
import android.view.Window;
import android.view.WindowManager;

import java.util.Locale;

/**
 * Meizu Flyme specifics for the transparent status bar.
 */
public class StatusBarProxy {

    public static boolean isFlymeOS() {
        String display = Build.DISPLAY;
        return !TextUtils.isEmpty(display) && display.toLowerCase(Locale.US).contains("flyme");
    }

    /**
     * Lets the content draw under a translucent status bar (immersed) or not. Flyme keeps its own
     * scrim over a translucent bar, which BaseActivity then clears.
     */
    public static boolean setImmersedWindow(Window window, boolean immersed) {
        if (window == null || Build.VERSION.SDK_INT < Build.VERSION_CODES.KITKAT) {
            return false;
        }
        if (immersed) {
            window.addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        } else {
            window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        }
        return true;
    }
}
