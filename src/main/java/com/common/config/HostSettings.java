package com.common.config;

import android.text.TextUtils;

/**
 * The fixed hosts the SDK posts to besides the API hosts: the log host (log reporting) and the
 * location-check host (region limit). They are settings, not code: the app sets them from its
 * environment settings (or the allgame.host override). Unset means null, and a request given a
 * null base URL fails locally without any traffic.
 */
public final class HostSettings {
    private static volatile String logHost;
    private static volatile String locationHost;

    private HostSettings() {
    }

    public static String getLogHost() {
        return logHost;
    }

    public static void setLogHost(String host) {
        logHost = withSlash(host);
    }

    public static String getLocationHost() {
        return locationHost;
    }

    public static void setLocationHost(String host) {
        locationHost = withSlash(host);
    }

    private static String withSlash(String host) {
        if (TextUtils.isEmpty(host)) {
            return null;
        }
        return host.endsWith("/") ? host : host + "/";
    }
}
