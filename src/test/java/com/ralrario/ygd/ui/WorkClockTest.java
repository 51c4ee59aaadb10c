/*
 * Opens WorkClockActivity from MainActivity's JS bridge with a target id and position, after
 * setting the server clock, the device position and the day's visits. It then reads the screen
 * text and toasts. Visits are recorded straight through the API beforehand. Results are checked
 * both on screen and through getWorkClockStatus from the same service.
 */
package com.ralrario.ygd.ui;

import static com.ralrario.ygd.ui.ShopClockTest.js;
import static com.ralrario.ygd.ui.ShopClockTest.main;
import static com.ralrario.ygd.ui.ShopClockTest.north;
import static com.ralrario.ygd.ui.ShopClockTest.press;
import static com.ralrario.ygd.ui.ShopClockTest.shoot;
import static com.ralrario.ygd.ui.StaffClockTest.at;
import static com.ralrario.ygd.ui.StaffClockTest.wifi;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.ralrario.ygd.AppTest;
import com.ralrario.ygd.R;
import com.ralrario.ygd.api.RetrofitClient;
import com.ralrario.ygd.ui.XCActivity.MainActivity;
import com.ralrario.ygd.ui.XCActivity.WebViewMapActivity;
import com.ralrario.ygd.ui.XCActivity.WorkClockActivity;

import org.junit.Test;

/** Clock-off after the day's visits (WorkClockActivity). */
public class WorkClockTest extends AppTest {

    @Test
    public void clockOffAfterVisitsSendsPhoto() throws Exception {
        login();
        // The case that shows a normal clock-off is 18:30 on the server clock, with both merchants
        // visited and the device placed on the target.
        server.setClock(at(18, 30));
        visit(101, "117.229", "31.815");
        visit(102, "117.236", "31.822");
        locateAt(31.815, 117.229);
        js(main(app)).go_off_work("{\"id\":101,\"lng\":117.229,\"lat\":31.815}");
        WorkClockActivity a = next(WorkClockActivity.class);
        assertTrue(texts(a).contains("可正常打卡"));
        // shoot takes the photo through the clock button. Success is marked by all of these
        // together: the activity finishing, the toast, is_clock 1, and one upload under /pics/.
        shoot(a, a.findViewById(R.id.clock_click));
        waitFor(a::isFinishing);
        assertEquals("打卡成功", toast());
        assertEquals(1, RetrofitClient.getService().getWorkClockStatus().blockingFirst().data.getIs_clock());
        waitFor(() -> server.getUploads().size() == 1);
        assertTrue(server.getUploads().keySet().toString().contains("/pics/"));
    }

    /** Exactly metre away is out of range; in range, visits left or an early hour lead to the approval page. */
    @Test
    public void rangeAndStatusBranches() throws Exception {
        login();
        wifi(app, "aa:bb:cc:dd:ee:ff");
        server.setClock(at(10, 0));
        // Places the device 300 m north of the target; the label reports this as 300.0 m and the
        // button refuses.
        locateAt(north(31.808, 117.225, 300), 117.225);
        MainActivity main = main(app);
        js(main).warehouse_off_work("{\"id\":201,\"lng\":117.225,\"lat\":31.808}");
        WorkClockActivity a = next(WorkClockActivity.class);
        assertTrue(texts(a).contains("超过打卡距离（300.0米）点击重新定位"));
        a.findViewById(R.id.clock_click).performClick();
        assertEquals("不在打卡范围", toast());

        locateAt(31.808, 117.225);
        // Tapping the text relocates, as its label offers. Once the fix is on the target, the
        // screen shows the count of visits left, which is two with none recorded.
        a.findViewById(R.id.clock_text).performClick();
        settle();
        assertTrue(texts(a).contains("还剩2个商家需要拜访"));
        // The clock id from the status, the logged-in user id and the Wi-Fi MAC set above all end
        // up in the approval route.
        int clockId = RetrofitClient.getService().getWorkClockStatus().blockingFirst().data.getClock_id();
        a.findViewById(R.id.clock_click).performClick();
        settle();
        assertTrue(texts(a).contains("当天任务未完成，是否申请提前下班？"));
        press(a, "确定");
        assertEquals("approval/approval/clock_approval_add?user_id=1&type_value=2&is_task=1&type_id=" + clockId
                + "&wifi_identifying=aa:bb:cc:dd:ee:ff", next(WebViewMapActivity.class).getIntent().getStringExtra("data"));

        visit(101, "117.229", "31.815");
        visit(102, "117.236", "31.822");
        // With both visits now recorded, the same MainActivity opens a fresh screen. At 10:00 it
        // reports the hour as too early and asks the early-leave question in its task-done
        // wording.
        js(main).warehouse_off_work("{\"id\":201,\"lng\":117.225,\"lat\":31.808}");
        WorkClockActivity b = next(WorkClockActivity.class);
        assertTrue(texts(b).contains("未到打卡时间"));
        b.findViewById(R.id.clock_click).performClick();
        settle();
        assertTrue(texts(b).contains("当天任务已完成，是否申请提前下班？"));
    }

    /**
     * Records a visit straight through the API and blocks until it answers, so the record exists
     * before the screen asks for status.
     */
    private static void visit(int merchant, String lng, String lat) {
        RetrofitClient.getService().ClickClock(merchant, "拜访", "安徽省", "合肥市", "蜀山区", "", lng, lat,
                "a.jpg", "b.jpg").blockingFirst();
    }
}
