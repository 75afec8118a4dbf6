/*
 * Hashes with MessageDigest and hex-encodes each of the digest's bytes as two digits, high nibble
 * first.
 */
package com.tallenor.framework.utils;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

/**
 * MD5 of a string's UTF-8 bytes as 32 lower-case hex digits; null counts as "".
 */
public class Md5Util {
    private Md5Util() {
    }

    public static String md5(String value) {
        try {
            byte[] digest = MessageDigest.getInstance("MD5")
                    .digest((value == null ? "" : value).getBytes(StandardCharsets.UTF_8));
            StringBuilder sb = new StringBuilder(32);
            for (byte b : digest) {
                // Masking with 0xf after the shift drops the sign bits, so the byte -1 gives "ff"
                // rather than a negative digit.
                sb.append(Character.forDigit((b >> 4) & 0xf, 16)).append(Character.forDigit(b & 0xf, 16));
            }
            return sb.toString();
        } catch (NoSuchAlgorithmException e) {
            // Every Java platform must provide MD5, so this case is rethrown unchecked instead of
            // being declared.
            throw new IllegalStateException(e);
        }
    }
}
