/*
 * Restricts what an EditText accepts to a non-negative amount with at most two decimal places, a
 * capped integer part and a ceiling of Integer.MAX_VALUE. Android calls filter with each edit
 * before applying it. Returning "" drops the typed text, returning dest.subSequence(dstart, dend)
 * keeps the text being replaced unchanged, and any other value replaces the typed text. The
 * integer-part limit comes from the constructor; the two decimals and the ceiling are fixed.
 */
package com.norreza.welfarepur.android.utils;

import android.text.InputFilter;
import android.text.Spanned;
import android.text.TextUtils;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Decimal filter for input format check
 */

public class DecimalInputFilter implements InputFilter {

    private final static String ZERO = "0";
    private int maxIntegerDigits = 7;
    private final int decimalDigits = 2;
    private final String decimalSeparator = ".";
    private final int maxValue = Integer.MAX_VALUE;
    /**
     * Matches any run of digits and dots, so it screens out letters and signs but not repeated
     * dots; "1..2" passes here and is refused later when parsing fails.
     */
    private Pattern numberPattern = Pattern.compile("([0-9]|\\.)*");

    public DecimalInputFilter() {

    }

    public DecimalInputFilter(int maxDigits) {
        // Takes the total character budget minus the two decimals and the separator, so maxDigits
        // 10 gives 7 integer digits.
        maxIntegerDigits = maxDigits - decimalDigits - decimalSeparator.length();
    }

    @Override
    public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {

        String sourceStr = source.toString();
        String destStr = dest.toString();

        // Deletions arrive with an empty source, and returning empty lets them through.
        if (TextUtils.isEmpty(sourceStr)) {
            return "";
        }

        Matcher matcher = numberPattern.matcher(source);

        if (destStr.contains(decimalSeparator)) {//已经存在小数点的情况下，只能输入小数
            if (!matcher.matches()) {
                return "";
            } else {
                // 小数点部分限制
                if (decimalSeparator.equals(sourceStr)) {
                    // 已经输入小数点的情况下，只能输入数字
                    return "";
                } else {
                    // 小數點存在
                    int len = dend - destStr.indexOf(decimalSeparator);
                    //  判断小数点的位置  判断整数部分在max_value情况下 插入  eg:2147483647
                    if (dstart == maxIntegerDigits && destStr.indexOf(decimalSeparator) == maxIntegerDigits) {
                        // With the dot right after a full integer part, a cursor at dstart 7 (by
                        // default) sits just before it, so the insert would add an eighth integer
                        // digit and is refused.
                        return dest.subSequence(dstart, dend);
                    } else if (len > decimalDigits) {// 如果插入的位数 大于设置的小数位数
                        // len counts from the dot to the end of the replaced range; for "12.34"
                        // with the cursor at the end, dend 5 minus index 2 gives 3, which is more
                        // than two decimals, so the insert is refused.
                        return dest.subSequence(dstart, dend);
                    }
                }
            }
        } else {
            //  小数点不存在情况
            if (!matcher.matches()) {
                return "";
            } else {
                // 判断小数点的位置  判断整数部分在max_value情况下 插入  eg:2147483647
                if (dstart == maxIntegerDigits) {
                    // Typing at position maxIntegerDigits with no dot yet forces a decimal: plain
                    // digits are swapped for a dot plus "00", so with the default 7, typing 8
                    // after "1234567" gives "1234567.00" and the 8 is dropped, while source text
                    // containing a dot is kept and "00" appended. The trailing "0" + 0
                    // concatenates to "00".
                    if (source.toString().contains(decimalSeparator)) {
                        return dest.subSequence(dstart, dend) + source.toString() + "0" + 0;
                    } else {
                        return dest.subSequence(dstart, dend) + decimalSeparator + "0" + 0;
                    }
                } else if ((decimalSeparator.equals(sourceStr) || ZERO.equals(sourceStr)) && TextUtils.isEmpty(destStr)) {
                    // A leading dot or zero in an empty field becomes "0.00".
                    return "0" + decimalSeparator + "0" + 0;
                }
            }
        }

        // 总的最大值限制
        try {
            // Parses dest followed by source, not the text as it will look after inserting at
            // dstart; a value at or above Integer.MAX_VALUE, or text that is not a number such as
            // "1..2", keeps the old text.
            if (Double.parseDouble(destStr + source) >= maxValue) {
                return dest.subSequence(dstart, dend);
            } else {
                return dest.subSequence(dstart, dend) + source.toString();
            }
        } catch (NumberFormatException e) {
            return dest.subSequence(dstart, dend);
        }
    }

}
