/*
 * Helpers that replace a null or empty string with a fallback, which is "" by default.
 */
package com.ralrario.ygd.utils;

import android.text.TextUtils;

public class CommonUtils {

    public static String checkEmpty(String value) {
        return checkEmpty(value, "");
    }

    public static String checkEmpty(String value, String fallback) {
        return TextUtils.isEmpty(value) ? fallback : value;
    }
}
