/*
 * Crude stopwatch: start records one shared static time, and end logs the milliseconds since then
 * at error level under the given tag.
 */
package com.tallenor.framework.utils;

import com.apkfuns.logutils.LogUtils;

public class TimeCostTest {
    private static long startTime;

    public static void start() {
        startTime = System.currentTimeMillis();
    }

    public static void end(String tag) {
        long c = System.currentTimeMillis() - startTime;
        LogUtils.e("%s : %s", tag, c);
    }
}
