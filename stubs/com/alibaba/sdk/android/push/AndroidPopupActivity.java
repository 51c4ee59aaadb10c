package com.alibaba.sdk.android.push;

import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.util.HashMap;
import java.util.Map;

/**
 * Stand-in for the push SDK's activity opened from a notification (Aliyun mobile push). The
 * notification's intent carries the extras "title", "summary" and "ext" (a JSON object of
 * strings, e.g. {"urlStr":"..."}); they are handed to onSysNoticeOpened.
 */
public abstract class AndroidPopupActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        String title = getIntent().getStringExtra("title");
        String summary = getIntent().getStringExtra("summary");
        String ext = getIntent().getStringExtra("ext");
        Map<String, String> extraMap = ext == null ? null
                : new Gson().fromJson(ext, new TypeToken<Map<String, String>>() {
                }.getType());
        onSysNoticeOpened(title, summary, extraMap == null ? new HashMap<>() : extraMap);
    }

    protected abstract void onSysNoticeOpened(String title, String summary, Map<String, String> extraMap);
}
