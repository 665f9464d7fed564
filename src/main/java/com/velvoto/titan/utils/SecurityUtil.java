package com.velvoto.titan.utils;

import android.util.Base64;

import java.io.UnsupportedEncodingException;
import java.net.URLDecoder;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;

import javax.crypto.Cipher;
import javax.crypto.SecretKey;
import javax.crypto.SecretKeyFactory;
import javax.crypto.spec.DESKeySpec;
import javax.crypto.spec.IvParameterSpec;

/**
 * The DES scheme that ids, phone numbers and passwords travel in between the app and its
 * server: DES/CBC/PKCS5Padding under DES_KEY (its first 8 bytes are the key and the IV), the
 * cipher text in Base64. The server decrypts with the same key.
 * encryptByteDES gives the Base64 URL-encoded, ready for a query string (callers that post a
 * form URL-decode it first); encryptByteDES_2 gives the plain Base64 for form fields.
 */
public class SecurityUtil {

    public static final String DES_KEY = "YOUR_DES_KEY";

    private static final String TRANSFORMATION = "DES/CBC/PKCS5Padding";

    /**
     * URL-encoded Base64 of the DES cipher text of data; "" for null.
     */
    public static String encryptByteDES(String data) {
        String base64 = encryptByteDES_2(data);
        try {
            return URLEncoder.encode(base64, "UTF-8");
        } catch (UnsupportedEncodingException e) {
            return base64;
        }
    }

    /**
     * Base64 of the DES cipher text of data; "" for null.
     */
    public static String encryptByteDES_2(String data) {
        if (data == null) {
            return "";
        }
        try {
            byte[] encrypted = cipher(Cipher.ENCRYPT_MODE).doFinal(data.getBytes(StandardCharsets.UTF_8));
            return Base64.encodeToString(encrypted, Base64.NO_WRAP);
        } catch (Exception e) {
            throw new IllegalStateException("DES encryption failed", e);
        }
    }

    /**
     * Plain text of a value made by either encrypt method; "" when it is empty or cannot be
     * decrypted.
     */
    public static String decryptByteDES(String data) {
        if (data == null || data.isEmpty()) {
            return "";
        }
        try {
            String base64 = data.contains("%") ? URLDecoder.decode(data, "UTF-8") : data;
            byte[] decrypted = cipher(Cipher.DECRYPT_MODE).doFinal(Base64.decode(base64, Base64.DEFAULT));
            return new String(decrypted, StandardCharsets.UTF_8);
        } catch (Exception e) {
            LogUtils.error("decryptByteDES failed", e);
            return "";
        }
    }

    private static Cipher cipher(int mode) throws Exception {
        byte[] keyBytes = DES_KEY.getBytes(StandardCharsets.UTF_8);
        SecretKey key = SecretKeyFactory.getInstance("DES").generateSecret(new DESKeySpec(keyBytes));
        Cipher cipher = Cipher.getInstance(TRANSFORMATION);
        cipher.init(mode, key, new IvParameterSpec(keyBytes, 0, 8));
        return cipher;
    }
}
