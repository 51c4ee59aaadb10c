/*
 * Covers staff office clock-in and clock-out on StaffWorkClockTabBarActivity, opened through the
 * bridge's workClockStore. The test fixes the server's clock with setClock, the device's Wi-Fi
 * BSSID with wifi() and the location with locateAt(). Those three decide whether the page offers
 * clock-in or clock-out, whether the Wi-Fi note shows, and whether the fix is in range. The shell
 * and the bridge come from ShopClockTest's helpers, and north() places the fix an exact distance
 * from an office.
 */
package com.ralrario.ygd.ui;

import static com.ralrario.ygd.ui.ShopClockTest.js;
import static com.ralrario.ygd.ui.ShopClockTest.main;
import static com.ralrario.ygd.ui.ShopClockTest.north;
import static com.ralrario.ygd.ui.ShopClockTest.press;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Context;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.view.View;
import android.webkit.WebView;

import androidx.fragment.app.Fragment;

import com.ralrario.ygd.AppTest;
import com.ralrario.ygd.R;
import com.ralrario.ygd.api.RetrofitClient;
import com.ralrario.ygd.ui.XCActivity.MainActivity;
import com.ralrario.ygd.ui.XCActivity.StaffWorkClockTabBarActivity;
import com.ralrario.ygd.ui.XCActivity.WebViewMapActivity;
import com.ralrario.ygd.ui.fragment.StaffWorkClockStatFragment;

import org.junit.Test;
import org.robolectric.shadows.ShadowWifiInfo;

import java.time.Clock;
import java.time.LocalDate;
import java.time.ZoneId;

/** Staff office clock in / out (StaffWorkClockTabBarActivity). */
public class StaffClockTest extends AppTest {

    @Test
    public void officeClockInThenOut() {
        login();
        // With this BSSID the Wi-Fi note stays hidden; the second test uses another BSSID and the
        // note shows.
        wifi(app, "3c:46:d8:12:5a:01");
        server.setClock(at(9, 0));
        locateAt(31.8206, 117.2272);
        MainActivity main = main(app);
        js(main).workClockStore("");
        StaffWorkClockTabBarActivity a = next(StaffWorkClockTabBarActivity.class);
        assertTrue(texts(a).contains("上班打卡\n"));
        assertEquals(View.GONE, a.findViewById(R.id.wifiTypeTv).getVisibility());
        a.findViewById(R.id.tj_ll).performClick();
        Fragment stat = a.getSupportFragmentManager().getFragments().get(1);
        assertTrue(stat instanceof StaffWorkClockStatFragment);
        String url = shadowOf((WebView) stat.getView().findViewById(R.id.webView)).getLastLoadedUrl();
        // The stat tab loads the off-work page for user 0 with active=1.
        assertTrue(url, url.endsWith("/user/user_clockin/get_off_work?user_id=0&active=1"));
        a.findViewById(R.id.clock_click).performClick();
        waitFor(a::isFinishing);
        assertEquals("上班打卡成功！", toast());

        // At 18:30 the same entry offers clock-out instead of clock-in.
        server.setClock(at(18, 30));
        js(main).workClockStore("");
        StaffWorkClockTabBarActivity b = next(StaffWorkClockTabBarActivity.class);
        assertTrue(texts(b).contains("下班打卡\n"));
        b.findViewById(R.id.clock_click).performClick();
        waitFor(b::isFinishing);
        assertEquals("下班打卡成功！", toast());
    }

    /** Exactly office_metre away is out; either office counts; before closing time (104) leave asks approval. */
    @Test
    public void officeRangeAndEarlyLeave() {
        login();
        wifi(app, "aa:bb:cc:dd:ee:ff");
        server.setClock(at(9, 0));
        // Exactly 200 m from the first office counts as out of range.
        locateAt(north(31.8206, 117.2272, 200), 117.2272);
        MainActivity main = main(app);
        js(main).workClockStore("");
        StaffWorkClockTabBarActivity a = next(StaffWorkClockTabBarActivity.class);
        assertTrue(texts(a).contains("（不在打卡范围内）"));
        assertEquals(View.VISIBLE, a.findViewById(R.id.wifiTypeTv).getVisibility());
        a.findViewById(R.id.clock_click).performClick();
        settle();
        assertTrue(texts(a).contains("请在规定范围内打卡！"));
        press(a, "确定");

        // This fix lies at the other office, and re_loc refreshes the location so the range check
        // passes.
        locateAt(31.7990, 117.2901);
        a.findViewById(R.id.re_loc).performClick();
        settle();
        assertFalse(texts(a).contains("（不在打卡范围内）"));
        a.findViewById(R.id.clock_click).performClick();
        waitFor(a::isFinishing);
        assertEquals("上班打卡成功！", toast());

        server.setClock(at(10, 0));
        js(main).workClockStore("");
        StaffWorkClockTabBarActivity b = next(StaffWorkClockTabBarActivity.class);
        // The open clock record's id is read from the API to build the expected approval route.
        int clockId = RetrofitClient.getService().getOffWorkStore("").blockingFirst().data.getStatus().getClock_id();
        b.findViewById(R.id.clock_click).performClick();
        settle();
        assertTrue(texts(b).contains("未到下班时间 是否提前下班！"));
        press(b, "确定");
        // The approval route carries the connected BSSID as wifi_identifying.
        assertEquals("approval/approval/clock_approval_add?user_id=1&type_value=2&is_task=2&type_id=" + clockId
                + "&wifi_identifying=aa:bb:cc:dd:ee:ff", next(WebViewMapActivity.class).getIntent().getStringExtra("data"));
    }

    /** The server's "now": today at h:m. */
    static Clock at(int h, int m) {
        // A fixed clock at today's date and h:m in the system zone; at(9, 0) means 09:00 today.
        return Clock.fixed(LocalDate.now().atTime(h, m).atZone(ZoneId.systemDefault()).toInstant(), ZoneId.systemDefault());
    }

    /** The device is connected to the Wi-Fi access point bssid. */
    static void wifi(Application app, String bssid) {
        // A shadow WifiInfo with the given BSSID becomes the WifiManager's connection info.
        WifiInfo info = ShadowWifiInfo.newInstance();
        shadowOf(info).setBSSID(bssid);
        shadowOf((WifiManager) app.getSystemService(Context.WIFI_SERVICE)).setConnectionInfo(info);
    }
}
