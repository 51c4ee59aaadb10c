/*
 * Bridges the H5 pages shown in MyWebView to native code: MyWebView registers one instance under
 * the name "js", and page script calls each method with a single string argument, often JSON that
 * Gson parses into a bean. Some calls act directly by starting activities, opening the dialer or
 * reading and writing the login data in SPManager. Others only forward to the Interface listener,
 * which the hosting screen implements for token refresh, location, image upload and similar work.
 * Results reach the page either as return values (token JSON, version flag, sound setting) or
 * later through the listener. The Activity given to the constructor is held for the object's
 * lifetime and used for every launch.
 */
package com.ralrario.ygd.ui.widget;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.net.wifi.ScanResult;
import android.webkit.JavascriptInterface;

import com.ralrario.ygd.bean.ClockBean;
import com.ralrario.ygd.bean.H5Version;
import com.ralrario.ygd.bean.LoginData;
import com.ralrario.ygd.bean.TheaterMapData;
import com.ralrario.ygd.bean.address.LocationData;
import com.ralrario.ygd.bean.mapData;
import com.ralrario.ygd.bean.wareHouseData;
import com.ralrario.ygd.ui.XCActivity.DynamicActivity;
import com.ralrario.ygd.ui.XCActivity.LaedActivity;
import com.ralrario.ygd.ui.XCActivity.LoginActivity;
import com.ralrario.ygd.ui.XCActivity.MapActivity;
import com.ralrario.ygd.ui.XCActivity.MapSelectActivity;
import com.ralrario.ygd.ui.XCActivity.ShopClockActivity;
import com.ralrario.ygd.ui.XCActivity.StaffWorkClockTabBarActivity;
import com.ralrario.ygd.ui.XCActivity.WorkClockActivity;
import com.ralrario.ygd.utils.Constant;
import com.ralrario.ygd.utils.MyAppUtils;
import com.ralrario.ygd.utils.MyToastUtil;
import com.ralrario.ygd.utils.SPManager;
import com.blankj.utilcode.util.AppUtils;
import com.blankj.utilcode.util.FileIOUtils;
import com.blankj.utilcode.util.GsonUtils;
import com.blankj.utilcode.util.LogUtils;
import com.blankj.utilcode.util.NetworkUtils;
import com.blankj.utilcode.util.PermissionUtils;
import com.blankj.utilcode.util.ResourceUtils;
import com.blankj.utilcode.util.ThreadUtils;
import com.google.gson.JsonObject;
import com.kongzue.dialogx.dialogs.BottomMenu;

import java.util.List;

/**
 * 供H5页面调用的js接口
 */
public class MyJS {
    /**
     * Receives every call whose work belongs to the owning screen; it is used without a null
     * check, so the constructor must be given a non-null listener.
     */
    private final Interface listener;
    private final Activity  activity;
    /**
     * Passed on to WorkClockActivity by the two off-work clock calls; MyWebView copies its mUrl
     * here once in initDef, and until then the value stays empty.
     */
    public  String          mUrlStr = "";

    public MyJS(Activity activity, Interface listener) {
        this.activity = activity;
        this.listener = listener;
    }

    /**
     * 获取token
     */
    @JavascriptInterface
    public String getToken(String value) {
        LoginData loginData = SPManager.getLoginData();
        // Missing login data or a missing token counts as logged out: logout clears the stored
        // login, finishes the activity and opens the login screen, and the page gets null instead
        // of JSON.
        if (loginData == null || loginData.getToken() == null) {
            logout("");
            return null;
        }
        // The whole stored LoginData is returned as JSON, not only the token.
        return GsonUtils.toJson(loginData);
    }

    /**
     * 去影院地图
     */
    @JavascriptInterface
    public void goTheaterMap(String value) {
        // Null or empty input is ignored; otherwise the JSON must carry the id, type and title
        // that MapActivity.start takes.
        if (value != null && value.length() > 0) {
            TheaterMapData mapData = GsonUtils.fromJson(value, TheaterMapData.class);
            MapActivity.start(activity, mapData.getId(), mapData.getType(), mapData.getTitle());
        }
    }

    /**
     * 更新token
     */
    @JavascriptInterface
    public void updateToken(String value) {
        // The value must be non-null because length() is called on it directly; an empty string
        // leaves the stored login untouched, while a non-empty one removes the old entry and then
        // saves the parsed one.
        if (value.length() > 0) {
            LoginData loginData = GsonUtils.fromJson(value, LoginData.class);
            SPManager.removeLoginData();
            SPManager.setLoginData(loginData);
        }
    }

