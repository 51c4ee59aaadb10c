/*
 * Gathers runtime-permission flows and small device helpers. The location and WiFi requests first
 * check that the GPS provider is on, then whether fine location is already granted, and only then
 * ask through PermissionUtils with a DialogX rationale dialog. The background-location request
 * checks only that permission. The install-update request asks for storage below Android 11 and
 * then checks whether the app may install packages. Results come back through the caller's
 * SimpleCallback, but several early exits show a dialog and never call it. The remaining helpers
 * compress images with Luban, convert dp to pixels, check whether a file exists and read the
 * connected WiFi BSSID.
 */
package com.ralrario.ygd.utils;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.location.LocationManager;
import android.net.Uri;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.os.Build;
import android.provider.Settings;

import androidx.annotation.Nullable;

import com.blankj.utilcode.util.AppUtils;
import com.blankj.utilcode.util.FileUtils;
import com.blankj.utilcode.util.PermissionUtils;
import com.blankj.utilcode.util.ScreenUtils;
import com.kongzue.dialogx.dialogs.MessageDialog;
import com.luck.picture.lib.interfaces.OnKeyValueResultCallbackListener;

import java.io.File;
import java.util.ArrayList;

import top.zibin.luban.Luban;
import top.zibin.luban.OnNewCompressListener;

public class MyAppUtils {

    /**
     * Callers must allow for sCal never being called. With GPS off, only a settings dialog
     * appears. If fine location is already held, onGranted runs synchronously. Otherwise fine and
     * coarse are requested together, and a denial shows a toast before reaching sCal.
     */
    public static void reqPermissionLocation(Activity act, PermissionUtils.SimpleCallback sCal) {
        LocationManager locationManager = (LocationManager) act.getSystemService(Context.LOCATION_SERVICE);
        // 判断GPS是否启用
        if (!locationManager.isProviderEnabled(LocationManager.GPS_PROVIDER)) {

            // Returning false lets DialogX close the dialog after opening the settings screen.
            // Nothing here repeats the request when the user comes back.
            MessageDialog.show("位置服务", "位置服务未开启，请开启位置服务。", "去开启", "暂不").setOkButtonClickListener((baseDialog, v) -> {
                Intent intent = new Intent(Settings.ACTION_LOCATION_SOURCE_SETTINGS);
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                act.startActivity(intent);
                return false;
            });
            return;
        }

        // Only fine location counts as already granted. A user who allowed just coarse location
        // goes through the request again.
        if (PermissionUtils.isGranted(Manifest.permission.ACCESS_FINE_LOCATION)) {
            sCal.onGranted();
            return;
        }

        //粗略定位
        PermissionUtils.permission(Manifest.permission.ACCESS_FINE_LOCATION,
                        Manifest.permission.ACCESS_COARSE_LOCATION)
                .rationale((activity, shouldRequest) -> MessageDialog.build()
                        .setTitle("定位权限")
                        .setMessage("定位权限未开启，请开启位置权限。")
                        .setOkButton("去开启", (dialog, v) -> {
                            // Either button ends the request as denied; this one also sends the
                            // user to this app's settings page.
                            PermissionUtils.launchAppDetailsSettings();
                            shouldRequest.again(false);
                            return false;
                        }).setCancelButton("暂不", (dialog, v) -> {
                            shouldRequest.again(false);
                            return false;
                        }).show(act))
                .callback(new PermissionUtils.SimpleCallback() {
                    @Override
                    public void onGranted() {
                        sCal.onGranted();
                    }

                    @Override
                    public void onDenied() {
                        // The toast appears before the caller's onDenied, so callers need not show
                        // their own denial message.
                        MyToastUtil.show("请打开定位权限！");
                        sCal.onDenied();
                    }
                }).request();
    }

    /**
     * Same flow as reqPermissionLocation. Only the dialog texts differ, and they name WiFi
     * scanning as the reason location is needed.
     */
    public static void reqPermissionWiFi(Activity act, PermissionUtils.SimpleCallback sCal) {

        LocationManager locationManager = (LocationManager) act.getSystemService(Context.LOCATION_SERVICE);
        // 判断GPS是否启用
        if (!locationManager.isProviderEnabled(LocationManager.GPS_PROVIDER)) {

            MessageDialog.show("位置服务", "WiFi扫描需要开启位置服务，请开启位置服务。", "去开启", "暂不").setOkButtonClickListener((baseDialog, v) -> {
                Intent intent = new Intent(Settings.ACTION_LOCATION_SOURCE_SETTINGS);
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                act.startActivity(intent);
                return false;
            });
            return;
        }

        if (PermissionUtils.isGranted(Manifest.permission.ACCESS_FINE_LOCATION)) {
            sCal.onGranted();
            return;
        }

        //粗略定位
        PermissionUtils.permission(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION)
                .rationale((activity, shouldRequest) -> MessageDialog.build()
                        .setTitle("定位权限")
                        .setMessage("WiFi扫描需要开启定位权限，请开启位置权限。")
                        .setOkButton("去开启", (dialog, v) -> {
                            PermissionUtils.launchAppDetailsSettings();
                            shouldRequest.again(false);
                            return false;
                        }).setCancelButton("暂不", (dialog, v) -> {
                            shouldRequest.again(false);
                            return false;
                        }).show(act))
                .callback(new PermissionUtils.SimpleCallback() {
                    @Override
                    public void onGranted() {
                        sCal.onGranted();
                    }

                    @Override
                    public void onDenied() {
                        MyToastUtil.show("请打开定位权限！");
                        sCal.onDenied();
                    }
                }).request();
    }

