package com.utils;

import java.util.regex.Pattern;

/**
 * Format checks for the account forms. Every check returns false for null.
 */
public class ParameterVerification {

    /** 4-16 letters or digits. */
    private static final Pattern USER_NAME = Pattern.compile("^[A-Za-z0-9]{4,16}$");
    /** 6-16 letters or digits. */
    private static final Pattern PASSWORD = Pattern.compile("^[A-Za-z0-9]{6,16}$");
    /** Mainland mobile number: 11 digits starting with 13-19. */
    private static final Pattern PHONE = Pattern.compile("^1[3-9]\\d{9}$");
    private static final Pattern EMAIL = Pattern.compile("^[A-Za-z0-9._%+-]+@[A-Za-z0-9-]+(\\.[A-Za-z0-9-]+)*\\.[A-Za-z]{2,}$");

    public static boolean isUserName(String userName) {
        return matches(USER_NAME, userName);
    }

    public static boolean isPwd(String password) {
        return matches(PASSWORD, password);
    }

    public static boolean isPhoneNumber(String phone) {
        return matches(PHONE, phone);
    }

    public static boolean isEmail(String email) {
        return matches(EMAIL, email);
    }

    private static boolean matches(Pattern pattern, String value) {
        return value != null && pattern.matcher(value).matches();
    }
}
