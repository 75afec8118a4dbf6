/*
 * Null-tolerant string helpers: a case-insensitive comparison for any CharSequence, number and
 * boolean parsers that log failures and fall back to zero or false, varargs concatenation, and a
 * SpanBuilder factory.
 */
package com.tallenor.framework.utils;

import com.apkfuns.logutils.LogUtils;

public class StringUtil {
    /**
     * Returns true for the same reference, and false if exactly one side is null or the lengths
     * differ; two Strings go to String.equalsIgnoreCase, and other sequences are compared char by
     * char.
     */
    public static boolean equalsIgnoreCase(CharSequence a, CharSequence b) {
        if (a == b) {
            return true;
        }

        if (a == null || b == null) {
            return false;
        }

            try {
                final int length = a.length();
                if (length == b.length()) {
                    if ((a instanceof String) && (b instanceof String)) {
                        return ((String) a).equalsIgnoreCase((String) b);
                    } else {
                        for (int i = 0; i < length; i++) {
                            char charA = a.charAt(i);
                            char charB = b.charAt(i);
                            // A pair of chars matches if they are equal, equal after upper-casing,
                            // or equal after lower-casing; the lower-case check catches letters
                            // whose upper-case forms differ, as String.equalsIgnoreCase also does.
                            if (charA != charB
                                    && Character.toUpperCase(charA) != Character.toUpperCase(charB)
                                    && Character.toLowerCase(charA) != Character.toLowerCase(charB)) {
                                return false;
                            }
                        }
                        return true;
                    }
                }
            } catch (Exception e) {
                // Any exception thrown while reading the sequences is logged, and the method then
                // falls through to false.
                LogUtils.e(e);
            }

        return false;
    }
    /**
     * Returns 0 for null or malformed text, such as "12a" or a value beyond int range, after
     * logging the exception, so callers cannot tell a failure from a real "0".
     */
    public static int parseInt(String v) {
        try {
            return Integer.parseInt(v);
        } catch (Exception e) {
            LogUtils.e(e);
            return 0;
        }

    }

    public static long parseLong(String v) {
        try {
            return Long.parseLong(v);
        } catch (Exception e) {
            LogUtils.e(e);
            return 0;
        }
    }

    public static float parseFloat(String v) {
        try {
            return Float.parseFloat(v);
        } catch (Exception e) {
            LogUtils.e(e);
            return 0;
        }
    }

    public static double parseDouble(String v) {
        try {
            return Double.parseDouble(v);
        } catch (Exception e) {
            LogUtils.e(e);
            return 0;
        }
    }

    public static boolean parseBoolean(String v) {
        try {
            return Boolean.parseBoolean(v);
        } catch (Exception e) {
            LogUtils.e(e);
            return false;
        }
    }

    /**
     * Appends each argument in order; a null element is appended as the text "null".
     */
    public static String builder(Object... args) {
        StringBuilder sb = new StringBuilder();
        for (Object arg : args)
            sb.append(arg);
        return sb.toString();
    }

    public static String buffer(Object... args) {
        StringBuffer sb = new StringBuffer();
        for (Object arg : args)
            sb.append(arg);
        return sb.toString();
    }

    public static SpanBuilder getSpanBuilder() {
        return new SpanBuilder();
    }
}