    /**
     * 刷新token
     */
    @JavascriptInterface
    public void refreshToken(String value) {
        listener.refreshToken();
    }

    /**
     * 返回上一页
     */
    @JavascriptInterface
    public void goBack(String value) {
        listener.goBack();
    }

    /**
     * 去拨号
     */
    @JavascriptInterface
    public void goTel(String value) {
        // ACTION_DIAL only opens the dialer with the number filled in, so no call permission is
        // needed; the value is appended to "tel:" unchanged.
        Intent intent = new Intent(Intent.ACTION_DIAL);
        Uri data = Uri.parse("tel:" + value);
        intent.setData(data);
        activity.startActivity(intent);
    }

    /**
     * 去搜索地图
     */
    @JavascriptInterface
    public void goSearchMap(final String value) {
        // Location permission is requested first and the selector opens only from onGranted; on
        // denial nothing happens and the page gets no reply.
        MyAppUtils.reqPermissionLocation(activity, new PermissionUtils.SimpleCallback() {
            @Override
            public void onGranted() {
                LocationData data = GsonUtils.fromJson(value, LocationData.class);
                // When parsing yields no object, the selector still opens, with layer 0 and empty
                // coordinates.
                if (data != null) {
                    MapSelectActivity.start(activity, data.getLayer_id(), data.getLat(), data.getLng());
                } else {
                    MapSelectActivity.start(activity, 0, "", "");
                }
            }

            @Override
            public void onDenied() {

            }
        });
    }

    /**
     * 去商家打卡
     */
    @JavascriptInterface
    public void goShopClock(String json) {
        // Merchant clocking passes mode 0 and the merchant id; gowarehouse below uses the same
        // activity with mode 1 and the bean's id.
        ClockBean clockBean = GsonUtils.fromJson(json, ClockBean.class);
        ShopClockActivity.start(activity, clockBean.getLng(),
                clockBean.getLat(), clockBean.getMerchant_id(), 0);
    }


    /**
     * 去仓库上班
     *
     * @param json
     */
    @JavascriptInterface
    public void gowarehouse(String json) {
        // Parsing and the launch are posted to the UI thread, because JavaScript interface methods
        // are invoked on a WebView background thread.
        activity.runOnUiThread(() -> {
            ClockBean clockBean = GsonUtils.fromJson(json, ClockBean.class);
            ShopClockActivity.start(activity, clockBean.getLng(),
                    clockBean.getLat(), clockBean.getId(), 1);
        });
    }

    /**
     * 获取仓库打卡地址
     *
     * @param json
     */
    @JavascriptInterface
    public void warehouse_off_work(String json) {

        // Warehouse off-work clocking gives WorkClockActivity mode 2, the warehouse id and
        // mUrlStr; go_off_work differs only by passing mode 1.
        wareHouseData clockBean = GsonUtils.fromJson(json, wareHouseData.class);
        WorkClockActivity.start(activity, clockBean.getLng(),
                clockBean.getLat(), clockBean.getId(), 2, mUrlStr);
    }

    /**
     * 店员巡店打卡
     *
     * @param json
     */
    @JavascriptInterface
    public void go_off_work(String json) {
        wareHouseData clockBean = GsonUtils.fromJson(json, wareHouseData.class);
        WorkClockActivity.start(activity, clockBean.getLng(),
                clockBean.getLat(), clockBean.getId(), 1, mUrlStr);
    }

    /**
     * Opens the staff clock tab screen; the json argument is not read.
     */
    @JavascriptInterface
    public void workClockStore(String json) {
        Intent intent = new Intent(activity, StaffWorkClockTabBarActivity.class);
        activity.startActivity(intent);
    }


    /**
     * 获取当前定位
     */
    @JavascriptInterface
    public void getLocation(String value) {
        // The listener starts location on the UI thread; no position is returned from this call.
        activity.runOnUiThread(listener::startLocation);
    }

    /**
     * 去影城引领
     */
    @JavascriptInterface
    public void goLead(String value) {
        // The value must be a decimal integer string; anything else makes Integer.parseInt throw
        // NumberFormatException inside the bridge call.
        LaedActivity.start(activity, Integer.parseInt(value));
    }

