package com.alibaba.sdk.android.push.noonesdk;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.alibaba.sdk.android.push.CloudPushService;
import com.alibaba.sdk.android.push.CommonCallback;

import java.util.UUID;

/**
 * Stand-in for the push SDK's entry point (Aliyun mobile push). There is no push server: the
 * device id is made once per process, and register answers on the main thread, with success
 * once init has been given an application, an app key and a secret.
 */
public class PushServiceFactory {
    private static PushInitConfig config;
    private static final CloudPushService SERVICE = new CloudPushService() {
        private final String deviceId = UUID.randomUUID().toString().replace("-", "");

        @Override
        public String getDeviceId() {
            return deviceId;
        }

        @Override
        public void register(Context context, CommonCallback callback) {
            new Handler(Looper.getMainLooper()).post(() -> {
                // Checks only that the config fields are set, not whether the key and secret are
                // accepted, as the SDK's server would.
                if (config == null || config.application == null || config.appKey == null || config.appSecret == null) {
                    callback.onFailed("-1", "push service not initialized");
                } else {
                    callback.onSuccess("success");
                }
            });
        }
    };

    public static void init(PushInitConfig pushInitConfig) {
        config = pushInitConfig;
    }

    public static CloudPushService getCloudPushService() {
        return SERVICE;
    }
}
