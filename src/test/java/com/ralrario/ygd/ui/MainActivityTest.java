/*
 * Exercises the H5 shell activity against the stub server. The first test follows the startup
 * chain: the web bundle is downloaded and loaded, push is registered and the background service
 * started, the update dialog downloads and installs an APK, EventBus codes are forwarded to page
 * JavaScript, and URL routing and the back key are checked. The second test shows that a stale
 * loginVersion forces a token refresh, and that an expired token ends the session. The third fakes
 * an older SDK to drive the storage-permission rationale that the update download needs. Every
 * test starts with login() because the shell needs a saved session.
 */
package com.ralrario.ygd.ui;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.view.KeyEvent;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.blankj.utilcode.util.FileIOUtils;
import com.blankj.utilcode.util.FileUtils;
import com.blankj.utilcode.util.UtilsTransActivity;
import com.ralrario.ygd.AppTest;
import com.ralrario.ygd.R;
import com.ralrario.ygd.api.BackService;
import com.ralrario.ygd.bean.LoginData;
import com.ralrario.ygd.ui.XCActivity.LoginActivity;
import com.ralrario.ygd.ui.XCActivity.MainActivity;
import com.ralrario.ygd.utils.Constant;
import com.ralrario.ygd.utils.EventBusUtils;
import com.ralrario.ygd.utils.SPManager;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

import java.io.File;

import stubserver.StubServer;

/** The H5 shell. */
public class MainActivityTest extends AppTest {

    /**
     * The empty urlStr extra matches what LoginActivity sends after a successful login.
     */
    private MainActivity open() {
        Intent intent = new Intent(app, MainActivity.class).putExtra("urlStr", "");
        return Robolectric.buildActivity(MainActivity.class, intent).setup().get();
    }