    /**
     * 打开地图App
     *
     * @param value mapData的json
     */
    @JavascriptInterface
    public void openMapApp(String value) {
        // Labels are rebuilt on each call; an app that is not installed keeps its entry with a
        // marker appended, and choosing it shows a toast instead of launching.
        final String[] items = {"高德地图", "百度地图", "腾讯地图"};
        if (!AppUtils.isAppInstalled("com.autonavi.minimap")) {
            items[0] += "（未安装）";
        }
        if (!AppUtils.isAppInstalled("com.baidu.BaiduMap")) {
            items[1] += "（未安装）";
        }
        if (!AppUtils.isAppInstalled("com.tencent.map")) {
            items[2] += "（未安装）";
        }
        mapData mapData = GsonUtils.fromJson(value, mapData.class);
        // Coordinates are checked before the menu appears, so a bad payload only shows an error
        // toast.
        if (mapData == null || mapData.getLng() == null || mapData.getLat() == null) {
            MyToastUtil.show("定位数据错误！请重试");
            return;
        }
        // index follows the items array order, so 0, 1 and 2 select the three apps in the order
        // the labels list them.
        BottomMenu.show(items).setOnMenuItemClickListener((dialog, text, index) -> {
            switch (index) {
                case 0:
                    //目的地地址+经纬度
                    //跳转高德地图
                    if (AppUtils.isAppInstalled("com.autonavi.minimap")) {
                        Intent intent = new Intent();
                        intent.setAction(Intent.ACTION_VIEW);
                        intent.addCategory(Intent.CATEGORY_DEFAULT);
                        // Route request to the destination coordinates, with the address
                        // URL-encoded as the destination name.
                        intent.setData(Uri.parse
                                ("androidamap://route?sourceApplication=amap&dlat=" +
                                        mapData.getLat() +
                                        "&dlon=" +
                                        mapData.getLng() +
                                        "&dname=" +
                                        Uri.encode(mapData.getAddress()) +
                                        "&dev=0&t=3"));
                        activity.startActivity(intent);
                    } else {
                        MyToastUtil.show("请先安装高德地图APP");
                    }
                    break;
                case 1:
                    //跳转百度地图
                    if (AppUtils.isAppInstalled("com.baidu.BaiduMap")) {
                        double lng = mapData.getLng();
                        double lat = mapData.getLat();
                        //转换为百度地图经纬度
                        double bdLat = 0.00, bdLon = 0.00;
                        // The point is treated as a polar vector: z is the distance of (lng, lat)
                        // from the origin and theta its angle, both get a small sine or cosine
                        // adjustment, and the converted pair is shifted by fixed offsets before it
                        // goes into the geocoder URI.
                        double x_pi = 3.14159265358979324 * 3000.0 / 180.0;
                        double x = lng, y = lat;
                        double z = Math.sqrt(x * x + y * y) + 0.00002 * Math.sin(y * x_pi);
                        double theta = Math.atan2(y, x) + 0.000003 * Math.cos(x * x_pi);
                        bdLon = z * Math.cos(theta) + 0.0065;
                        bdLat = z * Math.sin(theta) + 0.006;

                        Intent intent = new Intent();
                        intent.setData(Uri.parse("baidumap://map/geocoder?location="
                                + bdLat + "," + bdLon + "&src=andr.baidu.openAPIdemo"));
                        activity.startActivity(intent);
                    } else {
                        MyToastUtil.show("请先安装百度地图APP");
                    }
                    break;
                case 2: {
                    if (AppUtils.isAppInstalled("com.tencent.map")) {
                        // Walking route plan; the address is encoded as the destination name, and
                        // tocoord takes lat before lng.
                        Uri uri = Uri.parse("qqmap://map/routeplan?type=walk" +
                                "&to=" + Uri.encode(mapData.getAddress()) +
                                "&tocoord=" + mapData.getLat() + "," + mapData.getLng() +
                                "&referer=呼唤");
                        Intent intent = new Intent();
                        intent.setData(uri);
                        activity.startActivity(intent);
                    } else {
                        MyToastUtil.show("请先安装腾讯地图APP");
                    }
                    break;
                }
            }

            return false;
        }).setCancelButton("取消");
    }


    /**
     * 退出登录
     *
     * @param value
     */
    @JavascriptInterface
    public void logout(String value) {
        // The stored login is cleared before the screen finishes, so a later getToken call finds
        // no token; the login screen is then started.
        SPManager.removeLoginData();
        activity.finish();
        LoginActivity.start(activity, true);
        goLogin(value);
    }

    /**
     * 跳转登录
     */
    @JavascriptInterface
    public void goLogin(String value) {
        LoginActivity.start(activity, true);
    }

