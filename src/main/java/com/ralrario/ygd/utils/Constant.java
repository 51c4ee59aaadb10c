/*
 * Holds app-wide constants and shared mutable state: the server address, local H5 package paths,
 * the push service and the device id. The H5 paths are computed when the class is first loaded, so
 * Utils.getApp() must work by then. H5Path_V does not follow later changes to H5Path.
 */
package com.ralrario.ygd.utils;

import com.alibaba.sdk.android.push.CloudPushService;
import com.blankj.utilcode.util.Utils;

public class Constant {
    /**
     * 服务器地址；系统属性 ygd.api 可指向别的服务器
     */
    public static final String BASE_URL = "http://api.example/";

    /**
     * 下载的H5包目录
     */
    public static String H5Path = Utils.getApp().getFilesDir().getPath() + "/staff_h5/";
    /**
     * 下载的H5包版本文件
     */
    public static String H5Path_V = H5Path + "version.json";

    public static CloudPushService pushService;
    public static String deviceId = "";

    /**
     * Returns the ygd.api system property when it is set, and BASE_URL otherwise.
     */
    public static String getApiUrl() {
        return System.getProperty("ygd.api", BASE_URL);
    }
}
