/*
 * Tests the shared request path: an Observable of BaseBean, composed with NetworkTransformer on a
 * LoginActivity and subscribed with an RxCallback. Code 200 with null data must still reach
 * onSuccess, as null. With no active network the source must never be subscribed, and only one
 * offline dialog may show however many requests fail, though it must reappear after being
 * dismissed. Each kind of failure must map to its own on-screen text through showError, and
 * onFinish must run after failures and after empty successes.
 */
package com.ralrario.ygd.api;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.net.ConnectivityManager;
import android.view.View;
import android.widget.TextView;

import com.google.gson.JsonParseException;
import com.ralrario.ygd.AppTest;
import com.ralrario.ygd.R;
import com.ralrario.ygd.api.network.BaseBean;
import com.ralrario.ygd.api.network.NetworkTransformer;
import com.ralrario.ygd.api.network.RxCallback;
import com.ralrario.ygd.ui.XCActivity.LoginActivity;
import com.ralrario.ygd.utils.SPManager;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowLooper;

import java.net.SocketTimeoutException;
import java.net.UnknownHostException;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.atomic.AtomicInteger;

import io.reactivex.rxjava3.core.Observable;

/** The rules every request rests on: NetworkTransformer + RxCallback, and BaseActivity.showError. */
public class NetworkTest extends AppTest {

    private LoginActivity screen() {
        SPManager.setIsShowGuide(false);
        return Robolectric.buildActivity(LoginActivity.class).setup().get();
    }

    private static void request(LoginActivity a, Observable<BaseBean<String>> call, List<String> got) {
        call.compose(new NetworkTransformer<>(a)).subscribe(new RxCallback<String>() {
            @Override
            public void onSuccess(String s) {
                // String.valueOf turns a null result into the text null, which is how the
                // empty-data case is recorded.
                got.add(String.valueOf(s));
            }
        });
    }

    @Test
    public void nullDataIsSuccessAndNoNetworkSendsNothing() {
        LoginActivity a = screen();
        BaseBean<String> empty = new BaseBean<>();
        empty.code = 200;
        List<String> got = new ArrayList<>();
        request(a, Observable.just(empty), got);
        waitFor(() -> !got.isEmpty());
        // [null] is the list holding that single recorded null.
        assertEquals("[null]", got.toString());
        assertFalse(texts(a).contains("RxJava2"));

        ConnectivityManager cm = (ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE);
        // With no active network info, the device counts as offline.
        shadowOf(cm).setActiveNetworkInfo(null);
        AtomicInteger sent = new AtomicInteger();
        // fromCallable increments the counter on each subscription, so sent shows whether the
        // transformer ever subscribed upstream.
        Observable<BaseBean<String>> call = Observable.fromCallable(() -> {
            sent.incrementAndGet();
            return empty;
        });
        request(a, call, got);
        request(a, call, got);
        settle();
        assertEquals(0, sent.get());
        // got still holds only the first result, so the offline requests never reached onSuccess.
        assertEquals(1, got.size());
        String hint = "当前网络不可用，请检查网络设置";
        // Splitting on the hint with limit -1 gives two parts when the hint occurs exactly once,
        // so two offline requests produced a single dialog.
        assertEquals(2, texts(a).split(hint, -1).length);
        // After dismissal the hint is gone, and a new offline request must show it again.
        click(a, "取消");
        assertFalse(texts(a).contains(hint));
        request(a, call, got);
        settle();
        assertTrue(texts(a).contains(hint));
        click(a, "取消");
    }

    @Test
    public void errorsShowTheirTexts() {
        // Nothing listens on port 1 of localhost, so the login request fails to connect.
        System.setProperty("ygd.api", "http://127.0.0.1:1/");
        LoginActivity a = screen();
        ((TextView) a.findViewById(R.id.etPhone)).setText("13800000001");
        ((TextView) a.findViewById(R.id.etPwd)).setText("123456");
        a.findViewById(R.id.tvLogin).performClick();
        settle();
        assertTrue(texts(a).contains("连接服务器失败"));
        // A failed login stores no login data.
        assertNull(SPManager.getLoginData());

        // Each exception type maps to its own text. An IllegalStateException shows its own
        // message, and an empty message falls back to the unknown-error text.
        Object[][] cases = {{new UnknownHostException("api.example"), "请求服务器失败"},
                {new SocketTimeoutException("timeout"), "连接超时，请稍后重试"},
                {new JsonParseException("<html>"), "数据解析失败"},
                {new IllegalStateException("服务器维护中"), "服务器维护中"},
                {new IllegalStateException(""), "未知错误！"}};
        for (Object[] c : cases) {
            a.showError((Throwable) c[0]);
            // The dialog from showError is only drawn after the main looper runs.
            ShadowLooper.idleMainLooper();
            assertTrue(c[1] + "", texts(a).contains((String) c[1]));
        }
    }

    /** onFinish follows a failure too, and follows onSuccess(null) for empty data. */
    @Test
    public void failedOrEmptyRequestsStillFinish() {
        LoginActivity a = screen();
        List<String> got = new ArrayList<>();
        RxCallback<String> callback = new RxCallback<String>() {
            @Override
            public void onSuccess(String s) {
                got.add("success " + s);
            }

            @Override
            public void onFinish() {
                got.add("finish");
            }
        };
        Observable.<BaseBean<String>>error(new SocketTimeoutException("timeout")).compose(new NetworkTransformer<>(a)).subscribe(callback);
        // The failure adds finish alone, with no success before it.
        waitFor(() -> got.size() == 1);
        BaseBean<String> empty = new BaseBean<>();
        empty.code = 200;
        Observable.just(empty).compose(new NetworkTransformer<>(a)).subscribe(callback);
        // The empty success then adds two more entries, success followed by finish.
        waitFor(() -> got.size() == 3);
        assertEquals("[finish, success null, finish]", got.toString());
    }

    private static void click(LoginActivity a, String label) {
        ArrayList<View> found = new ArrayList<>();
        // findViewsWithText searches the whole decor view, dialogs included; the first match is
        // clicked, and settle lets the dismissal run.
        a.getWindow().getDecorView().findViewsWithText(found, label, View.FIND_VIEWS_WITH_TEXT);
        found.get(0).performClick();
        settle();
    }
}