    @Test
    public void shellLoadsBundleAsksVersionRegistersPushAndForwardsEvents() throws Exception {
        login();
        // Deleting the unpacked bundle forces the shell to fetch it again. The later file check
        // then proves the page came from this download.
        FileUtils.delete(Constant.H5Path);
        // Blanking the device id shows that push registration, not an earlier test, set the value
        // compared below.
        Constant.deviceId = "";
        MainActivity a = open();
        WebView web = a.findViewById(R.id.webView);
        waitFor(() -> shadowOf(web).getLastLoadedUrl().startsWith("file:"));
        // The bundle is loaded from local storage at its hash root, "index.html#/".
        assertEquals("file:///" + Constant.H5Path + "index.html#/", shadowOf(web).getLastLoadedUrl());
        assertTrue(FileIOUtils.readFile2String(Constant.H5Path + "index.html").contains("员工工作台"));

        NotificationManager nm = (NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE);
        // Startup creates the notification channel "5555" and starts BackService as its background
        // service.
        assertNotNull(nm.getNotificationChannel("5555"));
        assertEquals(Constant.pushService.getDeviceId(), Constant.deviceId);
        assertEquals(BackService.class.getName(), shadowOf(app).getNextStartedService().getComponent().getClassName());

        // The version check returns a change log, which is shown in the update dialog.
        assertTrue(texts(a).contains("1. 新增动态发布\n2. 优化打卡定位"));
        a.getWindow().getDecorView().findViewById(R.id.rl_positive).performClick();
        // The download runs in the background, so the test waits until the install intent is
        // queued.
        waitFor(() -> shadowOf(app).peekNextStartedActivity() != null);
        Intent install = shadowOf(app).getNextStartedActivity();
        assertEquals("application/vnd.android.package-archive", install.getType());
        // The installed file must be byte-for-byte the APK the stub server serves, saved as
        // update.apk in the cache directory.
        assertArrayEquals(StubServer.class.getResourceAsStream("ygd.apk").readAllBytes(),
                FileIOUtils.readFile2BytesByStream(new File(a.getCacheDir(), "update.apk")));

        // The first back press, with no web history, shows only the exit prompt.
        a.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        assertEquals("再按一次退出", toast());
        EventBusUtils.post(1001, "{\"address\":\"东流路\"}");
        // Code 1001 passes its payload to goSearchMapMethod as a quoted JavaScript string, so the
        // inner quotes arrive escaped.
        assertEquals("javascript:goSearchMapMethod(\"{\\\"address\\\":\\\"东流路\\\"}\")", shadowOf(web).getLastLoadedUrl());
        EventBusUtils.post(1002, "");
        // Code 1002 ignores its empty payload and always calls goDynamicMethod with 111111.
        assertEquals("javascript:goDynamicMethod(111111)", shadowOf(web).getLastLoadedUrl());

        while (shadowOf(app).getNextStartedActivity() != null) ;
        WebViewClient client = shadowOf(web).getWebViewClient();
        client.shouldOverrideUrlLoading(web, "https://www.example.com/news");
        // A web URL outside the bundle is handed to another app through an intent whose data is
        // that URL.
        assertEquals("https://www.example.com/news", shadowOf(app).getNextStartedActivity().getDataString());
        client.shouldOverrideUrlLoading(web, "file://" + Constant.H5Path + "index.html#/user");
        // A file URL inside the bundle stays in the WebView and is loaded there.
        assertEquals("file://" + Constant.H5Path + "index.html#/user", shadowOf(web).getLastLoadedUrl());

        shadowOf(web).setCanGoBack(true);
        // Keys other than back are not consumed and do not touch the web history.
        assertFalse(a.onKeyDown(KeyEvent.KEYCODE_VOLUME_DOWN, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_VOLUME_DOWN)));
        assertEquals(0, shadowOf(web).getGoBackInvocations());
        a.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        // When the page has history, back navigates the WebView instead of prompting to exit.
        assertEquals(1, shadowOf(web).getGoBackInvocations());
    }

    @Test
    public void newAppVersionRefreshesTokenOrLogsOut() {
        LoginData old = login();
        // A loginVersion of 0 is older than the running app, so opening the shell refreshes the
        // token.
        SPManager.getSP().put("loginVersion", 0);
        open();
        settle();
        LoginData now = SPManager.getLoginData();
        assertNotEquals(old.getToken(), now.getToken());
        // A successful refresh keeps the user on the shell, so no activity is started.
        assertNull(shadowOf(app).getNextStartedActivity());

        // The refresh now fails with this token, which signs the user out.
        now.setToken("expired");
        SPManager.setLoginData(now);
        open();
        settle();
        assertTrue(ShadowToast.showedToast("登录已失效，请重新登录"));
        assertNull(SPManager.getLoginData());
        Intent next = shadowOf(app).getNextStartedActivity();
        assertEquals(LoginActivity.class.getName(), next.getComponent().getClassName());
        // The login screen is started with CLEAR_TASK, so no activity stays behind it.
        assertEquals(Intent.FLAG_ACTIVITY_CLEAR_TASK, next.getFlags() & Intent.FLAG_ACTIVITY_CLEAR_TASK);
    }

    /** Below Android 11, storage denied once before: the rationale's 暂不 ends the request as denied. */
    @Test
    public void storageRationaleEndsTheUpdateRequest() {
        login();
        MainActivity a = open();
        // Waits for the update dialog to show before pressing its button.
        waitFor(() -> texts(a).contains("优化打卡定位"));
        int sdk = Build.VERSION.SDK_INT;
        // The storage request only applies on older SDKs, so SDK_INT is faked as 29. The finally
        // block restores it so later tests see the real level.
        ReflectionHelpers.setStaticField(Build.VERSION.class, "SDK_INT", 29);
        try {
            shadowOf(app.getPackageManager()).setShouldShowRequestPermissionRationale(Manifest.permission.READ_EXTERNAL_STORAGE, true);
            a.getWindow().getDecorView().findViewById(R.id.rl_positive).performClick();
            Intent ask;
            // Skips queued starts until the utilcode permission host appears. If it never does,
            // ask becomes null and the test fails.
            do ask = shadowOf(app).getNextStartedActivity(); while (!UtilsTransActivity.class.getName().equals(ask.getComponent().getClassName()));
            // Building the host activity runs the request, which brings up the rationale dialog.
            Robolectric.buildActivity(UtilsTransActivity.class, ask).setup();
            ShopClockTest.press(a, "暂不");
            assertEquals("请打开外部存储权限！", toast());
        } finally {
            ReflectionHelpers.setStaticField(Build.VERSION.class, "SDK_INT", sdk);
        }
    }
}
