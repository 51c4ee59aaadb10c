/*
 * Drives the MyJS object that MainActivity's WebView registers as js, calling its handlers as the
 * H5 page would. It checks their effects: stored login data, started activities and their extras,
 * toasts and dialogs, and the javascript: URLs loaded back into the page. js() sets a location,
 * builds MainActivity with an empty urlStr, drains the activities that started on their own and
 * takes the interface from the WebView shadow. Results that come back later are read from the last
 * loaded URL, and arg() decodes that URL's argument.
 */
package com.ralrario.ygd.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.net.wifi.ScanResult;
import android.net.wifi.WifiManager;
import android.webkit.WebView;

import com.blankj.utilcode.util.FileIOUtils;
import com.blankj.utilcode.util.FileUtils;
import com.blankj.utilcode.util.GsonUtils;
import com.ralrario.ygd.AppTest;
import com.ralrario.ygd.R;
import com.ralrario.ygd.bean.LoginData;
import com.ralrario.ygd.ui.XCActivity.DynamicActivity;
import com.ralrario.ygd.ui.XCActivity.LaedActivity;
import com.ralrario.ygd.ui.XCActivity.LoginActivity;
import com.ralrario.ygd.ui.XCActivity.MainActivity;
import com.ralrario.ygd.ui.XCActivity.MapActivity;
import com.ralrario.ygd.ui.XCActivity.MapSelectActivity;
import com.ralrario.ygd.ui.XCActivity.ShopClockActivity;
import com.ralrario.ygd.ui.XCActivity.StaffWorkClockTabBarActivity;
import com.ralrario.ygd.ui.XCActivity.WorkClockActivity;
import com.ralrario.ygd.ui.widget.MyJS;
import com.ralrario.ygd.utils.Constant;
import com.ralrario.ygd.utils.SPManager;

import org.junit.Test;
import org.robolectric.Robolectric;

import java.util.Collections;

/** The bridge handlers as the H5 page calls them on a running MainActivity. */
public class JsBridgeTest extends AppTest {
    /**
     * Set by js(), so page() and any test that reads main must call js() first.
     */
    private MainActivity main;

    private MyJS js() {
        locateAt(31.8206, 117.2272);
        main = Robolectric.buildActivity(MainActivity.class,
                new Intent(app, MainActivity.class).putExtra("urlStr", "")).setup().get();
        settle();
        while (shadowOf(app).getNextStartedActivity() != null) ;
        // The loop above drains every activity MainActivity opened on start, so started() later
        // sees only what a handler opened; the handler object is then fetched under the name js.
        return (MyJS) shadowOf((WebView) main.findViewById(R.id.webView)).getJavascriptInterface("js");
    }

    private String page() {
        return shadowOf((WebView) main.findViewById(R.id.webView)).getLastLoadedUrl();
    }

    /** The string a javascript:f("...") call hands the page. */
    private String arg() {
        // The argument lies between the first ( and the final ) and is a JSON string literal,
        // which Gson decodes; for example, javascript:f("a\"b") gives a"b.
        return GsonUtils.fromJson(page().substring(page().indexOf('(') + 1, page().length() - 1), String.class);
    }

    private Intent started(Class<?> cls) {
        // Pops the next start and checks its class, so the calls must follow the order in which
        // the handlers ran.
        Intent i = shadowOf(app).getNextStartedActivity();
        assertEquals(cls.getName(), i.getComponent().getClassName());
        return i;
    }

