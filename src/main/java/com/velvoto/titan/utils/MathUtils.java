package com.velvoto.titan.utils;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.text.DecimalFormat;
import java.util.regex.Pattern;

/**
 * Number formatting for prices and counts.
 */
public class MathUtils {

    private static final Pattern NUMERIC = Pattern.compile("-?[0-9]+(\\.[0-9]+)?");

    /**
     * Formats value with a DecimalFormat pattern such as "#.0" or "0.00", rounding half up.
     */
    public static String getDouble(double value, String pattern) {
        DecimalFormat format = new DecimalFormat(pattern);
        format.setRoundingMode(RoundingMode.HALF_UP);
        return format.format(value);
    }

    public static String getDouble(String value, String pattern) {
        if (!isNumeric(value == null ? null : value.trim())) {
            return value == null ? "" : value;
        }
        return getDouble(Double.parseDouble(value.trim()), pattern);
    }

    /**
     * The value without trailing zeros: 12.50 gives "12.5", 30.0 gives "30".
     */
    public static String getDoubleStr(double value) {
        return new BigDecimal(String.valueOf(value)).stripTrailingZeros().toPlainString();
    }

    public static String getDoubleStr(String value) {
        if (value == null || !isNumeric(value.trim())) {
            return value == null ? "" : value;
        }
        return new BigDecimal(value.trim()).stripTrailingZeros().toPlainString();
    }

    /**
     * True for an optionally signed decimal number such as "12", "-3" or "4.5".
     */
    public static boolean isNumeric(String str) {
        return str != null && NUMERIC.matcher(str).matches();
    }
}
