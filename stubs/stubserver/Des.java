/*
 * Stand-in for the app's backend server: the server's side of the app's SecurityUtil DES scheme,
 * by which user ids, phone numbers, passwords and PDF passwords travel (DES/CBC/PKCS5Padding,
 * Base64, URL-encoded by encryptByteDES). When the app's
 * com.velvoto.titan.utils.SecurityUtil is on the class path and works here, its own methods are
 * used; else the mirror below (same scheme) is.
 */
package stubserver;

import java.lang.reflect.Method;
import java.net.URLDecoder;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.util.Base64;

import javax.crypto.Cipher;
import javax.crypto.SecretKeyFactory;
import javax.crypto.spec.DESKeySpec;
import javax.crypto.spec.IvParameterSpec;

final class Des {

    /** SecurityUtil.DES_KEY: its first 8 bytes are the DES key and the CBC IV. */
    private static final String KEY = "YOUR_DES_KEY";

    private Des() {
    }

    /** What SecurityUtil.encryptByteDES(plain) gives. */
    static String encrypt(String plain) {
        Object v = app("encryptByteDES", plain);
        if (v != null) return (String) v;
        try {
            return URLEncoder.encode(Base64.getEncoder().encodeToString(
                    cipher(Cipher.ENCRYPT_MODE).doFinal(plain.getBytes(StandardCharsets.UTF_8))), "UTF-8");
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }

    /**
     * The plain text of a value the app sent: as is when it is a plain number, else decrypted from
     * whichever form it arrived in (URL-decoded once, twice or not at all, '+' turned to ' ').
     * Null when it cannot be read.
     */
    static String reveal(String v) {
        if (v == null || v.isEmpty()) return null;
        if (v.matches("-?\\d+")) return v;
        String[] forms = {v, v.replace(' ', '+'), decode(v), enc(v.replace(' ', '+'))};
        for (String f : forms) {
            String plain = decrypt(f);
            // taken only when it encrypts back to what came, so no garbage passes for an id
            if (plain != null && decode(encrypt(plain)).equals(decode(f))) return plain;
        }
        return null;
    }

    /** SecurityUtil.decryptByteDES, or null when the value is no encrypted text. */
    static String decrypt(String v) {
        Object app = app("decryptByteDES", v);
        if (app != null && !"".equals(app)) return (String) app;
        try {
            byte[] raw = Base64.getDecoder().decode(decode(v).replace(' ', '+'));
            return new String(cipher(Cipher.DECRYPT_MODE).doFinal(raw), StandardCharsets.UTF_8);
        } catch (Exception e) {
            return null;
        }
    }

    private static Cipher cipher(int mode) throws Exception {
        byte[] key = KEY.getBytes(StandardCharsets.UTF_8);
        Cipher c = Cipher.getInstance("DES/CBC/PKCS5Padding");
        c.init(mode, SecretKeyFactory.getInstance("DES").generateSecret(new DESKeySpec(key)),
                new IvParameterSpec(key, 0, 8));
        return c;
    }

    private static Object app(String name, String arg) {
        try {
            Method m = Class.forName("com.velvoto.titan.utils.SecurityUtil").getMethod(name, String.class);
            return m.invoke(null, arg);
        } catch (Throwable e) {
            return null;
        }
    }

    private static String decode(String v) {
        try {
            return v.contains("%") ? URLDecoder.decode(v, "UTF-8") : v;
        } catch (Exception e) {
            return v;
        }
    }

    private static String enc(String v) {
        try {
            return URLEncoder.encode(v, "UTF-8");
        } catch (Exception e) {
            return v;
        }
    }
}
