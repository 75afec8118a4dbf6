package com.example.lib_webimage.utils;

import java.security.MessageDigest;

/**
 * File names for cached urls: the lower-case hex MD5 of the url.
 */
public class MD5Encoder {

    public static String encode(String string) throws Exception {
        byte[] hash = MessageDigest.getInstance("MD5").digest(string.getBytes("UTF-8"));
        StringBuilder hex = new StringBuilder(hash.length * 2);
        for (byte b : hash) {
            int i = b & 0xFF;
            if (i < 0x10) {
                hex.append('0');
            }
            hex.append(Integer.toHexString(i));
        }
        return hex.toString();
    }
}
