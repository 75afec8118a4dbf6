/*
 * Time-based click throttling helpers backed by static timestamps shared across the whole process.
 */
package com.ty.allgame.utils;

public class MultipleClickUtils {
    private static long lastClickTime;
    private static long last10SClickTime;
    private final static int MIN_CLICK_DELAY_TIME = 1000;
    private final static int Millisecond_CLICK_DELAY_TIME = 500;
    private final static int DELAY_TIME_10 = 10000;

    /**
     * lastClickTime is updated on every call, even when the click is reported as fast, and is
     * shared with isFast250Click; calls at 0 ms and 700 ms make this return true, while the 500 ms
     * check would return false.
     */
    public static boolean isFastClick() {
        boolean flag = false;
        long curClickTime = System.currentTimeMillis();
        if ((curClickTime - lastClickTime) < MIN_CLICK_DELAY_TIME) {
            flag = true;
        }
        lastClickTime = curClickTime;
        return flag;
    }
    public static boolean isFast250Click() {
        boolean flag = false;
        long curClickTime = System.currentTimeMillis();
        if ((curClickTime - lastClickTime) < Millisecond_CLICK_DELAY_TIME) {
            flag = true;
        }
        lastClickTime = curClickTime;
        return flag;
    }
    /**
     * Unlike the other checks, the timestamp only moves when a click is accepted: after an
     * accepted call at 0 ms, calls at 4000 and 9000 ms both return true, and the next false comes
     * at 10000 ms or later.
     */
    public static boolean is10SClick() {
        boolean flag = false;
        long curClickTime = System.currentTimeMillis();
        if ((curClickTime - last10SClickTime) < DELAY_TIME_10) {
            flag = true;
        }else{
            last10SClickTime = curClickTime;
        }
        return flag;
    }
}
