/*
 * Shows a short or long toast from any thread. On the main thread the toast is shown at once;
 * otherwise it is posted to the UI thread. Both methods use the application context, so no
 * activity is needed.
 */
package com.ralrario.ygd.utils;

import android.widget.Toast;

import com.blankj.utilcode.util.ThreadUtils;
import com.blankj.utilcode.util.Utils;

public class MyToastUtil {

    public static void show(final String text) {
        if (ThreadUtils.isMainThread()) {
            Toast.makeText(Utils.getApp(), text, Toast.LENGTH_SHORT).show();
        } else {
            ThreadUtils.runOnUiThread(() -> Toast.makeText(Utils.getApp(), text, Toast.LENGTH_SHORT).show());
        }
    }

    public static void showL(final String text) {
        if (ThreadUtils.isMainThread()) {
            Toast.makeText(Utils.getApp(), text, Toast.LENGTH_LONG).show();
        } else {
            ThreadUtils.runOnUiThread(() -> Toast.makeText(Utils.getApp(), text, Toast.LENGTH_LONG).show());
        }
    }

}
