package com.velvoto.titan.utils;

import java.util.Locale;

/**
 * The helpers treat null, "" and the literal "null" in any case as empty, and fall back to the
 * caller's default on unparsable numbers.
 */
public class EmptyUtils {

    /**
     * 返回 是空或者0
     *
     * @param string String
     * @return boolean
     */
    public static boolean isStringZero(String string) {
        // Only the exact text "0" counts; "0.0" or "00" does not.
        return isStringEmpty(string) || string.equals("0");
    }

    /**
     * 返回 是否为空
     *
     * @param string String
     * @return boolean
     */
    public static boolean isStringEmpty(String string) {
        return string == null || "".equals(string) || string.equalsIgnoreCase("null");
    }


    /**
     * 返回 空串 替换的值
     *
     * @param string   String
     * @param defaultValue String
     * @return String
     */
    public static String getString(String string, String defaultValue) {
        return isStringEmpty(string) ? defaultValue : string;
    }



    /**
     * 以百分比的形式 返回值
     *
     * @param string   String
     * @param defaultValue String
     * @return String
     */
    public static String getPercent(String string, String defaultValue) {
        if (isStringEmpty(string)) {
            return defaultValue;
        } else {
            try {
                return getPercent(Float.parseFloat(string));
            } catch (NumberFormatException e) {
                return defaultValue;
            }


        }
    }

    /**
     * 以百分比的形式 返回值
     *
     * @param value float
     * @return String
     */
    public static String getPercent(float value) {
        // For example 3.2 gives "+3.2%", -1.5 gives "-1.5%" and 0 gives "0%". Whole floats print
        // with ".0", so 5 gives "+5.0%".
        return value == 0 ? "0%" : value > 0 ? "+" + String.valueOf(value) + "%" : String.valueOf(value) + "%";
    }

    /**
     * 给一个值是否要加+号,String 若为float解析失败，返回defaultValue
     *
     * @param string   String
     *                 <p>
     *                 value为0 返回0
     *                 value >0 返回+value
     *                 value<0 返回value
     * @return String
     */
    public static String getNumber(String string, String defaultValue) {
        if (isStringEmpty(string)) return defaultValue;
        try {
            return getNumber(Float.parseFloat(string));
        } catch (NumberFormatException e) {
            return defaultValue;
        }
    }

    /**
     * 给一个值是否要加+号,方法同上
     *
     * @param value float
     * @return String
     */
    public static String getNumber(float value) {
        // Same sign rule without the percent sign; 2 gives "+2.0".
        return value == 0 ? "0" : value > 0 ? "+" + String.valueOf(value) : String.valueOf(value);
    }

    /**
     * 转换大值，超过10000的话，用xx.x万  String 若为float解析失败，返回defaultValue
     *
     * @param string   String
     * @param defaultValue String
     * @return String
     */
    public static String getBigNumber(String string, String defaultValue) {
        if (isStringEmpty(string)) return defaultValue;
        try {
            return getBigNumber(Float.parseFloat(string));
        } catch (NumberFormatException e) {
            return defaultValue;

        }
    }


    /**
     * 转换大值，超过10000的话，用xx.x万,方法同上
     *
     * @param value float
     * @return String
     */
    public static String getBigNumber(float value) {
        return Math.abs(value) <= 10000 ? String.valueOf(value) : String.format(Locale.getDefault(), "%.1f", value / 10000) + "万";
    }


    /**
     * 字符串转换为整数
     *
     * @param string   String
     * @param defaultValue int
     * @return int
     */
    public static int getInteger(String string, int defaultValue) {
        try {
            return Integer.parseInt(string);
        } catch (NumberFormatException e) {
            return defaultValue;
        }
    }

    /**
     * 字符串转换为小数
     *
     * @param string   String
     * @param defaultValue float
     * @return float
     */
    public static float getFloat(String string, float defaultValue) {
        if (isStringEmpty(string)) return defaultValue;
        try {
            return Float.parseFloat(string);
        } catch (NumberFormatException e) {
            return defaultValue;
        }
    }


    /**
     * 值小于1000时保留一位小数，否则除以10000后保留一位小数并加“万”；解析失败返回"0"
     *
     * @param string String
     * @return String
     */
    public static String getTearn(String string) {
        float tearn;
        if (isStringEmpty(string)) return "0";
        try {
            tearn = Float.parseFloat(string);
        } catch (NumberFormatException e) {
            return "0";
        }
        // For example 850 gives "850.0" and 25000 gives "2.5万". The decimal separator follows the
        // default locale, so some locales print a comma.
        return tearn < 1000 ? String.format(Locale.getDefault(), "%.1f", tearn) : String.format(Locale.getDefault(), "%.1f", tearn / 10000) + "万";
    }
}
