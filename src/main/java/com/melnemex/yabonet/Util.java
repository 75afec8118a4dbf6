package com.melnemex.yabonet;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.Map;

public class Util {

    private Util() {
    }

    /**
     * Whether a network is connected. Without a context or the permission to ask, the request is
     * let through and fails on its own if offline.
     */
    public static boolean isAvailable(Context context) {
        if (context == null) return true;
        try {
            ConnectivityManager manager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
            if (manager == null) return true;
            NetworkInfo info = manager.getActiveNetworkInfo();
            return info != null && info.isConnected();
        } catch (RuntimeException e) {
            return true;
        }
    }

    /**
     * URL-encoded query "a=1&b=2"; "" for no parameters.
     */
    public static String convertGetParams(Map<String, String> params) {
        if (params == null || params.isEmpty()) return "";
        StringBuilder builder = new StringBuilder();
        for (Map.Entry<String, String> entry : params.entrySet()) {
            if (builder.length() > 0) builder.append('&');
            builder.append(encode(entry.getKey())).append('=').append(encode(entry.getValue()));
        }
        return builder.toString();
    }

    static String encode(String value) {
        if (value == null) return "";
        try {
            return URLEncoder.encode(value, "UTF-8");
        } catch (UnsupportedEncodingException e) {
            throw new AssertionError(e);
        }
    }

    /**
     * "scheme://host[:port]/" taken literally from the start of the URL, so that
     * url.replace(host, "") leaves the path; a URL without a path gets the "/" added.
     */
    public static String getHostByUrl(String url) {
        if (url == null) return "";
        int start = url.indexOf("://");
        start = start < 0 ? 0 : start + 3;
        int end = url.length();
        for (int i = start; i < url.length(); i++) {
            char c = url.charAt(i);
            if (c == '/' || c == '?' || c == '#') {
                end = i;
                break;
            }
        }
        return url.substring(0, end) + "/";
    }

    /**
     * Checks a duration (0 to Integer.MAX_VALUE) and returns it as an int.
     */
    public static int checkTimeOut(String name, long value) {
        if (value < 0) throw new IllegalArgumentException(name + " < 0");
        if (value > Integer.MAX_VALUE) throw new IllegalArgumentException(name + " too large.");
        return (int) value;
    }
}
