/*
 * Reads an asset file into a UTF-8 string, returning null on failure, and checks a phone number
 * string, showing a toast for each rejection reason and returning true only for 11-character
 * numbers with an allowed prefix.
 */
package com.velvoto.titan.utils;

import android.app.Activity;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.util.regex.Pattern;

public class StringUtil {

    public static String getAssets(Activity aty, String file) {
        try {
            StringBuffer sb = new StringBuffer();
            InputStream in = aty.getAssets().open(file);
            // collect all bytes first so multi-byte characters are not split between reads
            ByteArrayOutputStream bytes = new ByteArrayOutputStream();
            byte[] buffer = new byte[1024];
            while (true) {
                int length = in.read(buffer);
                if (length == -1) {
                    break;
                } else {
                    bytes.write(buffer, 0, length);
                }
            }
            in.close();
            sb.append(new String(bytes.toByteArray(), "UTF-8"));
            return sb.toString();
        } catch (Exception e) {
            // Any failure, including a missing asset, is logged with the file name and yields
            // null, so callers must handle null.
            LogUtils.error("读取本地配置失败【"+file+"】",e);
            return null;
        }
    }
    /**
     * 验证手机号规则
     */
    public static boolean isPhoneNumAvailable(String phone) {
        boolean isnumber = false;
        if (android.text.TextUtils.isEmpty(phone)) {
            ToastUtils.getInstance().makeToast("手机号码的长度为0");
        }else {
            // Only true when every character is a non-digit, so any string holding at least one
            // digit goes on to the length check.
            if (Pattern.matches("\\D+", phone)) {
                ToastUtils.getInstance().makeToast("非数字字符");
            }else {
                int leng = phone.trim().length();
                // Both bounds are 11, so exactly 11 characters after trimming pass; the prefix
                // pattern below then runs on the untrimmed string.
                if (leng>=11&&leng<=11) {

                    if (phone.matches("^((1[358][0-9])|(14[579])|(166)|(17[035678])|(19[789]))\\d{8}$")) {
                        isnumber = true;
                    }else {
                        isnumber = false;
                        ToastUtils.getInstance().makeToast("号段不支持");
                    }
                } else {
                    isnumber = false;
                    ToastUtils.getInstance().makeToast("手机号格式不正确");
                }
            }
        }
        return isnumber;
    }
}