    @Test
    public void session() {
        LoginData first = login();
        MyJS js = js();
        // getToken answers the stored login data serialized as JSON.
        assertEquals(GsonUtils.toJson(SPManager.getLoginData()), js.getToken(""));

        js.refreshToken("");
        // refreshToken finishes later, so the test waits until the stored token changes.
        waitFor(() -> !first.getToken().equals(SPManager.getLoginData().getToken()));
        String fresh = SPManager.getLoginData().getToken();
        assertNotEquals(first.getToken(), fresh);
        // The new token is also pushed to the page through refreshTokenMethod.
        assertTrue(page(), page().startsWith("javascript:refreshTokenMethod(") && page().contains(fresh));

        // updateToken replaces the stored data from the page's JSON at once.
        js.updateToken("{\"token\":\"h5token\",\"id\":1}");
        assertEquals("h5token", SPManager.getLoginData().getToken());

        js.goLogin("");
        started(LoginActivity.class);
        // goLogin only opens the login screen. logout also clears the login, finishes
        // MainActivity, and starts LoginActivity with CLEAR_TASK.
        js.logout("");
        assertNull(SPManager.getLoginData());
        assertTrue(main.isFinishing());
        assertTrue((started(LoginActivity.class).getFlags() & Intent.FLAG_ACTIVITY_CLEAR_TASK) != 0);

        while (shadowOf(app).getNextStartedActivity() != null) ;
        // After the drain, the only start left is the one from getToken: with no login it answers
        // null and opens LoginActivity.
        assertNull(js.getToken(""));
        started(LoginActivity.class);
    }

    @Test
    public void nativeScreens() {
        login();
        MyJS js = js();
        // Each handler reads its JSON and passes the fields on as extras; here those are id, type
        // and title.
        js.goTheaterMap("{\"id\":11,\"type\":\"1\",\"title\":\"一号影院\"}");
        Intent i = started(MapActivity.class);
        assertEquals(11, i.getIntExtra("id", 0));
        assertEquals("1", i.getStringExtra("type"));
        assertEquals("一号影院", i.getStringExtra("title"));

        // layer_id arrives as the id extra, and lat and lng stay strings.
        js.goSearchMap("{\"layer_id\":2,\"lat\":\"31.81\",\"lng\":\"117.22\"}");
        i = started(MapSelectActivity.class);
        assertEquals(2, i.getIntExtra("id", 0));
        assertEquals("31.81", i.getStringExtra("lat"));
        assertEquals("117.22", i.getStringExtra("lng"));

        // A shop clock-in gets type 0 and numeric coordinates; gowarehouse reuses
        // ShopClockActivity with type 1 and maps id to merchant_id.
        js.goShopClock("{\"merchant_id\":101,\"lng\":117.229,\"lat\":31.815}");
        i = started(ShopClockActivity.class);
        assertEquals(101, i.getIntExtra("merchant_id", 0));
        assertEquals(0, i.getIntExtra("type", -1));
        assertEquals(117.229, i.getDoubleExtra("lng", 0), 0);
        assertEquals(31.815, i.getDoubleExtra("lat", 0), 0);

        js.gowarehouse("{\"id\":201,\"lng\":117.225,\"lat\":31.808}");
        i = started(ShopClockActivity.class);
        assertEquals(201, i.getIntExtra("merchant_id", 0));
        assertEquals(1, i.getIntExtra("type", -1));

        // Clocking off uses WorkClockActivity, with type 2 for a warehouse and type 1 for a shop.
        js.warehouse_off_work("{\"id\":201,\"lng\":117.225,\"lat\":31.808}");
        i = started(WorkClockActivity.class);
        assertEquals(201, i.getIntExtra("merchant_id", 0));
        assertEquals(2, i.getIntExtra("type", -1));
        assertEquals(31.808, i.getDoubleExtra("lat", 0), 0);

        js.go_off_work("{\"id\":101,\"lng\":117.229,\"lat\":31.815}");
        i = started(WorkClockActivity.class);
        assertEquals(101, i.getIntExtra("merchant_id", 0));
        assertEquals(1, i.getIntExtra("type", -1));

        js.workClockStore("");
        started(StaffWorkClockTabBarActivity.class);
        // goLead and goDynamic take their number as a plain string and pass it on as an int extra.
        js.goLead("7");
        assertEquals(7, started(LaedActivity.class).getIntExtra("id", 0));
        js.goDynamic("2");
        assertEquals(2, started(DynamicActivity.class).getIntExtra("type", 0));
    }

