/*
 * Hosts the app's main web page in a WebView and connects it to native features. bindView sets
 * crash-report identity, loads the URL passed through start and starts a background service. It
 * then fires three independent requests: a version check, a config fetch and push registration. A
 * token refresh is requested whenever the stored login version differs from the installed version
 * code. Page JavaScript reaches native code through jsInf, EventBus events are routed to WebView
 * navigation, and downloadH5 from the config response is reused by later page requests.
 */
package com.ralrario.ygd.ui.XCActivity;

import android.Manifest;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.net.wifi.ScanResult;
import android.os.Build;
import android.text.TextUtils;
import android.view.KeyEvent;

import com.ralrario.ygd.App;
import com.ralrario.ygd.R;
import com.ralrario.ygd.api.BackService;
import com.ralrario.ygd.api.NetService;
import com.ralrario.ygd.api.RetrofitClient;
import com.ralrario.ygd.api.network.NetworkTransformer;
import com.ralrario.ygd.api.network.RxCallback;
import com.ralrario.ygd.bean.ConfigData;
import com.ralrario.ygd.bean.EventBusBean;
import com.ralrario.ygd.bean.LoginData;
import com.ralrario.ygd.bean.VersionData;
import com.ralrario.ygd.databinding.ActivityMainWebviewBinding;
import com.ralrario.ygd.ui.base.BaseActivity;
import com.ralrario.ygd.ui.dialog.VersionDialog;
import com.ralrario.ygd.ui.widget.MyJS;
import com.ralrario.ygd.utils.Constant;
import com.ralrario.ygd.utils.DownloadApk;
import com.ralrario.ygd.utils.MyLocManager;
import com.ralrario.ygd.utils.MyToastUtil;
import com.ralrario.ygd.utils.SPManager;
import com.alibaba.sdk.android.push.CommonCallback;
import com.alibaba.sdk.android.push.HonorRegister;
import com.alibaba.sdk.android.push.huawei.HuaWeiRegister;
import com.alibaba.sdk.android.push.noonesdk.PushInitConfig;
import com.alibaba.sdk.android.push.noonesdk.PushServiceFactory;
import com.alibaba.sdk.android.push.register.MiPushRegister;
import com.alibaba.sdk.android.push.register.OppoRegister;
import com.alibaba.sdk.android.push.register.VivoRegister;
import com.blankj.utilcode.util.AppUtils;
import com.blankj.utilcode.util.BarUtils;
import com.blankj.utilcode.util.DeviceUtils;
import com.blankj.utilcode.util.GsonUtils;
import com.blankj.utilcode.util.LogUtils;
import com.blankj.utilcode.util.PermissionUtils;
import com.blankj.utilcode.util.ServiceUtils;
import com.kongzue.dialogx.dialogs.MessageDialog;
import com.tencent.bugly.crashreport.CrashReport;

