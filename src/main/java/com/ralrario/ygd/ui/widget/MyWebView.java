/*
 * Hosts the app's H5 pages and wires them to native code. initDef configures the settings, keeps
 * navigation inside the local H5 folder or the fixed H5 host, sends file pickers to an image
 * gallery and registers a MyJS bridge as "js". It must run before any load, and mUrl must be set
 * before it because the bridge copies the value at that moment. webViewLoad chooses the downloaded
 * index.html when it exists and the remote page otherwise, downloadH5 refreshes the local package
 * and reloads when done, and the remaining methods push data into the page by calling named
 * JavaScript functions.
 */
package com.ralrario.ygd.ui.widget;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.net.http.SslError;
import android.os.Build;
import android.os.Bundle;
import android.util.AttributeSet;
import android.webkit.ConsoleMessage;
import android.webkit.SslErrorHandler;
import android.webkit.ValueCallback;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.ralrario.ygd.bean.EventBusBean;
import com.ralrario.ygd.bean.H5Version;
import com.ralrario.ygd.bean.LoginData;
import com.ralrario.ygd.utils.Constant;
import com.ralrario.ygd.utils.DownLoaderService;
import com.ralrario.ygd.utils.GlideEngine;
import com.ralrario.ygd.utils.MyAppUtils;
import com.ralrario.ygd.utils.MyLocManager;
import com.ralrario.ygd.utils.MyToastUtil;
import com.ralrario.ygd.utils.SPManager;
import com.blankj.utilcode.util.FileIOUtils;
import com.blankj.utilcode.util.GsonUtils;
import com.blankj.utilcode.util.LogUtils;
import com.blankj.utilcode.util.ThreadUtils;
import com.blankj.utilcode.util.UriUtils;
import com.luck.picture.lib.basic.PictureSelector;
import com.luck.picture.lib.config.SelectMimeType;
import com.luck.picture.lib.config.SelectModeConfig;
import com.luck.picture.lib.engine.CompressFileEngine;
import com.luck.picture.lib.entity.LocalMedia;
import com.luck.picture.lib.interfaces.OnResultCallbackListener;
import com.tencent.bugly.crashreport.CrashReport;

import java.io.File;
import java.lang.reflect.InvocationTargetException;
import java.util.ArrayList;

public class MyWebView extends WebView {
    /**
     * The request code the owning screen must use when starting the scanner, so that
     * onActivityResult recognizes the reply.
     */
    public static final int SCAN_CHOOSER_RESULT_CODE = 20000;
    //文件上传
    private ValueCallback<Uri[]> uploadMessageAboveL;
    /**
     * The route appended after "#/" for the local page or after the host for the remote page;
     * initDef also copies it into the bridge.
     */
    public String   mUrl;
    /**
     * The locator whose results initLocation forwards to the page; destroy releases it.
     */
    private MyLocManager locM = new MyLocManager();



    public MyWebView(@NonNull Context context) {
        super(context);
    }

    public MyWebView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public MyWebView(@NonNull Context context, @Nullable AttributeSet attrs,
                     int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public MyWebView(@NonNull Context context, @Nullable AttributeSet attrs,
                     int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
    }

    @Override
    public void destroy() {
        // Cache and history are cleared before the view is destroyed, and the locator is released
        // last.
        clearCache(true);
        clearHistory();
        super.destroy();
        locM.destroy();
    }


    /**
     * 初始化默认
     *
     * @param activity
     */
    public void initDef(Activity activity, MyJS.Interface listener, ProgressBar progressBar) {
        if (progressBar != null) {
            progressBar.setMax(100);
        }
        CrashReport.setJavascriptMonitor(this, true);
        WebSettings ws = getSettings();
        // Lets pages load http resources inside https pages; the mode is applied only on levels
        // above Lollipop.
        if (Build.VERSION.SDK_INT > Build.VERSION_CODES.LOLLIPOP) {
            ws.setMixedContentMode(WebSettings.MIXED_CONTENT_ALWAYS_ALLOW);
        }
        //        file协议加载js跨域问题
        try {
            // The setting is applied directly and again by reflection; any reflection failure is
            // only printed, since the direct call has already taken effect.
            ws.setAllowUniversalAccessFromFileURLs(true);
            ws.getClass()
                    .getMethod("setAllowUniversalAccessFromFileURLs", boolean.class)
                    .invoke(ws, true);
        } catch (IllegalArgumentException | InvocationTargetException | IllegalAccessException | NoSuchMethodException e) {
            e.printStackTrace();
        }
        //js
        ws.setJavaScriptEnabled(true);

        //启用缩放
        ws.setBuiltInZoomControls(true);

        //适配屏幕
        ws.setUseWideViewPort(true);
        ws.setLoadWithOverviewMode(true);

        ws.setAllowFileAccess(true);
        ws.setSupportZoom(true); // 支持缩放, 默认true
        //不使用缓存
        ws.setCacheMode(WebSettings.LOAD_NO_CACHE);
        ws.setSavePassword(true);
        ws.setSaveFormData(true);
        ws.setDomStorageEnabled(true);
        ws.setSupportMultipleWindows(true);
        ws.setDefaultTextEncodingName("UTF-8");
        //自适应屏幕,
        ws.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.SINGLE_COLUMN);


        ws.setDatabaseEnabled(true);

//        文件协议加载跨域问题
        ws.setAllowFileAccessFromFileURLs(true);

        ws.setAllowContentAccess(true); // 是否可访问Content Provider的资源，默认值 true

        ws.setTextZoom(100);

        setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                //如果不需要其他对点击链接事件的处理返回true,否则返回false
                Uri uri = Uri.parse(url);
                // A URL stays in this view only when its host is the H5 host, or when it is a file
                // URL whose path, after passing through File, starts with Constant.H5Path. Every
                // other URL goes to the system viewer and is never loaded here.
                if (!"h5.example".equals(uri.getHost()) && !("file".equals(uri.getScheme())
                        && new File(uri.getPath()).getPath().startsWith(Constant.H5Path))) {
                    //外部链接交给系统打开，不在带js接口的页面内加载
                    try {
                        activity.startActivity(new Intent(Intent.ACTION_VIEW, uri));
                    } catch (ActivityNotFoundException e) {
                        e.printStackTrace();
                    }
                    return true;
                }
                // Returning true after loading the URL here keeps WebView from loading it a second
                // time; the progress bar is shown again for the new page.
                view.loadUrl(url);
                activity.runOnUiThread(() -> {
                    if (progressBar != null) {
                        progressBar.setVisibility(VISIBLE);
                    }
                });
                return true;
            }

