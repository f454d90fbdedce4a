/*
 * Parses a hex string into bytes and AES-decrypts them with a key built from a fixed character
 * table, returning the result as UTF-8 text. getKey picks one table character for each keyIndices
 * entry. hexToBytes parses the input, and decrypt joins the two steps. decrypt returns an empty
 * string when the input is unusable or any cipher step throws.
 */
package com.evdazo.tracking.util;

import java.io.UnsupportedEncodingException;
import java.security.InvalidKeyException;
import java.security.NoSuchAlgorithmException;

import javax.crypto.BadPaddingException;
import javax.crypto.Cipher;
import javax.crypto.IllegalBlockSizeException;
import javax.crypto.NoSuchPaddingException;
import javax.crypto.spec.SecretKeySpec;

public class AesDecryptUtils {

    // positions of the key characters in the key alphabet
    public static final int[] keyIndices = { 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0 };

    private static byte hexValue(char c) {
        // Maps a hex digit to 0 to 15 by its position in the uppercase digit string, which is why
        // hexToBytes uppercases the input first.
        return (byte) "0123456789ABCDEF".indexOf(c);
    }

    public static String getKey() {
        StringBuilder sb = new StringBuilder();
        for (int idx : keyIndices) {
            sb.append("CZqkPj4Riu29DE&oWFbjdG^s1IRv%A0ivHJLpB4'ehcvMgXV'5Nr8-enO#QxtSyThfKU@Y_S".charAt(idx));
        }
        return sb.toString();
    }

    public static String decrypt(String hex) {
        byte[] bytes = hexToBytes(hex);
        if (bytes == null) {
            return "";
        }

        SecretKeySpec key = new SecretKeySpec(getKey().getBytes(), "AES");
        String res = "";

        try {
            Cipher cipher = Cipher.getInstance("AES");
            // Mode 2 is Cipher.DECRYPT_MODE.
            cipher.init(2, key);
            byte[] decodes = cipher.doFinal(bytes);
            res = new String(decodes, "utf-8");
        } catch (UnsupportedEncodingException | NoSuchAlgorithmException | InvalidKeyException | NoSuchPaddingException
                | BadPaddingException | IllegalBlockSizeException e) {
            e.printStackTrace();
        }
        return res;
    }

    public static byte[] hexToBytes(String hexStr) {
        byte[] bytes = null;

        if (null != hexStr && !hexStr.equals("")) {

            // An odd length cannot form whole bytes, so it yields null, just like null or empty
            // input, and decrypt then returns an empty string.
            if (hexStr.length() % 2 != 0) {
                return bytes;
            } else {
                hexStr = hexStr.toUpperCase();
                int arrayLength = hexStr.length() / 2;
                char[] strChar = hexStr.toCharArray();
                bytes = new byte[arrayLength];

                for (int i = 0; i < bytes.length; ++i) {
                    // Each pair becomes one byte with the first digit in the high four bits: "1F"
                    // gives 1 << 4 | 15 = 31.
                    bytes[i] = (byte) (hexValue(strChar[2 * i]) << 4 | hexValue(strChar[2 * i + 1]));
                }
                return bytes;
            }
        } else {
            return bytes;
        }
    }
}