    /**
     * 影院呼唤页面
     *
     * @param type
     */
    @JavascriptInterface
    public void goDynamic(String type) {
        // type must parse as an int, or NumberFormatException is thrown inside the bridge call.
        DynamicActivity.start(activity, Integer.parseInt(type));
    }

    /**
     * 检测本地h5是否是最新的
     *
     * @return 1: 是最新的  0: 不是最新的, 需要更新
     */
    @JavascriptInterface
    public int checkH5LatestVersion(String param) {
        // Compares the version in the downloaded package's version file, or in the bundled
        // staff_h5/version.json when no download exists, with the version stored in SPManager. A
        // lower local version gives 0 and an equal or higher one gives 1; for example, local 3
        // with stored 4 returns 0, and local 4 with stored 4 returns 1.
        if (MyAppUtils.isFileExists(Constant.H5Path_V)) {
            H5Version h5Version = GsonUtils.fromJson(
                    FileIOUtils.readFile2String(Constant.H5Path_V),
                    H5Version.class
            );
            if (h5Version.getVersion() < SPManager.getH5VersinV()) {
                return 0;
            } else {
                return 1;
            }
        } else {
            H5Version h5Version = GsonUtils.fromJson(
                    ResourceUtils.readAssets2String("staff_h5/version.json"),
                    H5Version.class
            );
            LogUtils.i(h5Version.getVersion() + "h5Version.getVersion()");
            if (h5Version.getVersion() < SPManager.getH5VersinV()) {
                return 0;
            } else {
                return 1;
            }
        }
    }

    /**
     * 开启检测本地h5是否是最新版本
     *
     * @param value
     */
    @JavascriptInterface
    public void updateH5LatestVersion(String value) {
        listener.updateH5LatestVersion();
    }

    @JavascriptInterface
    public void goPrint(String value) {

    }

    /**
     * 开始发送位置
     */
    @JavascriptInterface
    public void startSend(String value) {
        // The stored flag is set before background location is requested; no callback is passed,
        // so the outcome is not reported to the page.
        SPManager.setStartWebsoc(true);
        MyAppUtils.reqPermissionBackLocation(activity, null);
    }


    /***
     * 上传图片
     */
    @JavascriptInterface
    public void uploadImg(String value) {
        listener.uploadImg();
    }

    /**
     * 刷新地图
     */
    @JavascriptInterface
    public void refreshMap(String value) {
        listener.refreshMap();
    }

    /**
     * 设置通知栏提示音
     */
    @JavascriptInterface
    public void switchNotificationSound(String onOff) {
        // Only the exact string "on" enables the sound; any other value disables it, and a null
        // argument throws.
        SPManager.setNotificationSound(onOff.equals("on"));
    }

    /**
     * 获取通知栏提示音
     *
     * @param value
     * @return
     */
    @JavascriptInterface
    public String getSwitchNotificationSound(String value) {
        // The reply is a JSON object whose single key t holds "on" or "off", the same values
        // switchNotificationSound accepts.
        JsonObject jb = new JsonObject();
//        {"t":"on or off"}
        if (SPManager.isNotificationSound()) {
            jb.addProperty("t", "on");
        } else {
            jb.addProperty("t", "off");
        }
        return GsonUtils.toJson(jb);
    }

    /**
     * 获取wifi列表
     *
     * @return
     */
    @JavascriptInterface
    public String getWifiList(String value) {
        // The scan list is delivered asynchronously through listener.getWifiListCall after
        // permission is granted, and nothing reaches the page on denial; the method itself returns
        // an empty string at once.
        MyAppUtils.reqPermissionWiFi(activity, new PermissionUtils.SimpleCallback() {
            @Override
            public void onGranted() {
                ThreadUtils.runOnUiThread(() -> {
                    NetworkUtils.WifiScanResults wifiScanResult = NetworkUtils.getWifiScanResult();
                    List<ScanResult> allResults = wifiScanResult.getAllResults();
                    listener.getWifiListCall(allResults);
                });
            }

            @Override
            public void onDenied() {

            }
        });
        return "";
    }

    /**
     * 前端接口
     */
    public interface Interface {
        /**
         * Each method matches a bridge call above that only forwards to it; implementations run on
         * the bridge thread unless the caller posts to the UI thread, as getLocation and
         * getWifiList do.
         */
        void goBack();

        void refreshToken();

        void startLocation();

        void updateH5LatestVersion();

        void uploadImg();

        void refreshMap();

        void getWifiListCall(List<ScanResult> allResults);
    }


}
