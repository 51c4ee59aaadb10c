/*
 * Hosts a web page in an embedded WebView, with the page URL passed in the "data" extra, and
 * connects the page to native features. Calls from the page arrive through the myJsInf callbacks,
 * which send results back by running JavaScript in the WebView. EventBus events with codes 1001
 * and 1002 are passed on to the WebView as well. Leaving, by either the back key or the page's
 * goBack, first walks back through WebView history, and only then posts refresh_code and finishes.
 */
package com.ralrario.ygd.ui.XCActivity;

import android.content.Context;
import android.content.Intent;
import android.net.wifi.ScanResult;

import com.ralrario.ygd.R;
import com.ralrario.ygd.api.NetService;
import com.ralrario.ygd.api.network.RxCallback;
import com.ralrario.ygd.bean.EventBusBean;
import com.ralrario.ygd.bean.LoginData;
import com.ralrario.ygd.databinding.ActivityWebViewMapBinding;
import com.ralrario.ygd.ui.base.BaseActivity;
import com.ralrario.ygd.ui.widget.MyJS;
import com.ralrario.ygd.utils.EventBusUtils;
import com.ralrario.ygd.utils.GlideEngine;
import com.ralrario.ygd.utils.MyAppUtils;
import com.ralrario.ygd.utils.MyToastUtil;
import com.ralrario.ygd.utils.SPManager;
import com.blankj.utilcode.util.BarUtils;
import com.blankj.utilcode.util.GsonUtils;
import com.blankj.utilcode.util.LogUtils;
import com.luck.picture.lib.basic.PictureSelector;
import com.luck.picture.lib.config.SelectMimeType;
import com.luck.picture.lib.engine.CompressFileEngine;
import com.luck.picture.lib.entity.LocalMedia;
import com.luck.picture.lib.interfaces.OnResultCallbackListener;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class WebViewMapActivity extends BaseActivity<ActivityWebViewMapBinding> {
    public static final String KEY_DATA = "data";

    /**
     * Code posted on exit. It stays 0 unless the page calls refreshMap, which sets it to 1007, and
     * the post carries no payload.
     */
    private int refresh_code = 0;

    /**
     * The URL may be a relative page path, as WorkClockActivity passes.
     */
    public static void start(Context mContext, String data) {
        Intent intent = new Intent(mContext, WebViewMapActivity.class);
        LogUtils.i("KEY_DATA" + data);
        intent.putExtra(KEY_DATA, data);
        mContext.startActivity(intent);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_web_view_map;
    }

    @Override
    protected void bindView() {
        // Top padding equal to the status bar height keeps the page from drawing underneath it.
        binding.mRootView.setPadding(0, BarUtils.getStatusBarHeight(), 0, 0);

        binding.webView.initDef(this, myJsInf, binding.pb);
        binding.webView.mUrl = getIntent().getStringExtra(KEY_DATA);
        binding.webView.initLocation(this);
        binding.webView.webViewLoad();
    }

    /**
     * Hands a freshly fetched login to the WebView; reached from the success branch of getToken().
     */
    public void getToken(LoginData loginData) {
        binding.webView.refreshToken(loginData);
    }

    @Override
    public void refreshToken() {
        getToken();
    }

    @Override
    public void onBackPressed() {
        // Back steps through page history first, and only on the first page does the activity post
        // refresh_code and close.
        if (binding.webView.canGoBack()) {
            binding.webView.goBack();
        } else {
            EventBusUtils.post(refresh_code, null);
            finish();
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Every result is forwarded so the WebView can handle requests it started.
        binding.webView.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void onResume() {
        super.onResume();
        // onResume can run many times, and the isRegistered check stops later calls from
        // registering again, which EventBus rejects. Unregistering waits for onDestroy, so events
        // still arrive while the activity is paused.
        if(!EventBus.getDefault().isRegistered(this)){
            EventBus.getDefault().register(this);//EventBus 注册
        }
    }

    @Override
    public void onDestroy() {
        if(EventBus.getDefault().isRegistered(this)){
            EventBus.getDefault().unregister(this);//EventBus 解除注册
        }
        super.onDestroy();
    }

    /**
     * Delivered on the main thread so the WebView can be used directly; codes other than 1001 and
     * 1002 are ignored.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventBus(EventBusBean msg){
        switch (msg.getCode()){
            case 1001:
                binding.webView.goSearchMap(msg);
                break;
            case 1002:
                binding.webView.goDynamic(msg);
                break;
        }
    }

    private final MyJS.Interface myJsInf = new MyJS.Interface() {
        @Override
        public void refreshToken() {
            getToken();
        }

        @Override
        public void goBack() {
            // WebView history and finish have to be handled on the UI thread, so the work is
            // posted there.
            runOnUiThread(() -> {
                if (binding.webView.canGoBack()) {
                    binding.webView.goBack();
                } else {
                    EventBusUtils.post(refresh_code,null);
                    finish();
                }
            });
        }

        @Override
        public void startLocation() {
            binding.webView.startLocation(WebViewMapActivity.this);
        }

        @Override
        public void uploadImg() {
            PictureSelector.create(getContext())
                    .openGallery(SelectMimeType.ofImage())
                    .setImageEngine(GlideEngine.createGlideEngine())
                    .setCompressEngine((CompressFileEngine) (context, source, call) -> MyAppUtils.defLuban(context, source, call))
                    .setMaxSelectNum(3)// 最大图片选择数量
                    .forResult(new OnResultCallbackListener<LocalMedia>() {
                        @Override
                        public void onResult(ArrayList<LocalMedia> result) {

                        }
                        @Override
                        public void onCancel() {
                        }
                    });
        }

        @Override
        public void getWifiListCall(List<ScanResult> list) {
            // For example, a list that serialises to [{"SSID":"a"}] is wrapped again into the
            // literal "[{\"SSID\":\"a\"}]". The page receives it as one string and must parse it
            // itself.
            String str = GsonUtils.toJson(list);
            // 以 JS 字符串字面量传入，避免 SSID 中的引号破坏脚本
            binding.webView.loadUrl("javascript:getWifiListCall(" + GsonUtils.toJson(str) + ")");
        }

        @Override
        public void refreshMap() {
            // Only records the code; nothing is sent until the activity exits.
            refresh_code = 1007;
        }

        @Override
        public void updateH5LatestVersion() {

        }
    };

    /**
     * Fetches a new token; both refreshToken overrides come here. On success it reaches the
     * WebView through getToken(LoginData); on failure it shows the error text, deletes the stored
     * login and opens the login screen.
     */
    public void getToken() {
        NetService.INSTANCE.getToken(this, new RxCallback<LoginData>() {
            @Override
            public void onSuccess(LoginData loginData) {
                getToken(loginData);
            }

            @Override
            public void onError(Throwable e) {
                MyToastUtil.show(e.getMessage());
                SPManager.removeLoginData();
                LoginActivity.start(WebViewMapActivity.this, true);
            }
        });
    }
}
