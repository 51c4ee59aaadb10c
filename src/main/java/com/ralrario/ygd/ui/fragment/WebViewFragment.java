package com.ralrario.ygd.ui.fragment;

import android.content.Intent;
import android.net.wifi.ScanResult;
import android.view.View;

import com.ralrario.ygd.R;
import com.ralrario.ygd.api.NetService;
import com.ralrario.ygd.api.network.RxCallback;
import com.ralrario.ygd.bean.EventBusBean;
import com.ralrario.ygd.bean.LoginData;
import com.ralrario.ygd.databinding.FragmentWebViewBinding;
import com.ralrario.ygd.ui.XCActivity.LoginActivity;
import com.ralrario.ygd.ui.base.BaseFragment;
import com.ralrario.ygd.ui.widget.MyJS;
import com.ralrario.ygd.utils.EventBusUtils;
import com.ralrario.ygd.utils.GlideEngine;
import com.ralrario.ygd.utils.MyAppUtils;
import com.ralrario.ygd.utils.MyToastUtil;
import com.ralrario.ygd.utils.SPManager;
import com.blankj.utilcode.util.BarUtils;
import com.blankj.utilcode.util.GsonUtils;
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

public class WebViewFragment extends BaseFragment<FragmentWebViewBinding> {

    private int refresh_code = 0;//1007
    private final MyJS.Interface myJsInf = new MyJS.Interface() {
        @Override
        public void refreshToken() {
            WebViewFragment.this.getToken();
        }

        @Override
        public void goBack() {
            WebViewFragment.this.getActivity().runOnUiThread(() -> {
                if (b.webView.canGoBack()) {
                    b.webView.goBack();
                } else {
                    EventBusUtils.post(refresh_code, null);
                    WebViewFragment.this.getActivity().finish();
                }
            });
        }

        @Override
        public void startLocation() {
            b.webView.startLocation(WebViewFragment.this.getActivity());
        }

        @Override
        public void updateH5LatestVersion() {
        }

        @Override
        public void uploadImg() {//js 接口调用 选择图片
            PictureSelector.create(WebViewFragment.this.getContext())
                    .openGallery(SelectMimeType.ofImage())
                    .setImageEngine(GlideEngine.createGlideEngine())
                    .setCompressEngine((CompressFileEngine) MyAppUtils::defLuban)
                    .setMaxSelectNum(3)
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
        public void refreshMap() {
            refresh_code = 1007;
        }

        @Override
        public void getWifiListCall(List<ScanResult> list) {
            loadUrl("javascript:getWifiListCall('" + toJsStringContent(GsonUtils.toJson(list)) + "')");
        }
    };

    private static String toJsStringContent(String s) {
        return s.replace("\\", "\\\\")
                .replace("'", "\\u0027")
                .replace("%", "\\u0025")
                .replace("\n", "\\n")
                .replace("\r", "\\r")
                .replace("\u2028", "\\u2028")
                .replace("\u2029", "\\u2029");
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_web_view;
    }

    @Override
    protected void bindView(View v) {
        super.bindView(v);
        b.mRootView.setPadding(0, BarUtils.getStatusBarHeight(), 0, 0);
        b.webView.initDef(getActivity(), myJsInf, b.pb);
        b.webView.initLocation(getActivity());
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        b.webView.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void onResume() {
        super.onResume();
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
    }

    @Override
    public void onDestroy() {
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
        super.onDestroy();
    }

    @Override
    public void refreshToken() {
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventBus(EventBusBean event) {
        switch (event.getCode()) {
            case 1001:
                b.webView.goSearchMap(event);
                break;
            case 1002:
                b.webView.goDynamic(event);
                break;
            default:
        }
    }

    public void loadUrl(String url) {
        b.webView.mUrl = url;
        b.webView.webViewLoad();
    }

    public void getToken() {
        NetService.INSTANCE.getToken(this, new RxCallback<LoginData>() {
            @Override
            public void onSuccess(LoginData data) {
                b.webView.refreshToken(data);
            }

            @Override
            public void onError(Throwable e) {
                MyToastUtil.show(e.getMessage());
                SPManager.removeLoginData();
                LoginActivity.start(getActivity(), true);
            }
        });
    }
}
