/*
 * Collects static string helpers: lenient number parsing that logs failures and returns zero or
 * false, AES encryption of a message with Base64 output, case-insensitive comparison of any
 * CharSequence, concatenation of arguments, and padding or cutting of a decimal string to two
 * places. No method keeps state apart from the public key field, which encrypt does not read.
 */
package com.ty.allgame.utils;

import android.text.TextUtils;

import com.apkfuns.logutils.LogUtils;

import java.text.DecimalFormat;
import java.text.NumberFormat;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;

public class StringUtils {

    public static double String2Double(String string) {
        if (TextUtils.isEmpty(string)) return 0;
        double result = 0;
        try {
            NumberFormat format = new DecimalFormat();
            // DecimalFormat uses the default locale and stops at the first character it cannot
            // use. With an English locale, "1,234.5" gives 1234.5 and "12abc" gives 12. Text with
            // no leading number throws, and the method returns 0.
            result = format.parse(string).doubleValue();
        } catch (Exception e) {
            LogUtils.e(e);
        }
        return result;
    }


    //key长度为32的字符串
    public static String key = "REPLACE_WITH_32_CHAR_AES_KEY_000";
    private static final String passType = "AES/ECB/PKCS5Padding";

    /**
     * A null key prints a message and returns null, while a null message throws from getBytes.
     * Both strings are converted with the default charset, and the key's byte length (16, 24 or
     * 32) sets the AES key size; any other length makes init throw.
     */
    public static String encrypt(String strKey, String strMsg) throws Exception {
        if (strKey == null) {
            System.out.print("Key为空null");
            return null;
        }
        byte[] raw = strMsg.getBytes();
        SecretKeySpec skeySpec = new SecretKeySpec(strKey.getBytes(), "AES");
        // "算法/模式/补码方式"
        Cipher cipher = Cipher.getInstance(passType);
        cipher.init(Cipher.ENCRYPT_MODE, skeySpec);

        byte[] encrypted = cipher.doFinal(raw);

        String msg = Base64.encode(encrypted);

        return msg;
    }

    /**
     * 不区分大小写比较 两个str
     */
    public static boolean equalsIgnoreCase(CharSequence a, CharSequence b) {
        if (a == b) {
            return true;
        }
        if (a == null || b == null) {
            return false;
        }
        try {
            int length = a.length();
            if (length == b.length()) {
                // Strings use the built-in comparison. Other CharSequences are compared char by
                // char after lower-casing, once their lengths match.
                if (a instanceof String && b instanceof String) {
                    return ((String) a).equalsIgnoreCase((String) b);
                } else {
                    for (int i = 0; i < length; i++) {
                        if (Character.toLowerCase(a.charAt(i)) != Character.toLowerCase(b.charAt(i))) {
                            return false;
                        }
                    }
                    return true;
                }
            }
            return false;
        } catch (Exception e) {
            // Any exception from a CharSequence implementation is logged and treated as not equal.
            LogUtils.e(e);
            return false;
        }

    }


    /**
     * Null or malformed input, such as "12.5" or a value beyond the int range, is logged and
     * returns 0.
     */
    public static int parseInt(String string) {
        int value = 0;
        try {
            value = Integer.parseInt(string);
        } catch (Exception e) {
            LogUtils.e(e);
        }
        return value;
    }

    public static long parseLong(String string) {
        long value = 0;
        try {
            value = Long.parseLong(string);
        } catch (Exception e) {
            LogUtils.e(e);
        }
        return value;
    }

    public static float parseFloat(String string) {
        float value = 0;
        try {
            value = Float.parseFloat(string);
        } catch (Exception e) {
            LogUtils.e(e);
        }
        return value;
    }

    public static double parseDouble(String string) {
        double value = 0;
        try {
            value = Double.parseDouble(string);
        } catch (Exception e) {
            LogUtils.e(e);
        }
        return value;
    }

    /**
     * Only "true" in any letter case gives true; every other input, null included, gives false.
     */
    public static boolean parseBoolean(String string) {
        boolean value = false;
        try {
            value = Boolean.parseBoolean(string);
        } catch (Exception e) {
            LogUtils.e(e);
        }
        return value;
    }

    /**
     * Each argument is appended through String.valueOf, so null appears as "null".
     */
    public static String builder(Object... args) {
        StringBuilder builder = new StringBuilder("");
        for (Object arg : args) {
            builder.append(arg);
        }
        return builder.toString();
    }

    //获取类似0.00的钱
    public static String getMoneyDouble(String f) {
        if (TextUtils.isEmpty(f)) return "";
        try {
            // Examples: "5" becomes "5.00", "5." becomes "5.00", "5.1" becomes "5.10", and "5.678"
            // is cut, not rounded, to "5.67".
            int index = f.indexOf(".");
            if (index == -1) {
                f = f + ".00";
            } else {
                String substring = f.substring(index + 1);
                if (substring.isEmpty()) {
                    f = f + "00";
                } else if (substring.length() == 1) {
                    f = f + "0";
                } else {
                    f = f.substring(0, index + 1) + substring.substring(0, 2);
                }
            }
        } catch (Exception e) {
            LogUtils.e(e);
        }
        return f;
    }

    /**
     * 支持在线程中拼接字符串
     */
    public static String buffer(Object... args) {
        // Produces the same output as builder.
        StringBuffer buffer = new StringBuffer("");
        for (Object arg : args) {
            buffer.append(arg);
        }
        return buffer.toString();
    }


}