            @Override
            public void onReceivedSslError(WebView view, SslErrorHandler handler, SslError error) {
                // Any certificate error cancels the load; no path lets the page proceed.
                handler.cancel();
            }
        });

        setWebChromeClient(new WebChromeClient() {
            //H5调起相机或文件管理器
            @Override
            public boolean onShowFileChooser(WebView webView, ValueCallback<Uri[]> filePathCallback,
                                             FileChooserParams fileChooserParams) {
                // Only one pending chooser callback is kept, and a new request replaces one that
                // was never answered; the gallery result or its cancellation answers and clears
                // it.
                uploadMessageAboveL = filePathCallback;
                openImageChooserActivity(activity);
                return true;
            }

            @Override
            public void onProgressChanged(WebView view, int newProgress) {
                LogUtils.d("onProgressChanged: " + newProgress);
                if (progressBar != null) {
                    activity.runOnUiThread(() -> {
                        // A progress of 0 is ignored. At 100 the bar hides, and
                        // shouldOverrideUrlLoading shows it again on the next navigation.
                        if (newProgress > 0) {
                            progressBar.setProgress(newProgress);
                            if (newProgress == 100) {
                                progressBar.setVisibility(GONE);
                            }
                        }
                    });
                }
                super.onProgressChanged(view, newProgress);
            }

            @Override
            public boolean onConsoleMessage(ConsoleMessage consoleMessage) {
//                错误信息
                LogUtils.d("webConsole: " + consoleMessage.toString());
                return super.onConsoleMessage(consoleMessage);
            }
        });


        //添加js交互接口类，并起别名 js
        MyJS jsI = new MyJS(activity, listener);
        // mUrl is copied once, so later changes to mUrl do not reach the bridge.
        jsI.mUrlStr = mUrl;
        addJavascriptInterface(jsI, "js");
    }

    /**
     * 加载url
     */
    public void webViewLoad() {
        ThreadUtils.runOnUiThread(() -> {
            String weburl = SPManager.getWeburl() + "index.html";
            boolean fileExists = MyAppUtils.isFileExists(weburl);
            if (fileExists) {
                loadUrl("file:///" + weburl + "#/" + mUrl);
            } else {
                loadUrl("http://h5.example/" + mUrl);
            }
        });
    }

    /**
     * 初始化定位
     */
    @SuppressLint("MissingPermission")
    public void initLocation(Activity activity) {
        locM.initLocation(activity, true);
        // The first non-null address is sent to the page's getLocationMethod and the locator
        // stops, so each start produces one report. The address is serialized to JSON and then
        // serialized again as a string, so the page receives a JSON string literal that it must
        // parse itself.
        locM.setDefInf((location, address) -> {
            if (address == null) {
                return;
            }
            loadUrl("javascript:getLocationMethod(" + GsonUtils.toJson(GsonUtils.toJson(address)) + ")");
            stopLocation();
        });

    }

    public void startLocation(Activity activity) {
        locM.startLocation(activity, true);
    }

    public void stopLocation() {
        locM.stopLocation();
    }

    /**
     * 获取activity 返回值
     *
     * @param requestCode
     * @param resultCode
     * @param intent
     */
    public void onActivityResult(int requestCode, int resultCode, Intent intent) {
        // Only the scanner's request code is handled, and a missing intent or missing extras is
        // ignored; String.valueOf turns an absent result into the text "null" before it is quoted.
        if (requestCode == SCAN_CHOOSER_RESULT_CODE) {
            if (intent == null) {
                return;
            }
            Bundle bundle = intent.getExtras();
            if (bundle == null) {
                return;
            }
            String result = bundle.getString("result_string");
            // 扫码结果作为JSON字符串字面量传入，避免内容被当作js执行
            loadUrl("javascript:setScanResult(" + GsonUtils.toJson(String.valueOf(result)) + ")");
        }
    }

    /**
     * 刷新token
     *
     * @param value
     */
    public void refreshToken(LoginData value) {
        // A null value leaves the stored login unchanged but still calls refreshTokenMethod, which
        // then receives the quoted text "null".
        if (value != null) {
            SPManager.setLoginData(value);
        }
        loadUrl("javascript:refreshTokenMethod(" + GsonUtils.toJson(GsonUtils.toJson(value)) + ")");
    }

    /**
     * 去搜索
     */
    public void goSearchMap(EventBusBean eventBusBean) {
        // getData is serialized only once, so it reaches the function as a JSON value rather than
        // as a string.
        loadUrl("javascript:goSearchMapMethod(" + GsonUtils.toJson(eventBusBean.getData()) + ")");
    }

    /**
     * 去呼唤
     */
    public void goDynamic(EventBusBean eventBusBean) {
        loadUrl("javascript:goDynamicMethod(" + 111111 + ")");
    }

    /**
     * 下载h5
     *
     * @param path
     */
    public void downloadH5(String path) {

        // A download happens when the local package lacks index.html or the version file, when the
        // version file does not parse, or when its version differs from the stored one in either
        // direction; for example, local 5 with stored 4 still downloads.
        boolean isFileExists = MyAppUtils.isFileExists(Constant.H5Path + "index.html");
        boolean isFileExistsV = MyAppUtils.isFileExists(Constant.H5Path_V);
        if (isFileExists && isFileExistsV) {
            H5Version h5Version = GsonUtils.fromJson(FileIOUtils.readFile2String(Constant.H5Path_V), H5Version.class);
            //比较本地文件版本和启动页版本
            if (h5Version == null || h5Version.getVersion() != SPManager.getH5VersinV()) {
                //            服务器下载
                doDownLoadWork(path);
            }
        } else {
            //            服务器下载
            doDownLoadWork(path);
        }
    }

    /**
     * Downloads into Constant.H5Path and passes webViewLoad to DownLoaderService as the callback.
     */
    private void doDownLoadWork(String path) {
        //            服务器下载
        DownLoaderService.start(path, Constant.H5Path,
                this::webViewLoad
        );
    }


    /**
     * 打开相册选择图片
     */
    private void openImageChooserActivity(Activity activity) {
        PictureSelector.create(activity)
                .openGallery(SelectMimeType.ofImage())
                .setImageEngine(GlideEngine.createGlideEngine())
                .setCompressEngine((CompressFileEngine) MyAppUtils::defLuban)
                .setSelectionMode(SelectModeConfig.SINGLE)
                .isDirectReturnSingle(true)
                .forResult(new OnResultCallbackListener<LocalMedia>() {
                    @Override
                    public void onResult(ArrayList<LocalMedia> result) {
                        // Results that arrive after the callback was cleared are dropped. The
                        // available path is tried first, then the real path. The callback is
                        // answered and cleared on every outcome, because WebView opens no further
                        // chooser while one is still pending.
                        if (uploadMessageAboveL == null) return;
                        if (result.isEmpty()) {
                            uploadMessageAboveL.onReceiveValue(null);
                        } else {
                            Uri u = UriUtils.file2Uri(new File(result.get(0).getAvailablePath()));
                            if (u == null) {
                                u = UriUtils.file2Uri(new File(result.get(0).getRealPath()));
                            }
                            if (u == null) {
                                MyToastUtil.showL("打开图片出错！");
                                uploadMessageAboveL.onReceiveValue(null);
                                uploadMessageAboveL = null;
                                return;
                            }
                            uploadMessageAboveL.onReceiveValue(new Uri[]{u});
                        }
                        uploadMessageAboveL = null;
                    }

                    @Override
                    public void onCancel() {
                        if (uploadMessageAboveL == null) return;
                        uploadMessageAboveL.onReceiveValue(null);
                        uploadMessageAboveL = null;
                    }
                });
    }

}
