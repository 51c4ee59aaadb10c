/*
 * Shows a wait dialog, downloads an APK off the main thread with DownLoaderService.download, then
 * starts installing it.
 */
package com.ralrario.ygd.utils;

import android.app.Activity;

import com.blankj.utilcode.util.AppUtils;
import com.blankj.utilcode.util.LogUtils;
import com.blankj.utilcode.util.ThreadUtils;
import com.kongzue.dialogx.dialogs.WaitDialog;

import java.io.File;

/**
 * 下载新版本安装包并安装
 */
public class DownloadApk {

    public void downLoadApk(Activity activity, String url) {
        WaitDialog.show("正在下载...");
        // The file has a fixed name in the cache dir, so each download overwrites the last one.
        File apk = new File(activity.getCacheDir(), "update.apk");
        ThreadUtil.getInstance().execute(() -> {
            try {
                DownLoaderService.download(url, apk);
                // Both outcomes dismiss the dialog on the UI thread, and the install starts only
                // after the download has completed.
                ThreadUtils.runOnUiThread(() -> {
                    WaitDialog.dismiss();
                    AppUtils.installApp(apk);
                });
            } catch (Exception e) {
                LogUtils.e("安装包下载失败 " + url + " " + e);
                ThreadUtils.runOnUiThread(() -> {
                    WaitDialog.dismiss();
                    MyToastUtil.show("下载失败，请稍后重试");
                });
            }
        });
    }
}
