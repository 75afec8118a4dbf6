/*
 * Static logging helpers that write to the Android log under the library tag only while
 * ImageManager.debugMode is set; otherwise every call does nothing.
 */
package com.example.lib_webimage.utils;

import android.util.Log;

import com.example.lib_webimage.ImageManager;

/**
 * The library's logger; silent unless ImageManager was built in debug mode.
 */
public class Util {

    public static void debug(String msg) {
        if (ImageManager.debugMode) {
            Log.d(ImageManager.LibTag, msg);
        }
    }

    public static void error(String msg) {
        if (ImageManager.debugMode) {
            Log.e(ImageManager.LibTag, msg);
        }
    }

    /**
     * Logs at info level with a "delete : " prefix, so delete("a.png") logs "delete : a.png".
     */
    public static void delete(String msg) {
        if (ImageManager.debugMode) {
            Log.i(ImageManager.LibTag, "delete : " + msg);
        }
    }
}
