/*
 * Shows one of two fixed text pages in an embedded browser under a title bar, chosen by the
 * "urlType" extra. onCreate configures the web view and reads the extra, onStart maps "user" or
 * "privacy" to an address and a title and loads it, and the back button closes the screen.
 */
package com.ralrario.ygd.ui.XCActivity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.webkit.WebResourceRequest;
import android.webkit.WebResourceResponse;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import androidx.appcompat.app.AppCompatActivity;
import androidx.databinding.DataBindingUtil;

import com.ralrario.ygd.R;
import com.ralrario.ygd.databinding.ActivityMyWebViewBinding;
import com.blankj.utilcode.util.BarUtils;
import com.tencent.bugly.crashreport.CrashReport;

public class MyWebViewActivity extends AppCompatActivity implements View.OnClickListener {

    public static void start(Context context, String urlType) {
        Intent starter = new Intent(context, MyWebViewActivity.class);
        starter.putExtra("urlType", urlType);
        context.startActivity(starter);
    }

    private ActivityMyWebViewBinding binding;

    private String mUrlType;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        BarUtils.transparentStatusBar(this);
        BarUtils.setStatusBarLightMode(this, true);
        binding = DataBindingUtil.setContentView(this, R.layout.activity_my_web_view);
        binding.backBtn.setOnClickListener(this);

        //启用Bugly的JavaScript异常监控
        CrashReport.setJavascriptMonitor(binding.webView, true);
        WebSettings webSettings = binding.webView.getSettings();
        binding.webView.setWebViewClient(new WebViewClient() {
            @Override
            public WebResourceResponse shouldInterceptRequest(WebView view, WebResourceRequest request) {
                return super.shouldInterceptRequest(view, request);
            }
        });
        webSettings.setJavaScriptEnabled(true);
        webSettings.setAllowFileAccess(true);
        webSettings.setSupportZoom(true);                             //支持缩放
        webSettings.setLoadWithOverviewMode(true);
        // Pages skip the cache and come from the network each time.
        webSettings.setCacheMode(WebSettings.LOAD_NO_CACHE);
        webSettings.setSaveFormData(true);
        webSettings.setDomStorageEnabled(true);

        // The choice is read once here; onStart uses it on every start.
        mUrlType = getIntent().getStringExtra("urlType");

    }

    @Override
    protected void onStart() {
        super.onStart();
        String mUrl = "";
        String mTitle = "";

        // Any value other than the two known ones leaves an empty title and loads an empty
        // address.
        if (mUrlType.equals("user")) {
            //用户协议
            mUrl = "https://docs.example/terms/service.html";
            mTitle = "用户协议";
        } else if (mUrlType.equals("privacy")) {
            //隐私政策
            mUrl = "https://docs.example/terms/provicy.html";
            mTitle = "隐私政策";
        }

        binding.titleTv.setText(mTitle);
        // onStart runs on every return to the foreground, so the page reloads each time.
        binding.webView.loadUrl(mUrl);
    }

    @Override
    public void onClick(View view) {
        int id = view.getId();
        switch (id) {
            case R.id.back_btn:
                finish();
                break;
        }
    }
}
