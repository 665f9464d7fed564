/*
 * Returns the lowercase 32-character hex MD5 of a string, or null for null or empty input or when
 * hashing throws.
 */
package com.velvoto.titan.utils;

import java.security.MessageDigest;

/**
 * md5工具类
 */
public class MD5Utils {

    /**
     * 32位小写MD5
     */
    public static final String encoderByMd5With32Bit(String plainText) {
        char hexDigits[] = { '0', '1', '2', '3', '4', '5', '6', '7', '8',
                '9', 'a', 'b', 'c', 'd', 'e', 'f' };
        String md5Hex = null;
        try {
            if(plainText != null && !"".equals(plainText)) {
                // getBytes() uses the platform default charset, while MD5Util.MD5 encodes as
                // UTF-8.
                byte[] inputBytes = plainText.getBytes();
                MessageDigest digest = MessageDigest.getInstance("MD5");
                digest.update(inputBytes);
                byte[] md = digest.digest();
                int j = md.length;
                char str[] = new char[j * 2];
                int k = 0;
                for (int i = 0; i < j; i++) {
                    byte byte0 = md[i];
                    // Each byte becomes two hex chars, high nibble first, so the 16 digest bytes
                    // fill all 32 chars.
                    str[k++] = hexDigits[byte0 >>> 4 & 0xf];
                    str[k++] = hexDigits[byte0 & 0xf];
                }
                md5Hex = new String(str);
            }
        } catch (Exception e) {

        }
        return md5Hex;
    }
}
