/*
 * Foreground service that keeps location updates running. While the stored websocket flag is on
 * and a login exists, it pushes each successful fix as a JSON message over a WebSocket that opens
 * lazily. MyLocManager feeds fixes to sendLocation. The socket field is shared by openSocket,
 * dropSocket and closeSocket under the instance lock, because location callbacks and OkHttp
 * listener threads both touch it.
 */
package com.ralrario.ygd.api;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

import androidx.core.app.NotificationCompat;

import com.amap.api.location.AMapLocation;
import com.ralrario.ygd.bean.LoginData;
import com.ralrario.ygd.utils.Constant;
import com.ralrario.ygd.utils.MyLocManager;
import com.ralrario.ygd.utils.SPManager;
import com.blankj.utilcode.util.LogUtils;
import com.google.gson.JsonObject;

import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.WebSocket;
import okhttp3.WebSocketListener;

/**
 * 后台定位：开启发送位置时，把每次定位结果通过 WebSocket 发给服务器
 */
public class BackService extends Service {
    private final MyLocManager locM = new MyLocManager();
    private final OkHttpClient client = new OkHttpClient();
    /**
     * Null until the first fix is sent; reset to null on close or failure, so the next fix opens a
     * fresh connection.
     */
    private WebSocket webSocket;

    @Override
    public void onCreate() {
        super.onCreate();
        // ServiceUtils.startService 在 8.0 以上用 startForegroundService 启动，须转为前台服务
        startForeground(1, new NotificationCompat.Builder(this, "5555")
                .setSmallIcon(android.R.drawable.ic_menu_mylocation)
                .setContentTitle("正在后台定位")
                .build());
        locM.initLocation(this, false);
        locM.setInf(this::sendLocation);
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        locM.startLocation(this, false);
        // START_STICKY asks the system to recreate the service after it is killed; the intent is
        // ignored, so a restart with a null intent simply restarts location.
        return START_STICKY;
    }

    private void sendLocation(AMapLocation location) {
        // Turning the flag off takes effect at the next fix, which closes the open socket, not at
        // the moment the flag changes.
        if (!SPManager.getStartWebsoc()) {
            closeSocket();
            return;
        }
        LoginData loginData = SPManager.getLoginData();
        if (location == null || location.getErrorCode() != AMapLocation.LOCATION_SUCCESS || loginData == null) {
            return;
        }
        JsonObject jb = new JsonObject();
        jb.addProperty("lat", location.getLatitude());
        jb.addProperty("lng", location.getLongitude());
        jb.addProperty("time", System.currentTimeMillis());
        jb.addProperty("id", loginData.getId());
        openSocket().send(jb.toString());
    }

    private synchronized WebSocket openSocket() {
        if (webSocket == null) {
            // Only the leading http is swapped, so http becomes ws and https becomes wss, keeping
            // TLS; socket is then appended to the API base path.
            String url = Constant.getApiUrl().replaceFirst("^http", "ws") + "socket";
            webSocket = client.newWebSocket(new Request.Builder().url(url).build(), new WebSocketListener() {
                @Override
                public void onFailure(WebSocket ws, Throwable t, Response response) {
                    LogUtils.e("websocket " + t);
                    dropSocket(ws);
                }

                @Override
                public void onClosed(WebSocket ws, int code, String reason) {
                    dropSocket(ws);
                }
            });
        }
        return webSocket;
    }

    private synchronized void dropSocket(WebSocket ws) {
        // Compares identity so that a late callback from an old socket cannot clear a newer one
        // opened since.
        if (webSocket == ws) {
            webSocket = null;
        }
    }

    private synchronized void closeSocket() {
        if (webSocket != null) {
            webSocket.close(1000, null);
            webSocket = null;
        }
    }

    @Override
    public void onDestroy() {
        // Location stops before the socket closes, so no further fix can reopen the socket after
        // shutdown.
        locM.stopLocation();
        locM.destroy();
        closeSocket();
        super.onDestroy();
    }

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }
}
