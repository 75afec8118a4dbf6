/*
 * AES-CBC string helpers that use Base64 for the ciphertext text. The instance pair uses the key
 * and IV held in fields with PKCS5 padding. The static pair takes the key and IV as arguments and
 * uses NoPadding: it pads with zero bytes on encrypt and strips trailing zero bytes on decrypt.
 * encodeBytes turns bytes into letters, one letter per nibble.
 */
package com.utils;

import android.util.Base64;

import javax.crypto.Cipher;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

/**
 * AES加解密帮助类
 */
public class AesUtil {

    private static AesUtil instance=null;
    private AesUtil() {
    }

    /**
     * The instance is created lazily on the first call and then shared.
     */
    public static AesUtil getInstance(){
        if(instance==null){
            instance=new AesUtil();
        }
        return instance;
    }

    private String sKey="AES_KEY_16_BYTES";
    private String ivParameter="0000000000000000";

    public String decrypt(String sSrc) throws Exception {
        try {
            // Any failure, such as bad Base64, wrong padding or a wrong key length, is caught here
            // and returns null instead of reaching the caller.
            SecretKeySpec skeySpec = new SecretKeySpec(sKey.getBytes("ASCII"), "AES");
            Cipher cipher = Cipher.getInstance("AES/CBC/PKCS5Padding");
            IvParameterSpec iv = new IvParameterSpec(ivParameter.getBytes());
            cipher.init(Cipher.DECRYPT_MODE, skeySpec, iv);
            byte[] encrypted1 = Base64.decode(sSrc, Base64.DEFAULT);
            byte[] original = cipher.doFinal(encrypted1);
            String originalString = new String(original, "utf-8");
            return originalString;
        } catch (Exception ex) {
            return null;
        }
    }

    public String encrypt(String sSrc) throws Exception {
        Cipher cipher = Cipher.getInstance("AES/CBC/PKCS5Padding");
        SecretKeySpec keyspec = new SecretKeySpec(sKey.getBytes(), "AES");
        IvParameterSpec iv = new IvParameterSpec(ivParameter.getBytes());
        cipher.init(Cipher.ENCRYPT_MODE, keyspec, iv);
        cipher.getBlockSize();
        byte[] encrypted = cipher.doFinal(sSrc.getBytes("utf-8"));
        // Base64.DEFAULT wraps lines and ends the output with a newline, so the result has line
        // breaks.
        String result =new String(Base64.encode(encrypted, Base64.DEFAULT));

        return result;
    }


    public static String decrypt(String str, String key, String iv) throws Exception {
        try {
            SecretKeySpec skeySpec = new SecretKeySpec(key.getBytes("ASCII"), "AES");
            // With NoPadding the decoded input must be a whole number of 16-byte blocks, or
            // doFinal fails and null is returned.
            Cipher cipher = Cipher.getInstance("AES/CBC/NoPadding");
            IvParameterSpec ivParameterSpec = new IvParameterSpec(iv.getBytes());
            cipher.init(Cipher.DECRYPT_MODE, skeySpec, ivParameterSpec);
            byte[] encrypted1 = Base64.decode(str, Base64.DEFAULT);

            byte[] original = cipher.doFinal(encrypted1);
            int length = original.length;
            // Removes the zero fill added by the static encrypt. A plaintext that itself ends in
            // zero bytes loses those bytes too.
            while (length > 0 && original[length - 1] == 0) {
                length--;
            }
            return new String(original, 0, length, "utf-8");
        } catch (Exception e) {
            return null;
        }
    }

    public static String encrypt(String str, String key, String iv) throws Exception {
        // The key must be exactly 16 characters, or null is returned. A null iv or str is not
        // checked and fails later.
        if (key == null || key.length() != 16) {
           return null;
        } else {
            Cipher cipher = Cipher.getInstance("AES/CBC/NoPadding");
            SecretKeySpec secretKeySpec = new SecretKeySpec(key.getBytes(), "AES");
            IvParameterSpec ivParameterSpec = new IvParameterSpec(iv.getBytes());
            cipher.init(Cipher.ENCRYPT_MODE, secretKeySpec, ivParameterSpec);
            int blockSize = cipher.getBlockSize();
            byte[] dataBytes = str.getBytes("utf-8");
            // NoPadding 模式下用0补齐到块大小的整数倍
            int plainTextLength = dataBytes.length;
            if (plainTextLength % blockSize != 0) {
                // Example: 20 bytes with a 16-byte block become 20 + (16 - 4) = 32. Exactly 16
                // bytes stay 16, and an empty string stays 0.
                plainTextLength += blockSize - plainTextLength % blockSize;
            }
            byte[] value = new byte[plainTextLength];
            // New Java arrays start zeroed, so the bytes after the data are the zero fill.
            System.arraycopy(dataBytes, 0, value, 0, dataBytes.length);

            String result =new String(Base64.encode(cipher.doFinal(value), Base64.DEFAULT));
            return result;
        }
    }

    public static String encodeBytes(byte[] bytes) {
        StringBuffer strBuf = new StringBuffer();
        for (int i = 0; i < bytes.length; i++) {
            // Each byte becomes two letters from 'a' to 'p', high nibble first. Example: 0x3C
            // gives "dm". The & 0xF mask stops the sign of a negative byte from spilling in, so
            // 0xFF gives "pp".
            strBuf.append((char) (((bytes[i] >> 4) & 0xF) + ((int) 'a')));
            strBuf.append((char) (((bytes[i]) & 0xF) + ((int) 'a')));
        }
        return strBuf.toString();
    }
}
