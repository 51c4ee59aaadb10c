package com.alibaba.sdk.android.push.register;

import android.app.Application;

/**
 * Stand-in for the push SDK's vivo channel register (Aliyun mobile push): there is no vendor channel here.
 */
public class VivoRegister {
    /**
     * The SDK's register sets up the vendor push channel; this one does nothing.
     */
    public static void register(Application application) {
    }
}
