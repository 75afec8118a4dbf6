package com.example.lib_webimage.intercept;

import java.util.Locale;

/**
 * Which of the given extensions an http(s) url's path ends with; query and fragment are ignored.
 */
final class UrlType {

    private UrlType() {
    }

    static String of(String url, String... types) {
        if (url == null) {
            return null;
        }
        String path = url.toLowerCase(Locale.US);
        if (!path.startsWith("http://") && !path.startsWith("https://")) {
            return null;
        }
        int cut = path.length();
        int q = path.indexOf('?');
        if (q >= 0) cut = q;
        int h = path.indexOf('#');
        if (h >= 0 && h < cut) cut = h;
        path = path.substring(0, cut);
        for (String type : types) {
            if (path.endsWith(type)) {
                return type;
            }
        }
        return null;
    }
}
