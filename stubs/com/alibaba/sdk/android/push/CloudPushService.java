/*
 * Declares only two of the SDK interface's many methods.
 */
package com.alibaba.sdk.android.push;

import android.content.Context;

/**
 * Stand-in for the push SDK's push service (Aliyun mobile push).
 */
public interface CloudPushService {
    String getDeviceId();

    void register(Context context, CommonCallback callback);
}
