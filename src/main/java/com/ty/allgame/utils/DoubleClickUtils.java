package com.ty.allgame.utils;

/**
 * Drops a second tap that comes within half a second of the previous one.
 */
public class DoubleClickUtils {

    public static boolean isDoubleClick2() {
        return MultipleClickUtils.isFast250Click();
    }
}
