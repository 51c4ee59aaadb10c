/*
 * Singleton that issues the token refresh through the current ApiService, runs it through
 * NetworkTransformer bound to the caller's display, and then subscribes the callback.
 */
package com.ralrario.ygd.api;

import com.ralrario.ygd.api.network.NetworkTransformer;
import com.ralrario.ygd.api.network.RxCallback;
import com.ralrario.ygd.bean.LoginData;
import com.ralrario.ygd.ui.base.IBaseDisplay;
import com.ralrario.ygd.utils.Constant;

public final class NetService {

    public static final NetService INSTANCE = new NetService();

    private NetService() {
    }

    /**
     * 用当前token换新token，同时上报推送设备号
     */
    public void getToken(IBaseDisplay display, RxCallback<LoginData> callback) {
        RetrofitClient.getService().refreshToken(Constant.deviceId)
                .compose(new NetworkTransformer<>(display))
                .subscribe(callback);
    }
}
