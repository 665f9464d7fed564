/*
 * Accepts or rejects each edit of a numeric field: the inserted text must be digits, or a single
 * point while none exists yet. The value may not exceed MAX_VALUE, and at most PONTINT_LENGTH
 * digits may follow the point. Returning null keeps the edit, while returning the replaced slice
 * of dest cancels it.
 */
package com.velvoto.titan.tools;

import android.text.InputFilter;
import android.text.Spanned;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * 限制EditText只能输入数字，整数和小数，数值不超过10000
 */
public class EditInputFilter implements InputFilter {

    public static final int MAX_VALUE = 10000;
    public static final int PONTINT_LENGTH = 2;

    Pattern digitPattern = Pattern.compile("[0-9]*");

    @Override
    public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {
        String dValue = dest.toString();//返回的是字符串
        System.out.println(dValue);
        if ("".equals(source.toString())){
            return null;
        }
        Matcher matcher_digit = digitPattern.matcher(source);

        if (dValue.contains(".")){
            if(!matcher_digit.matches())
                return dest.subSequence(dstart, dend);
        }else if (!matcher_digit.matches() && !source.toString().equals(".")){
            return dest.subSequence(dstart, dend);
        }

        if(!source.toString().equals("") && !source.toString().equals(".")) {
            // The insert is appended to the end of the current text whatever the cursor position,
            // so "9999" plus "9" parses to 99999 and is refused.
            double sumText = Double.parseDouble(dValue + source.toString());
            if (sumText > MAX_VALUE) {
                return dest.subSequence(dstart, dend);
            }
            if (sumText == MAX_VALUE && source.toString().equals(".")){
                return dest.subSequence(dstart, dend);
            }
        }
        // With dest "3.14" and the cursor at the end, dend 4 minus point index 1 gives 3, so a
        // third decimal is refused.
        if ((dValue.contains(".")) && ((dend - dValue.indexOf(".")) > PONTINT_LENGTH)) {
            return dest.subSequence(dstart, dend);
        }
        return null;

    }
}
