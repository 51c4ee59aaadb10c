/*
 * Serves as a push-notification landing screen that shows the splash layout while it waits. When
 * an opened notification is reported, it reads the "type" and "urlStr" extras into fields. After a
 * one-second delay on the main thread it opens MainActivity with that URL and closes itself. The
 * delay's handle is shared with onDestroy, so a pending navigation can be cancelled.
 */
package com.ralrario.ygd.ui.XCActivity;

import android.graphics.Color;
import android.os.Bundle;
import androidx.annotation.Nullable;
import android.util.Log;

import com.ralrario.ygd.R;
import com.ralrario.ygd.ui.XCActivity.MainActivity;
import com.alibaba.sdk.android.push.AndroidPopupActivity;
import com.ralrario.ygd.api.network.RxCallback;

import io.reactivex.rxjava3.core.Observable;
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers;
import io.reactivex.rxjava3.disposables.Disposable;

import java.util.Map;
import java.util.concurrent.TimeUnit;

public class SecondActivity  extends AndroidPopupActivity {
    public static final String TAG = "MPS:MessageReceiver";
    private String type;
    private String url;
    /**
     * Holds the subscription of the one-second delay, or null until a notification is opened.
     */
    private Disposable timer;

    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getWindow().setStatusBarColor(Color.TRANSPARENT);
        setContentView(R.layout.activity_splash);
    }

    @Override
    protected void onSysNoticeOpened(String title, String summary, Map<String, String> map) {
        Log.d(TAG, "Receive XiaoMi notification, title: " + title + ", content: " + summary + ", extraMap: " + map);
        //遍历所有键值对:
        for (String key : map.keySet()) {
            // A missing key leaves the field null, and url is then passed on to MainActivity.start
            // unchanged.
            type = map.get("type");
            url = map.get("urlStr");
        }
        // 延迟一秒后打开主页并关闭自己
        Observable.timer(1, TimeUnit.SECONDS).observeOn(AndroidSchedulers.mainThread())
                .doOnSubscribe(d -> timer = d)
                .subscribe(new RxCallback<Long>() {
                    @Override
                    public void onSuccess(@Nullable Long aLong) {
                        MainActivity.start(getApplicationContext(), url);
                        finish();
                    }
                });
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Disposing here stops the delayed start of MainActivity if this screen is destroyed
        // first.
        if (timer != null) timer.dispose();
    }
}
