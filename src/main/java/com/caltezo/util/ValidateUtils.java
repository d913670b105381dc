package com.caltezo.util;

import android.text.TextUtils;

import java.util.regex.Pattern;

public class ValidateUtils {

    /**
     * Mainland mobile number: 11 digits starting with 1 and a second digit 3 to 9.
     */
    private static final Pattern PHONE_NUMBER = Pattern.compile("^1[3-9]\\d{9}$");

    public static boolean isPhoneNumber(String mobile) {
        return !TextUtils.isEmpty(mobile) && PHONE_NUMBER.matcher(mobile).matches();
    }
}
