package com.alibaba.sdk.android.push.register;

import android.app.Application;

/**
 * Stand-in for the push SDK's Xiaomi channel register (Aliyun mobile push): there is no vendor channel here.
 */
public class MiPushRegister {
    /**
     * The SDK's register sets up the vendor push channel; this one does nothing.
     */
    public static void register(Application application, String appId, String appKey) {
    }
}
