/* Stand-in for the logutils library (not served by any registry here): writes to android.util.Log, silent when logging is off. */
package com.apkfuns.logutils;

import android.util.Log;

public final class LogUtils {
    private static final String TAG = "LogUtils";
    private static final LogConfig CONFIG = new LogConfig();

    private LogUtils() {
    }

    public static LogConfig getLogConfig() {
        return CONFIG;
    }

    public static void e(Object msg) {
        log(Log.ERROR, text(msg));
    }

    public static void e(String format, Object... args) {
        log(Log.ERROR, format(format, args));
    }

    public static void d(Object msg) {
        log(Log.DEBUG, text(msg));
    }

    public static void d(String format, Object... args) {
        log(Log.DEBUG, format(format, args));
    }

    public static void i(Object msg) {
        log(Log.INFO, text(msg));
    }

    public static void i(String format, Object... args) {
        log(Log.INFO, format(format, args));
    }

    public static void w(String format, Object... args) {
        log(Log.WARN, format(format, args));
    }

    private static String text(Object msg) {
        if (msg instanceof Throwable) {
            return Log.getStackTraceString((Throwable) msg);
        }
        return String.valueOf(msg);
    }

    private static String format(String format, Object... args) {
        if (args == null || args.length == 0) {
            return String.valueOf(format);
        }
        try {
            return String.format(format, args);
        } catch (RuntimeException e) {
            StringBuilder sb = new StringBuilder(String.valueOf(format));
            for (Object arg : args) {
                sb.append(' ').append(text(arg));
            }
            return sb.toString();
        }
    }

    private static void log(int priority, String msg) {
        if (CONFIG.allowLog) {
            Log.println(priority, TAG, msg);
        }
    }
}
