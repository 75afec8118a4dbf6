/*
 * Checks ParameterVerification's username, password, phone and email checks. Each test places
 * accepted inputs at the edges of a rule and rejected ones just past them, and each check must
 * return false for null instead of throwing.
 */
package com.utils;

import org.junit.Test;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

public class ParameterVerificationTest {

    @Test
    public void userNameIsFourToSixteenLettersOrDigits() {
        // The length bounds 4 and 16 are inclusive. The next two lines show that 3 and 17 fail.
        assertTrue(ParameterVerification.isUserName("abc1"));
        assertTrue(ParameterVerification.isUserName("abcdefgh12345678"));
        assertFalse(ParameterVerification.isUserName("abc"));
        assertFalse(ParameterVerification.isUserName("abcdefgh123456789"));
        // An underscore fails, and Chinese characters fail too, so only ASCII letters and digits
        // count.
        assertFalse(ParameterVerification.isUserName("abc_12"));
        assertFalse(ParameterVerification.isUserName("用户名字"));
        assertFalse(ParameterVerification.isUserName(null));
    }

    @Test
    public void passwordIsSixToSixteenLettersOrDigits() {
        assertTrue(ParameterVerification.isPwd("abc123"));
        // Upper-case letters are accepted, and 16 is still inside the limit.
        assertTrue(ParameterVerification.isPwd("Abcdefgh12345678"));
        assertFalse(ParameterVerification.isPwd("ab123"));
        // A space or punctuation anywhere rejects the whole password.
        assertFalse(ParameterVerification.isPwd("abc 123"));
        assertFalse(ParameterVerification.isPwd("abc123!@"));
        assertFalse(ParameterVerification.isPwd(null));
    }

    @Test
    public void phoneIsElevenDigitMobileNumber() {
        assertTrue(ParameterVerification.isPhoneNumber("13812345678"));
        assertTrue(ParameterVerification.isPhoneNumber("19912345678"));
        // A second digit of 2 fails, while 3 and 9 pass. Lengths 10 and 12 fail too, so exactly 11
        // digits are needed.
        assertFalse(ParameterVerification.isPhoneNumber("12812345678"));
        assertFalse(ParameterVerification.isPhoneNumber("1381234567"));
        assertFalse(ParameterVerification.isPhoneNumber("138123456789"));
        assertFalse(ParameterVerification.isPhoneNumber("1381234567a"));
        assertFalse(ParameterVerification.isPhoneNumber(""));
        assertFalse(ParameterVerification.isPhoneNumber(null));
    }

    @Test
    public void emailNeedsLocalPartDomainAndTopLevel() {
        // The local part may hold dots and a plus sign, and the domain may have several labels.
        assertTrue(ParameterVerification.isEmail("user.name+tag@mail.example.com"));
        assertTrue(ParameterVerification.isEmail("a@b.cn"));
        // A domain with no dot fails, and so does an empty local part or a doubled @.
        assertFalse(ParameterVerification.isEmail("user@example"));
        assertFalse(ParameterVerification.isEmail("@example.com"));
        assertFalse(ParameterVerification.isEmail("user@@example.com"));
        assertFalse(ParameterVerification.isEmail("user example@x.com"));
        assertFalse(ParameterVerification.isEmail(null));
    }
}
