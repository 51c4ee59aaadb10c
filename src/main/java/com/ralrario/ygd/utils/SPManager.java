/*
 * Keeps app settings and the login record in one private SharedPreferences file through SPUtils.
 * Objects are stored as Gson JSON strings under a key and read back into a given class, yielding
 * null when nothing usable is stored. The other getters and setters wrap single keys with fixed
 * defaults. setLoginData keeps the previously saved token when the new data carries none.
 */
package com.ralrario.ygd.utils;

import android.content.Context;
import android.text.TextUtils;

import com.ralrario.ygd.bean.LoginData;
import com.blankj.utilcode.util.AppUtils;
import com.blankj.utilcode.util.SPUtils;
import com.google.gson.Gson;

public class SPManager {
    /**
     * Constant
     */
    public static final String USERINFO = "userinfo";
    /**
     * These constants are used as preference key names by the getters and setters below, not as
     * stored values.
     */
    public static final String LOGINDATA = "logindata";
    public static final String WEBURL = "android_asset/dist_app_local";
    public static final String H5VERSION = "0";
    public static final String START_WEBSOC = "true";
    public static final String IS_SHOW_GUIDE = "isShowGuide";
    public static final String MOBILE = "";

    public static SPUtils getSP() {
        // Opens the same file on every call, so every getter and setter shares one store. The name
        // matches the file Android uses for default shared preferences.
        return SPUtils.getInstance(AppUtils.getAppPackageName() + "_preferences", Context.MODE_PRIVATE);
    }

    public static String getJsonStr(Object obj) {
        Gson gson = new Gson();
        return gson.toJson(obj);
    }

    public static void saveObjG(String key, Object object) {
        String accountJsonStr = getJsonStr(object);
        // A null object removes the key instead of storing Gson's "null" text, so readObjG returns
        // null afterwards either way.
        if (object == null) {
            getSP().remove(key);
        } else {
            getSP().put(key, accountJsonStr);
        }
    }

    public static <T> T readObjG(String key, Class<T> classOfT) {
        String accountJsonStr = getSP().getString(key, "");
        // A missing entry, an empty string or unparsable JSON all yield null. Parse errors are
        // swallowed.
        if (TextUtils.isEmpty(accountJsonStr)) {
            return null;
        } else {
            try {
                return new Gson().fromJson(accountJsonStr, classOfT);
            } catch (Exception ignored) {
                return null;
            }
        }
    }

    /*=========================方法==========================*/
    public static String getMobile() {
        return getSP().getString(MOBILE, "");
    }

    public static void setMobile(String val) {
        getSP().put(MOBILE, val);
    }

    public static void removeUserInfo() {
        getSP().remove(USERINFO);
    }

    public static LoginData getLoginData() {
        return readObjG(LOGINDATA, LoginData.class);
    }

    public static void setLoginData(LoginData value) {
        // value must not be null. An empty token means keeping the stored one: if the last saved
        // data had token "abc", new data with an empty token is written back carrying "abc".
        if (TextUtils.isEmpty(value.getToken())) {
            LoginData old = SPManager.getLoginData();
            if (old != null) {
                value.setToken(old.getToken());
            }
        }
        saveObjG(LOGINDATA, value);
    }

    /**
     * 登录版本，登录后自动给当前版本值
     */
    public static void setLoginVersion() {
        getSP().put("loginVersion", AppUtils.getAppVersionCode());
    }

    public static int getLoginVersion() {
        // SPUtils returns -1 when setLoginVersion has never run.
        return getSP().getInt("loginVersion");
    }

    public static String getWeburl() {
        return getSP().getString(WEBURL, H5VERSION);
    }

    public static void setWeburl(String weburl) {
        getSP().put(WEBURL, weburl);
    }

    public static String getH5Versin() {
        return getSP().getString(H5VERSION, "0");
    }

    /**
     * Both a missing value (default "0") and a non-numeric string yield 0.
     */
    public static int getH5VersinV() {
        String version = getSP().getString(H5VERSION, "0");
        try {
            return Integer.parseInt(version);
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    public static void setH5Versin(String H5Versin) {
        getSP().put(H5VERSION, H5Versin);
    }

    public static boolean getStartWebsoc() {
        // An unset flag reads as true, as in getIsShowGuide and isNotificationSound.
        return getSP().getBoolean(START_WEBSOC, true);
    }

    public static void setStartWebsoc(boolean start) {
        getSP().put(START_WEBSOC, start);
    }

    public static boolean getIsShowGuide() {
        return getSP().getBoolean(IS_SHOW_GUIDE, true);
    }

    public static void setIsShowGuide(boolean isOnce) {
        getSP().put(IS_SHOW_GUIDE, isOnce);
    }

    public static void removeLoginData() {
        getSP().remove(LOGINDATA);
    }

    public static boolean isNotificationSound() {
        return getSP().getBoolean("NotificationSound", true);
    }

    public static void setNotificationSound(boolean show) {
        getSP().put("NotificationSound", show);
    }

}
