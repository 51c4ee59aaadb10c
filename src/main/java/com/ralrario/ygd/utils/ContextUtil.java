/*
 * Resolves a color resource through the application context from Utils.getApp().
 */
package com.ralrario.ygd.utils;

import androidx.core.content.ContextCompat;

import com.blankj.utilcode.util.Utils;

public class ContextUtil {

    public static int getColor(int colorRes) {
        return ContextCompat.getColor(Utils.getApp(), colorRes);
    }
}
