/*
 * Drives WebViewMapActivity as its H5 page would. Each test logs in, opens the activity on a
 * route, then acts either through back presses or by calling the JS bridge object directly.
 * EventBus codes posted on close are caught by a registered Codes collector. Token results are
 * read back from SPManager and from the last URL the WebView loaded.
 */
package com.ralrario.ygd.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.webkit.WebView;

import com.ralrario.ygd.AppTest;
import com.ralrario.ygd.R;
import com.ralrario.ygd.bean.EventBusBean;
import com.ralrario.ygd.bean.LoginData;
import com.ralrario.ygd.ui.XCActivity.LoginActivity;
import com.ralrario.ygd.ui.XCActivity.WebViewMapActivity;
import com.ralrario.ygd.ui.widget.MyJS;
import com.ralrario.ygd.utils.SPManager;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.junit.Test;
import org.robolectric.Robolectric;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/** The H5 sub-page, its back rule with the refresh code, and its token refresh. */
public class WebViewMapTest extends AppTest {

    /**
     * Records the code of every EventBusBean posted while it is registered, in arrival order. The
     * test registers it inside a try and unregisters it in finally, because the default EventBus
     * outlives a single test.
     */
    public static class Codes {
        final List<Integer> got = new ArrayList<>();

        @Subscribe
        public void on(EventBusBean e) {
            got.add(e.getCode());
        }
    }

    private WebViewMapActivity open(String route) {
        // A bare Robolectric activity acts as the caller; next then picks up the
        // WebViewMapActivity that start launched.
        WebViewMapActivity.start(Robolectric.buildActivity(Activity.class).setup().get(), route);
        return next(WebViewMapActivity.class);
    }

    private static WebView web(WebViewMapActivity a) {
        return a.findViewById(R.id.webView);
    }

    private static MyJS js(WebViewMapActivity a) {
        // This is the bridge registered under the name "js"; calling its methods here stands in
        // for script on the page calling them.
        return (MyJS) shadowOf(web(a)).getJavascriptInterface("js");
    }

    @Test
    public void opensRouteAndPostsRefreshCodeWhenClosed() {
        login();
        WebViewMapActivity a = open("merchant/merchant/index?theater_id=11&type=1");
        assertEquals("http://h5.example/merchant/merchant/index?theater_id=11&type=1", shadowOf(web(a)).getLastLoadedUrl());
        Codes codes = new Codes();
        EventBus.getDefault().register(codes);
        try {
            // Two history entries leave one page to go back to. So the WebView takes the first
            // back press, and only the second one closes the activity.
            shadowOf(web(a)).pushEntryToHistory("http://h5.example/merchant/merchant/index?theater_id=11&type=1");
            shadowOf(web(a)).pushEntryToHistory("http://h5.example/merchant/merchant/add");
            a.onBackPressed();
            assertEquals(1, shadowOf(web(a)).getGoBackInvocations());
            assertFalse(a.isFinishing());
            a.onBackPressed();
            assertTrue(a.isFinishing());
            // A plain close posts code 0, once.
            assertEquals(Arrays.asList(0), codes.got);

            WebViewMapActivity b = open("road/theater_layer_road/theater_road?theater_id=11&type=1");
            js(b).refreshMap("");
            // refreshMap followed by goBack adds only 1007 to the list, with no further 0.
            js(b).goBack("");
            assertTrue(b.isFinishing());
            assertEquals(Arrays.asList(0, 1007), codes.got);

            WebViewMapActivity c = open("user/index");
            js(c).uploadImg("");
            assertEquals("com.luck.picture.lib.basic.PictureSelectorSupporterActivity",
                    shadowOf(app).getNextStartedActivity().getComponent().getClassName());
        } finally {
            EventBus.getDefault().unregister(codes);
        }
    }

    @Test
    public void tokenRefreshStoresNewTokenOrLogsOut() {
        LoginData first = login();
        WebViewMapActivity a = open("user/index");
        js(a).refreshToken("");
        waitFor(() -> !first.getToken().equals(SPManager.getLoginData().getToken()));
        String fresh = SPManager.getLoginData().getToken();
        String page = shadowOf(web(a)).getLastLoadedUrl();
        // The fresh token reaches the page as a javascript: URL that calls refreshTokenMethod with
        // it.
        assertTrue(page, page.startsWith("javascript:refreshTokenMethod(") && page.contains(fresh));

        // updateToken stores a login whose token is "expired". The refresh that follows ends with
        // the stored login cleared, the toast shown and LoginActivity started.
        js(a).updateToken("{\"token\":\"expired\",\"id\":1}");
        js(a).refreshToken("");
        waitFor(() -> SPManager.getLoginData() == null);
        assertNull(SPManager.getLoginData());
        assertEquals("登录已失效，请重新登录", toast());
        assertEquals(LoginActivity.class.getName(), shadowOf(app).getNextStartedActivity().getComponent().getClassName());
    }
}
