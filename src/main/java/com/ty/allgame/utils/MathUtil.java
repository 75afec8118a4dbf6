/*
 * Formats amounts to two decimal places. Strings are first parsed through
 * StringUtils.String2Double.
 */
package com.ty.allgame.utils;

import java.math.BigDecimal;
import java.math.RoundingMode;

public class MathUtil {

    public static double String2Double(String string) {
        return StringUtils.String2Double(string);
    }

    /** Two decimals, half up: 12.345 gives "12.35", 3 gives "3.00". */
    public static String twoNumber(double value) {
        if (Double.isNaN(value) || Double.isInfinite(value)) {
            return "0.00";
        }
        // Going through Double.toString keeps 12.345 exact. A BigDecimal built straight from the
        // double holds 12.3449999… and would round down to 12.34.
        return new BigDecimal(Double.toString(value)).setScale(2, RoundingMode.HALF_UP).toPlainString();
    }

    public static String twoNumber(String value) {
        return twoNumber(String2Double(value));
    }
}