    /**
     * 后台定位权限 要在前台定位权限后
     */
    public static void reqPermissionBackLocation(Activity act, PermissionUtils.SimpleCallback sCal) {

        // Below Android 10, background location is not a separate permission. On such devices, or
        // when it is already granted, onGranted runs at once. Nothing here checks that foreground
        // location was granted first, so callers must keep that order.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q && !PermissionUtils.isGranted(Manifest.permission.ACCESS_BACKGROUND_LOCATION)) {
            PermissionUtils.permission(Manifest.permission.ACCESS_BACKGROUND_LOCATION)
                    .rationale((activity, shouldRequest) -> MessageDialog.build()
                            .setTitle("后台定位权限")
                            .setMessage("后台定位权限未开启，请选择始终允许定位权限。")
                            .setOkButton("去开启", (dialog, v) -> {
                                PermissionUtils.launchAppDetailsSettings();
                                shouldRequest.again(false);
                                return false;
                            }).setCancelButton("暂不", (dialog, v) -> {
                                shouldRequest.again(false);
                                return false;
                            }).show(act))
                    .callback(new PermissionUtils.SimpleCallback() {
                        @Override
                        public void onGranted() {
                            // In this method sCal may be null. The other requests call it without
                            // a check.
                            if (sCal != null) {
                                sCal.onGranted();
                            }
                        }

                        @Override
                        public void onDenied() {
                            MyToastUtil.show("请打开后台定位权限！");
                            if (sCal != null) {
                                sCal.onDenied();
                            }
                        }
                    }).request();
        } else {
            if (sCal != null) {
                sCal.onGranted();
            }
        }
    }

    /**
     * 安装软件权限
     */
    public static void reqPermissionUpdate(Activity act, PermissionUtils.SimpleCallback sCal) {
        // From Android 11, storage is not requested and onGranted fires at once. The
        // install-permission check below is skipped as well.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
            //Android 11及以上不申请存储权限，直接回调
            sCal.onGranted();
            return;
        }

        // "STORAGE" is the PermissionUtils group name covering the external-storage permissions.
        PermissionUtils.permissionGroup("STORAGE")
                .rationale((activity, shouldRequest) -> {
                    MessageDialog.build()
                            .setTitle("外部存储权限")
                            .setMessage("外部存储权限未开启，请开启外部存储权限。")
                            .setOkButton("去开启", (dialog, v) -> {
                                PermissionUtils.launchAppDetailsSettings();
                                shouldRequest.again(false);
                                return false;
                            })
                            .setCancelButton("暂不", (dialog, v) -> {
                                shouldRequest.again(false);
                                return false;
                            })
                            .show(act);
                })
                .callback(new PermissionUtils.SimpleCallback() {
                    @Override
                    public void onGranted() {
                        // On Android 8 and later, granting storage is not enough. If the app may
                        // not install packages, a dialog offers the per-app unknown-sources page
                        // and sCal is not called at all. Older versions, or apps already allowed,
                        // fall through to onGranted.
                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O)//8.0以上应用未开启殊权限时，跳转开启
                            if (!act.getPackageManager().canRequestPackageInstalls()) {
                                MessageDialog.show("提示", "请打开应用内安装其他应用权限。", "去开启", "暂不")
                                        .setOkButtonClickListener((baseDialog, v) -> {
                                            // The package: URI opens that settings screen for this
                                            // app only.
                                            Uri packageURI = Uri.parse("package:" + AppUtils.getAppPackageName());
                                            act.startActivity(new Intent(Settings.ACTION_MANAGE_UNKNOWN_APP_SOURCES, packageURI));
                                            return false;
                                        });
                                return;
                            }
                        sCal.onGranted();
                    }

                    @Override
                    public void onDenied() {
                        MyToastUtil.show("请打开外部存储权限！");
                        sCal.onDenied();
                    }
                })
                .request();
    }

    /**
     * 鲁班压缩方法
     *
     * @param list list
     * @param call call
     */
    public static void defLuban(Context context, ArrayList<Uri> list, @Nullable OnKeyValueResultCallbackListener call) {
        // Each Uri is handled on its own, and files of 100 KB or less are left uncompressed. call
        // receives one result per image, keyed by the source: the compressed path on success or
        // null on failure, rather than one callback for the whole list.
        Luban.with(context).load(list).ignoreBy(100).setCompressListener(new OnNewCompressListener() {
                    @Override
                    public void onStart() {
                    }

                    @Override
                    public void onSuccess(String source, File compressFile) {
                        if (call != null)
                            call.onCallback(source, compressFile.getAbsolutePath());
                    }

                    @Override
                    public void onError(String source, Throwable e) {
                        if (call != null)
                            call.onCallback(source, null);
                    }
                }).launch();
    }

    public static int dp2px(final float dpValue) {
        // Adding 0.5 before truncating rounds to the nearest pixel. For example, 50 dp at density
        // 2.75 gives 137.5 + 0.5 = 138.
        final float scale = ScreenUtils.getScreenDensity();
        return (int) (dpValue * scale + 0.5f);
    }

    public static boolean isFileExists(String filePath) {
        return FileUtils.isFileExists(filePath);
    }

    public static String getWifiBssid(Context context) {
        String tmpBSSID = "";
        try {
            // The application context is used for WifiManager because the service taken from an
            // activity context can hold on to that activity on older Android versions.
            WifiManager wifi = (WifiManager) context.getApplicationContext().getSystemService(Context.WIFI_SERVICE);
            WifiInfo wifiInfo = wifi.getConnectionInfo();
            tmpBSSID = wifiInfo.getBSSID(); //此为路由器MAC
        } catch (Exception e) {
            e.printStackTrace();
        }
        return tmpBSSID;
    }
}
