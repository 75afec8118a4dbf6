/*
 * Both checks read the active network from ConnectivityManager through the application context.
 * When there is no service or no active network, they return false.
 */
package com.tallenor.framework.utils;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import com.tallenor.framework.YaboLib;

/**
 * State of the active network.
 */
public class NetworkUtils {
    private NetworkUtils() {
    }

    private static NetworkInfo activeInfo() {
        ConnectivityManager cm = (ConnectivityManager) YaboLib.getApp().getSystemService(Context.CONNECTIVITY_SERVICE);
        return cm == null ? null : cm.getActiveNetworkInfo();
    }

    public static boolean isConnected() {
        NetworkInfo info = activeInfo();
        return info != null && info.isConnected();
    }

    /**
     * This can be true while isConnected is false, for a network that is present but not yet
     * connected.
     */
    public static boolean isAvailable() {
        NetworkInfo info = activeInfo();
        return info != null && info.isAvailable();
    }
}