    @Test
    public void device() {
        login();
        MyJS js = js();
        // goTel opens the dialer with the number filled in, using ACTION_DIAL.
        js.goTel("13800000002");
        Intent i = shadowOf(app).getNextStartedActivity();
        assertEquals(Intent.ACTION_DIAL, i.getAction());
        assertEquals("tel:13800000002", i.getDataString());

        // Without lat and lng, the handler only shows an error toast.
        js.openMapApp("{\"address\":\"影院\"}");
        assertEquals("定位数据错误！请重试", toast());
        // With coordinates, it lists three map apps, each marked as not installed on the test
        // device.
        js.openMapApp("{\"lat\":31.815,\"lng\":117.229,\"address\":\"影院\"}");
        settle();
        String menu = texts(main);
        assertTrue(menu, menu.contains("高德地图（未安装）") && menu.contains("百度地图（未安装）")
                && menu.contains("腾讯地图（未安装）"));

        // The location comes back through getLocationMethod. It carries the coordinates from
        // locateAt as strings, plus the geocoder's city and district.
        js.getLocation("");
        waitFor(() -> page().startsWith("javascript:getLocationMethod"));
        assertTrue(page(), arg().contains("\"lat\":\"31.8206\"") && arg().contains("\"lng\":\"117.2272\"")
                && arg().contains("合肥市") && arg().contains("蜀山区"));

        WifiManager wifi = (WifiManager) app.getSystemService(Context.WIFI_SERVICE);
        ScanResult r = new ScanResult();
        r.SSID = "office";
        r.BSSID = "3c:46:d8:12:5a:01";
        // A single scan result is set; its BSSID must reach the page through getWifiListCall.
        shadowOf(wifi).setScanResults(Collections.singletonList(r));
        js.getWifiList("");
        settle();
        assertTrue(page(), page().startsWith("javascript:getWifiListCall(") && page().contains("3c:46:d8:12:5a:01"));
        // An apostrophe in the SSID must survive into the decoded JSON argument.
        r.SSID = "Lee's office";
        js.getWifiList("");
        settle();
        assertTrue(page(), arg().contains("\"SSID\":\"Lee's office\""));
    }

    @Test
    public void h5Version() {
        // With the H5 folder deleted, the test waits for the page to load from that folder and for
        // the stored version to become 2.
        FileUtils.delete(Constant.H5Path);
        login();
        MyJS js = js();
        waitFor(() -> page().startsWith("file:///" + Constant.H5Path));
        assertEquals(2, SPManager.getH5VersinV());
        // The answers follow the version file and the stored version: writing version 1 to the
        // file turns the answer to 0, and updateH5LatestVersion brings it back to 1.
        assertEquals(1, js.checkH5LatestVersion(""));

        FileIOUtils.writeFileFromString(Constant.H5Path_V, "{\"version\":1}");
        assertEquals(0, js.checkH5LatestVersion(""));
        js.updateH5LatestVersion("");
        waitFor(() -> js.checkH5LatestVersion("") == 1);
        assertEquals(1, js.checkH5LatestVersion(""));

        FileUtils.delete(Constant.H5Path_V);
        assertEquals(0, js.checkH5LatestVersion(""));
        // With the file gone, lowering the stored version to 1 turns the answer back to 1.
        SPManager.setH5Versin("1");
        assertEquals(1, js.checkH5LatestVersion(""));
    }

    @Test
    public void settings() {
        login();
        MyJS js = js();
        js.switchNotificationSound("off");
        // The sound setting comes back wrapped as {"t": value}.
        assertEquals("{\"t\":\"off\"}", js.getSwitchNotificationSound(""));
        js.switchNotificationSound("on");
        assertEquals("{\"t\":\"on\"}", js.getSwitchNotificationSound(""));
        SPManager.setStartWebsoc(false);
        // startSend turns the stored send flag back on.
        js.startSend("");
        assertTrue(SPManager.getStartWebsoc());
    }
}
