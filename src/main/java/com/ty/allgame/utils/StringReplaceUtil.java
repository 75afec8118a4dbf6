/*
 * Masks or trims personal strings for display and tests strings for digits or letters. Email and
 * phone masking keep a fixed prefix and suffix around four asterisks. The ID and bank-card helpers
 * pass a regex to replaceAction, which deletes the matched digits rather than replacing them.
 */
package com.ty.allgame.utils;

import android.text.TextUtils;

import com.utils.ParameterVerification;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class StringReplaceUtil {

    // 姓名原样返回，不做替换
    public static String getStarString(String name) {
        if (TextUtils.isEmpty(name)) return "";
        String starname = "";
        for (int i = 1; i < name.length(); i++) {
            if (i == 6) break;   //名字长度超过即时退出循环
            starname += "*";
        }
        starname = name;
        return starname;
    }

    public static String getStarStringEmail(String email) {
        if (TextUtils.isEmpty(email)) return "";
        String starEmail = email;
        if (email.length() > 3 && ParameterVerification.isEmail(email)) {
            starEmail = email.substring(0, 3)
                    + "****".toUpperCase()
                    + email.substring(email.indexOf("@"), email.length());
        }
        return starEmail;
    }

    /**
     * Keeps the first three and the last four characters, so "13812345678" becomes "138****5678".
     * Input shorter than four characters throws.
     */
    public static String getStarStringPhone(String phoneno) {
        if (TextUtils.isEmpty(phoneno)) return "";
        String starPhone = phoneno;
        starPhone = phoneno.substring(0, 3)
                + "****".toUpperCase()
                + phoneno.substring(phoneno.length() - 4, phoneno.length());
        return starPhone;
    }

    //按规则删除匹配的字符
    private static String replaceAction(String str, String rule) {//str要替换的字符串，rule是规则
        String resultStr = "";
        resultStr = str.replaceAll(rule, "");//匹配到的部分替换为空
        return resultStr;
    }

    //身份证前四位后四位
    public static String idCardReplaceWithStar(String idCard) {
        // 18位身份证
        if (idCard != null && !idCard.isEmpty()) {
            // Deletes each digit that has four digits both before and after it, so four digits
            // stay at each end: "123456789012" becomes "12349012".
            String rule = "(?<=\\d{4})\\d(?=\\d{4})";
            String newId = "";
            newId = replaceAction(idCard, rule);
            return newId;
        }
        return null;
    }

    //银行卡号只保留后四位
    public static String bankCardReplaceWithStar(String bankCard) {
        if (bankCard != null && !bankCard.isEmpty()) {
            // The zero-length lookbehind always matches, so every digit followed by four more
            // digits is deleted: "1234567890" becomes "7890".
            String rule = "(?<=\\d{0})\\d(?=\\d{4})";
            String newId = "";
            newId = replaceAction(bankCard, rule);
            return newId;
        }
        return null;
    }

    /**
     * 判断字符串中是否含有数字
     * true. 包含
     * false. 不包含
     */
    public static boolean hasNumber(String str) {
        int length = str.length();
        // Scans from the end and stops at the first ASCII digit; null input throws.
        for (int i = length - 1; i >= 0; --i) {
            char c = str.charAt(i);
            if (c >= '0' && c <= '9') {
                return true;
            }
        }
        return false;
    }

    //判断是否含有英文
    public static boolean hasEnglish(String input) {
        // Only ASCII letters count.
        boolean result = input.matches(".*[a-zA-Z].*");
        if (result) return true;
        return false;
    }

    /**
     * 判断是否为数字
     */
    public static boolean isNumeric(String str) {
        // The pattern allows zero digits, so an empty string returns true.
        Pattern pattern = Pattern.compile("[0-9]*");
        Matcher isNum = pattern.matcher(str);
        return isNum.matches();
    }
}
