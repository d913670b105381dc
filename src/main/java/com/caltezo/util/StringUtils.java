package com.caltezo.util;

import android.text.TextUtils;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * Stores a list of strings as one comma-joined string and reads it back.
 */
public class StringUtils {

    /**
     * "a,b,c" gives [a, b, c]; an empty string gives an empty list. The list can be changed.
     */
    public static List<String> stringToList(String str) {
        if (TextUtils.isEmpty(str)) {
            return new ArrayList<>();
        }
        return new ArrayList<>(Arrays.asList(str.split(",")));
    }

    public static String listToString(List<String> list) {
        if (list == null) {
            return "";
        }
        return TextUtils.join(",", list);
    }
}
