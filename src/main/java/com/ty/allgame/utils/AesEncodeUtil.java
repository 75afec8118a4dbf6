package com.ty.allgame.utils;

import android.text.TextUtils;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;

/**
 * AES/ECB/PKCS5 with Base64 text, used for the password kept in preferences. Encryption is
 * StringUtils.encrypt; this adds the way back.
 */
public class AesEncodeUtil {

    public static String key = StringUtils.key;

    private static final String passType = "AES/ECB/PKCS5Padding";

    public static String encrypt(String strKey, String strMsg) throws Exception {
        return StringUtils.encrypt(strKey, strMsg);
    }

    /**
     * @param quiet true to get null instead of an exception when the text does not decrypt
     * @return the plain text; "" for an empty input (nothing stored)
     */
    public static String decrypt(String strKey, String strCipher, boolean quiet) throws Exception {
        if (TextUtils.isEmpty(strCipher)) {
            return "";
        }
        try {
            SecretKeySpec skeySpec = new SecretKeySpec(strKey.getBytes(), "AES");
            Cipher cipher = Cipher.getInstance(passType);
            cipher.init(Cipher.DECRYPT_MODE, skeySpec);
            byte[] original = cipher.doFinal(Base64.decode(strCipher));
            return new String(original);
        } catch (Exception e) {
            if (quiet) {
                return null;
            }
            throw e;
        }
    }
}
