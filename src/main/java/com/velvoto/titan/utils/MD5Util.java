/*
 * Computes MD5 digests and compares them with expected strings. The stream version reads in 1 KB
 * chunks and renders the digest as lowercase hex. The File and path versions open the file,
 * delegate to it and close it, and the md5CheckSum methods compare that hex exactly with a given
 * signature. MD5(String) hashes UTF-8 text on its own and returns uppercase hex, so its casing
 * differs from getMD5.
 */
package com.velvoto.titan.utils;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

/**
 * MD5校验工具类
 */
public class MD5Util {

    /**
     * Reads the stream to its end but does not close it; closing is left to the caller.
     */
    public static String getMD5(InputStream in) throws NoSuchAlgorithmException, IOException {
        StringBuffer md5 = new StringBuffer();
        MessageDigest md = MessageDigest.getInstance("MD5");
        byte[] dataBytes = new byte[1024];

        int nread = 0;
        // read returns how many bytes it actually filled, so only that many go into the digest; -1
        // ends the loop.
        while ((nread = in.read(dataBytes)) != -1) {
            md.update(dataBytes, 0, nread);
        }

        byte[] mdbytes = md.digest();
        for (int i = 0; i < mdbytes.length; i++) {
            // Adding 0x100 forces three hex digits so substring(1) keeps a leading zero: byte 0x0A
            // gives 266, "10a", then "0a"; byte -1 gives 511, "1ff", then "ff".
            md5.append(Integer.toString((mdbytes[i] & 0xff) + 0x100, 16).substring(1));
        }
        return md5.toString();
    }

    public static String getMD5(File file) throws NoSuchAlgorithmException, IOException {
        // try-with-resources closes the file even when reading throws.
        try (InputStream in = new FileInputStream(file)) {
            return getMD5(in);
        }
    }

    public static String getMD5(String filePath) throws NoSuchAlgorithmException, IOException {
        try (InputStream in = new FileInputStream(filePath)) {
            return getMD5(in);
        }
    }

    public static boolean md5CheckSum(InputStream in, String sig) throws NoSuchAlgorithmException, IOException {
        // The comparison is case-sensitive, so sig must be lowercase hex to match.
        return getMD5(in).equals(sig);
    }

    public static boolean md5CheckSum(File file, String sig) throws NoSuchAlgorithmException, IOException {
        return getMD5(file).equals(sig);
    }

    public static boolean md5CheckSum(String filePath, String sig) throws NoSuchAlgorithmException, IOException {
        return getMD5(filePath).equals(sig);
    }

    /**
     * 将字符串经过md5加密后输出结果
     */
    public static String MD5(String content) {
        char hexDigits[] = {'0', '1', '2', '3', '4', '5', '6', '7', '8', '9', 'A', 'B', 'C', 'D', 'E', 'F'};

        try {
            byte[] btInput = content.getBytes("utf-8");
            // 获得MD5摘要算法的 MessageDigest 对象
            MessageDigest mdInst = MessageDigest.getInstance("MD5");
            // 使用指定的字节更新摘要
            mdInst.update(btInput);
            // 获得密文
            byte[] md = mdInst.digest();
            // 把密文转换成十六进制的字符串形式
            int j = md.length;
            char str[] = new char[j * 2];
            int k = 0;
            for (byte byte0 : md) {
                // The byte widens with sign extension, but the 0xf mask keeps only the high
                // nibble: -1 becomes 0xFFFFFFFF, shifts and masks to 15, giving "F".
                str[k++] = hexDigits[byte0 >>> 4 & 0xf];
                str[k++] = hexDigits[byte0 & 0xf];
            }
            return new String(str);
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }

}
