package com.common.config;

import android.text.TextUtils;

/**
 * The fixed hosts the SDK posts to besides the API hosts: the log host (log reporting) and the
 * location-check host (region limit). They are settings, not code: a system property
 * (allgame.host.log, allgame.host.location) wins, else the value the app set from its
 * environment settings. Unset means null, and a request given a null base URL fails locally
 * without any traffic.
 */
public final class HostSettings {
    public static final String LOG_HOST_PROPERTY = "allgame.host.log";
    public static final String LOCATION_HOST_PROPERTY = "allgame.host.location";

    private static volatile String logHost;
    private static volatile String locationHost;

    private HostSettings() {
    }

    public static String getLogHost() {
        return pick(LOG_HOST_PROPERTY, logHost);
    }

    public static void setLogHost(String host) {
        logHost = host;
    }

    public static String getLocationHost() {
        return pick(LOCATION_HOST_PROPERTY, locationHost);
    }

    public static void setLocationHost(String host) {
        locationHost = host;
    }

    private static String pick(String property, String value) {
        String host = System.getProperty(property);
        if (TextUtils.isEmpty(host)) {
            host = value;
        }
        if (TextUtils.isEmpty(host)) {
            return null;
        }
        return host.endsWith("/") ? host : host + "/";
    }
}