import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class MainActivity extends BaseActivity<ActivityMainWebviewBinding> {
    /**
     * Time of the last back press that showed the exit toast. Starting at 0 makes the first press
     * always show the toast, because the current time minus 0 is far above 2000 ms.
     */
    private long firstTime = 0;

    /**
     * FLAG_ACTIVITY_NEW_TASK lets callers launch this from a non-activity context such as a
     * service.
     */
    public static void start(Context context, String urlStr) {
        Intent intent = new Intent(context, MainActivity.class);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        intent.putExtra("urlStr", urlStr);
        context.startActivity(intent);
    }

    /**
     * Besides launching this activity, a non-empty URL also opens WebViewMapActivity with the same
     * URL right away, on top of it.
     */
    public static void start(Context context, String urlStr, int type) {
        Intent intent = new Intent(context, MainActivity.class);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        intent.putExtra("urlStr", urlStr);
        intent.putExtra("type", type);
        context.startActivity(intent);
        if (urlStr != null && !TextUtils.isEmpty(urlStr)) {
            WebViewMapActivity.start(context, urlStr);
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_main_webview;
    }

    @Override
    protected void bindView() {
        super.bindView();
        // The WebView setup order matters: initDef runs first, then mUrl is set from the intent so
        // that webViewLoad loads that URL.
        MyLocManager.Companion.initDef(this);
        LoginData data = SPManager.getLoginData();
        if (data != null) {
            CrashReport.setUserId(data.getId() + "");
        }
        CrashReport.setDeviceModel(this, DeviceUtils.getModel());
        SPManager.setWeburl(Constant.H5Path);
        // Top padding equal to the status bar height keeps page content from drawing under the
        // status bar.
        b.mRootView.setPadding(0, BarUtils.getStatusBarHeight(), 0, 0);
        b.webView.initDef(this, jsInf, b.pb);
        b.webView.mUrl = getIntent().getStringExtra("urlStr");
        b.webView.initLocation(this);
        b.webView.webViewLoad();
        ServiceUtils.startService(BackService.class);
        getVersion();
        getConfig();
        initCloudChannel();
        // The token is refreshed only after an upgrade changes the version code. The same check
        // repeats when push registration succeeds, so one launch can request the token twice.
        if (SPManager.getLoginVersion() != AppUtils.getAppVersionCode()) {
            reqToken();
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // onResume runs many times, so the isRegistered guard prevents double registration.
        // Unregistering happens only in onDestroy, so events still arrive while the activity is
        // paused.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
    }

    @Override
    protected void onStart() {
        super.onStart();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Forwards results so the WebView can finish any activity it launched itself.
        b.webView.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    protected void onDestroy() {
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
        super.onDestroy();
    }

    @Override
    public void refreshToken() {
        reqToken();
    }

    public void getToken(LoginData data) {
        b.webView.refreshToken(data);
    }

    /**
     * Empty until the config response arrives, so updateH5LatestVersion before then passes an
     * empty string.
     */
    private String downloadH5 = "";

    private void getConfig(ConfigData data) {
        // Set only when both parts are non-null and their join is non-empty, e.g. "a/" + "b.zip"
        // gives "a/b.zip". Otherwise the previous value is kept.
        if (data.getH5_version_download_url() != null
                && data.getH5_version_download_file_name() != null
                && !TextUtils.isEmpty(data.getH5_version_download_url() + data.getH5_version_download_file_name())) {
            downloadH5 = data.getH5_version_download_url() + data.getH5_version_download_file_name();
        }
        SPManager.setH5Versin("" + data.getH5_version());
        // Runs on every config response, even when downloadH5 is still empty.
        b.webView.downloadH5(downloadH5);
    }

    /**
     * Callbacks the page's JavaScript invokes. Work that touches the WebView is posted to the UI
     * thread, because WebView methods must run there and callers may be on another thread.
     */
    private final MyJS.Interface jsInf = new MyJS.Interface() {
        @Override
        public void refreshToken() {
            reqToken();
        }

        @Override
        public void goBack() {
            runOnUiThread(() -> {
                // Steps back through page history first and closes the activity only when no
                // history is left.
                if (b.webView.canGoBack()) {
                    b.webView.goBack();
                } else {
                    finish();
                }
            });
        }

        @Override
        public void startLocation() {
            // Starts at once only if both location permissions are granted. Otherwise a dialog
            // explains the need, and only its confirm button starts location; the other button
            // does nothing further.
            if (PermissionUtils.isGranted(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION)) {
                b.webView.startLocation(MainActivity.this);
            } else {
                MessageDialog.show("获取定位权限", "用于获取附近汽配门店商户定位信息", "去授权", "暂不")
                        .setOkButtonClickListener((dialog, v) -> {
                            b.webView.startLocation(MainActivity.this);
                            return false;
                        });
            }
        }

        @Override
        public void refreshMap() {

        }

        @Override
        public void updateH5LatestVersion() {
            b.webView.downloadH5(downloadH5);
        }

        @Override
        public void getWifiListCall(List<ScanResult> scanResults) {
            // The list is serialized to JSON and then serialized again, so the page function
            // receives a quoted JSON string that it must parse itself.
            b.webView.loadUrl("javascript:getWifiListCall(" + GsonUtils.toJson(GsonUtils.toJson(scanResults)) + ")");
        }

        @Override
        public void uploadImg() {

        }
    };

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back with WebView history navigates back. Without history, a second back within 2000 ms
        // exits: presses at 5000 and 6500 differ by 1500 and exit, while 7200 after 5000 differs
        // by 2200 and only shows the toast again. Other keys go to the default handling.
        if (keyCode != KeyEvent.KEYCODE_BACK || !b.webView.canGoBack()) {
            if (keyCode == KeyEvent.KEYCODE_BACK) {
                if ((System.currentTimeMillis() - firstTime) >= 2000) {
                    MyToastUtil.show("再按一次退出");
                    firstTime = System.currentTimeMillis();
                } else {
                    AppUtils.exitApp();
                }
                return true;
            }
            return super.onKeyDown(keyCode, event);
        } else {
            runOnUiThread(() -> b.webView.goBack());
            return true;
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventBus(EventBusBean event) {
        // Code 1001 opens a map search and 1002 opens the dynamic page, both passing the event on.
        // Any other code is ignored.
        switch (event.getCode()) {
            case 1001:
                b.webView.goSearchMap(event);
                break;

            case 1002:
                b.webView.goDynamic(event);
                break;
        }
    }

    /**
     * Initializes the push service and stores it in Constant.pushService for use elsewhere. Vendor
     * channel registrars are added after it, and the notification channel is created last.
     */
    private void initCloudChannel() {
        App application = (App) getApplication();
        PushInitConfig config = new PushInitConfig.Builder()
                .application(application).appKey("YOUR_PUSH_APP_KEY")
                .appSecret("YOUR_PUSH_APP_SECRET").build();
        PushServiceFactory.init(config);
        Constant.pushService = PushServiceFactory.getCloudPushService();
        LogUtils.e("cid " + Constant.pushService.getDeviceId());
        Constant.pushService.register(application, new CommonCallback() {
            @Override
            public void onSuccess(String response) {
                // The device id is copied only when non-null, so an earlier value in
                // Constant.deviceId survives a null result.
                if (Constant.pushService.getDeviceId() != null) {
                    Constant.deviceId = Constant.pushService.getDeviceId();
                }
                LogUtils.i("init cloudchannel success " + Constant.deviceId);
                if (SPManager.getLoginVersion() != AppUtils.getAppVersionCode()) {
                    reqToken();
                }
            }

            @Override
            public void onFailed(String errorCode, String errorMessage) {
                // Failure is only logged; no retry happens here.
                LogUtils.e("init cloudchannel failed -- errorcode:" + errorCode + " -- errorMessage:" + errorMessage);
            }
        });
        MiPushRegister.register(application, "YOUR_MI_APP_ID", "YOUR_MI_APP_KEY");
        HuaWeiRegister.register(application);
        OppoRegister.register(application, "YOUR_OPPO_APP_KEY", "YOUR_OPPO_APP_SECRET");
        VivoRegister.register(application);
        HonorRegister.register(application);
        createNotificationChannel();
    }

    private void createNotificationChannel() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            NotificationManager notificationManager = (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);
            // Channel id "5555" is the id notifications must name to use this channel. Channels
            // exist only from Android O, so older versions skip this block entirely.
            NotificationChannel channel = new NotificationChannel("5555", "配送消息", NotificationManager.IMPORTANCE_HIGH);
            channel.setDescription("用于接受配送消息");
            channel.enableLights(true);
            channel.setLightColor(Color.RED);
            channel.enableVibration(true);
            // Values alternate off and on durations in milliseconds, starting with a 100 ms wait.
            channel.setVibrationPattern(new long[]{100, 200, 300, 400, 500, 400, 300, 200, 400});
            notificationManager.createNotificationChannel(channel);
        }
    }


    /**
     * On success the new LoginData is pushed into the WebView. On any error the message is shown,
     * the stored login is cleared and LoginActivity opens, so a failed refresh always logs the
     * user out.
     */
    private void reqToken() {
        NetService.INSTANCE.getToken(this, new RxCallback<LoginData>() {
            @Override
            public void onSuccess(LoginData data) {
                MainActivity.this.getToken(data);
            }

            @Override
            public void onError(Throwable e) {
                MyToastUtil.show(e.getMessage());
                SPManager.removeLoginData();
                LoginActivity.start(MainActivity.this, true);
            }
        });
    }

    private void getConfig() {
        // Only success is handled here; errors fall through to RxCallback's default handling.
        RetrofitClient.getService().getConfig()
                .compose(new NetworkTransformer<>(this))
                .subscribe(new RxCallback<ConfigData>() {
                    @Override
                    public void onSuccess(ConfigData data) {
                        getConfig(data);
                    }
                });
    }

    private void getVersion() {
        RetrofitClient.getService().getVersion()
                .compose(new NetworkTransformer<>(this))
                .subscribe(new RxCallback<VersionData>() {
                    @Override
                    public void onSuccess(VersionData data) {
                        LogUtils.iTag("JSON数据=", GsonUtils.toJson(data));
                        int appVersionCode = AppUtils.getAppVersionCode();
                        // Compares the server's version string, parsed as an int, with the
                        // installed version code. For example, "120" against 118 shows the dialog,
                        // while equal values do nothing.
                        if (data != null && Integer.parseInt(data.getVersion_android()) > appVersionCode) {
                            showUpdateDialog(data);
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                    }
                });
    }

    /**
     * is_force is passed straight to the dialog. Confirming downloads the APK from the bean's URL,
     * and cancelling does nothing here.
     */
    private void showUpdateDialog(final VersionData bean) {
        VersionDialog.showDialog(this,
                bean.getContent(),
                bean.getIs_force(),
                new VersionDialog.Interface() {
                    @Override
                    public void onOk() {
                        new DownloadApk().downLoadApk(MainActivity.this, bean.getUrl());
                    }

                    @Override
                    public void onCancel() {
                    }
                });
    }
}
