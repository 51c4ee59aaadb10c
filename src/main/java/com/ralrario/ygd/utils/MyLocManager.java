/*
 * Wraps one AMap location client. initLocation creates and configures it, and startLocation begins
 * fixes, after a location permission request if asked for one. Every result, failed or not, goes
 * through onLocation to two optional listeners: locInf gets the raw AMapLocation, and defInf also
 * gets a LocAddress that is built only for a successful fix. stopLocation halts updates and keeps
 * the client; destroy releases it. After destroy, startLocation reports a null fix until
 * initLocation runs again. Companion.initDef sets the SDK's privacy flags for the process.
 */
package com.ralrario.ygd.utils;

import android.app.Activity;
import android.content.Context;

import com.amap.api.location.AMapLocation;
import com.amap.api.location.AMapLocationClient;
import com.amap.api.location.AMapLocationClientOption;
import com.blankj.utilcode.util.LogUtils;
import com.blankj.utilcode.util.PermissionUtils;

/**
 * 定位管理
 */
public class MyLocManager {
    /**
     * Single static instance through which initDef is reached, as
     * MyLocManager.Companion.initDef(context).
     */
    public static final Companion Companion = new Companion();

    /**
     * Null before initLocation, after a first construction that threw, and after destroy; every
     * method checks it before use.
     */
    private AMapLocationClient locationClient;
    private locInf inf;
    private defInf defInf;

    /**
     * @param needAddress 是否需要省市区和地址
     */
    public void initLocation(Context context, boolean needAddress) {
        try {
            locationClient = new AMapLocationClient(context);
        } catch (Exception e) {
            LogUtils.e(e);
            return;
        }
        AMapLocationClientOption option = new AMapLocationClientOption();
        option.setNeedAddress(needAddress);
        locationClient.setLocationOption(option);
        // Every result, including failures, reaches onLocation.
        locationClient.setLocationListener(this::onLocation);
    }

    public void setInf(locInf inf) {
        this.inf = inf;
    }

    public void setDefInf(defInf defInf) {
        this.defInf = defInf;
    }

    /**
     * @param reqPermission 先申请定位权限（context 须为 Activity）
     */
    public void startLocation(Context context, boolean reqPermission) {
        // The anonymous permission callback needs an effectively final variable; it captures the
        // client present at this call.
        AMapLocationClient client = locationClient;
        if (client == null) {
            onLocation(null);
            return;
        }
        // The permission request is made only when asked for and when the context is an Activity;
        // in every other case the client starts at once without any request.
        if (reqPermission && context instanceof Activity) {
            MyAppUtils.reqPermissionLocation((Activity) context, new PermissionUtils.SimpleCallback() {
                @Override
                public void onGranted() {
                    client.startLocation();
                }

                @Override
                public void onDenied() {
                }
            });
        } else {
            client.startLocation();
        }
    }

    public void stopLocation() {
        if (locationClient != null) {
            locationClient.stopLocation();
        }
    }

    public void destroy() {
        if (locationClient != null) {
            locationClient.onDestroy();
            locationClient = null;
        }
    }

    private void onLocation(AMapLocation location) {
        LocAddress address = null;
        // An address is built only for error code LOCATION_SUCCESS. A failed fix is logged with
        // its code and text; a null location, which comes from a missing client, is passed on
        // without logging.
        if (location != null && location.getErrorCode() == AMapLocation.LOCATION_SUCCESS) {
            address = new LocAddress(location);
        } else if (location != null) {
            LogUtils.e("定位失败 " + location.getErrorCode() + " " + location.getErrorInfo());
        }
        // Both listeners get the same location, which may be null, with locInf called first.
        if (inf != null) {
            inf.locend(location);
        }
        if (defInf != null) {
            defInf.locend(location, address);
        }
    }

    public interface locInf {
        void locend(AMapLocation location);
    }

    public interface defInf {
        void locend(AMapLocation location, LocAddress address);
    }

    /**
     * 发给 H5 的位置
     */
    public static class LocAddress {
        /**
         * Coordinates are kept as strings, so latitude 31.8206 becomes "31.8206" and JSON built
         * from this object carries it quoted, as in "lat":"31.8206".
         */
        private String lat;
        private String lng;
        private String province;
        private String city;
        private String district;
        private String address;

        LocAddress(AMapLocation location) {
            lat = String.valueOf(location.getLatitude());
            lng = String.valueOf(location.getLongitude());
            // These four text fields are copied as the SDK reports them; whether they are filled
            // depends on the needAddress option given to initLocation.
            province = location.getProvince();
            city = location.getCity();
            district = location.getDistrict();
            address = location.getAddress();
        }
    }

    public static final class Companion {
        private Companion() {
        }

        /**
         * 用户已同意隐私政策，启动时调用一次
         */
        public void initDef(Context context) {
            // Marks the privacy notice as both shown and containing the location terms, then
            // records the user's agreement.
            AMapLocationClient.updatePrivacyShow(context, true, true);
            AMapLocationClient.updatePrivacyAgree(context, true);
        }
    }
}
