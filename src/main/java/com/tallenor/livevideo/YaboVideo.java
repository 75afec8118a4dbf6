package com.tallenor.livevideo;

import android.app.Application;

/**
 * Entry point of the video module. Playback goes through the platform MediaPlayer (see
 * LiveVideoView), so there is no native player library to load: init only records the state
 * that checkLoadIjkStatus reports and destroy clears.
 */
public class YaboVideo {
    private static Application sApp;

    private YaboVideo() {
    }

    public static void init(Application application, boolean debug) {
        sApp = application;
    }

    /** Whether init ran (and destroy has not). */
    public static boolean checkLoadIjkStatus() {
        return sApp != null;
    }

    public static void destroy() {
        sApp = null;
    }
}
