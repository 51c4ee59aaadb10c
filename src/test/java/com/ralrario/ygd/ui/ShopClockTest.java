/*
 * Covers shop and warehouse clock-in on ShopClockActivity, opened through the bridge or
 * ShopClockActivity.start after login() and locateAt(). The range check and the city use the
 * location fix. Photos are taken through a faked camera answer (shoot), and submit runs its checks
 * in a fixed order. Finally the visit and the uploads recorded by the StubApi server are
 * inspected. The helpers below are shared with StaffClockTest: main() opens the shell with its own
 * started activities drained, js() reaches the bridge, north() places the device an exact distance
 * away, and press() clicks visible dialog text.
 */
package com.ralrario.ygd.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.ResolveInfo;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.net.Uri;
import android.provider.MediaStore;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;
import androidx.recyclerview.widget.RecyclerView;

import com.amap.api.maps.AMapUtils;
import com.amap.api.maps.model.LatLng;
import com.blankj.utilcode.util.UtilsTransActivity;
import com.ralrario.ygd.AppTest;
import com.ralrario.ygd.R;
import com.ralrario.ygd.api.RetrofitClient;
import com.ralrario.ygd.ui.XCActivity.MainActivity;
import com.ralrario.ygd.ui.XCActivity.ShopClockActivity;
import com.ralrario.ygd.ui.widget.MyJS;
import com.luck.picture.lib.PictureOnlyCameraFragment;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowLooper;

import java.io.File;
import java.io.FileOutputStream;

import stubserver.StubApi;

/** Customer and warehouse clock-in (ShopClockActivity). */
public class ShopClockTest extends AppTest {

    @Test
    public void customerClockInUploadsPhotosAndRecordsVisit() throws Exception {
        login();
        locateAt(31.815, 117.229);
        // Merchant 101 sits at the device fix, so the page opens inside the clock-in range.
        js(main(app)).goShopClock("{\"merchant_id\":101,\"lng\":117.229,\"lat\":31.815}");
        ShopClockActivity a = next(ShopClockActivity.class);
        assertTrue(texts(a).contains("已进入打卡范围"));
        ((TextView) a.findViewById(R.id.deal_num_end)).setText("补货两箱");
        // One photo goes in the grid and is posted as img; the other is the mileage photo, posted
        // as km_graph.
        shoot(a, addCell(a));
        shoot(a, a.findViewById(R.id.upload_car));
        a.findViewById(R.id.submit).performClick();
        waitFor(a::isFinishing);
        assertEquals("打卡成功", toast());
        StubApi.Visit v = server.getVisits().get(0);
        assertEquals(101, v.targetId);
        assertEquals("补货两箱", v.form.get("deal_num"));
        // The city comes from reverse geocoding the fix.
        assertEquals("合肥市", v.form.get("city"));
        // Uploads can finish after the visit is posted, so the test waits for both before matching
        // keys.
        waitFor(() -> server.getUploads().size() == 2);
        assertUploaded(server.getUploads().keySet().toString(), v.form.get("img"), v.form.get("km_graph"));
    }

    /** Submit checks in order, the strict range limit (exactly metre is out) and the warehouse post. */
    @Test
    public void warehouseClockChecksTextMileageRangeAndPhotos() throws Exception {
        login();
        // north() puts the device at a computed distance of exactly 300 m. The limit is strict, so
        // the page reports it as out of range.
        locateAt(north(31.808, 117.225, 300), 117.225);
        ShopClockActivity.start(main(app), 117.225, 31.808, 201, 1);
        ShopClockActivity a = next(ShopClockActivity.class);
        TextView submit = a.findViewById(R.id.submit);
        // The button shows the distance instead of its normal label while out of range.
        assertEquals("无法发布动态距离（300.0）米", submit.getText().toString());
        assertTrue(texts(a).contains("请打开手机WiFi和移动数据再试"));
        press(a, "确定");
        // Submit checks run in a fixed order: content, then mileage photo, then range, and the
        // grid photo only once in range.
        submit.performClick();
        assertEquals("请输入打卡内容", toast());
        ((TextView) a.findViewById(R.id.deal_num_end)).setText("仓库盘点");
        submit.performClick();
        assertEquals("请上传里程图", toast());
        shoot(a, a.findViewById(R.id.upload_car));
        submit.performClick();
        assertEquals("不在打卡范围", toast());

        double lat = north(31.808, 117.225, 299);
        locateAt(lat, 117.225);
        // Clicking province asks for a new fix, which now lies 299 m away and inside the range.
        a.findViewById(R.id.province).performClick();
        settle();
        assertEquals("发布动态", submit.getText().toString());
        submit.performClick();
        assertEquals("请上传图片", toast());
        shoot(a, addCell(a));
        submit.performClick();
        waitFor(a::isFinishing);
        assertEquals("打卡成功", toast());
        StubApi.Visit v = server.getVisits().get(0);
        assertEquals("warehouse", v.kind);
        assertEquals(201, v.targetId);
        // The posted latitude is the device fix itself, as String.valueOf renders the double.
        assertEquals(String.valueOf(lat), v.form.get("latitude"));
        assertFalse(v.form.get("km_graph").isEmpty());
    }

    /** Merchant 101 allows 2 visits a month: the third asks first; cancel posts nothing, go on posts. */
    @Test
    public void overMonthlyLimitAsksBeforePosting() throws Exception {
        login();
        // Two visits are posted straight through the API so that the next one is the third of the
        // month.
        for (int i = 0; i < 2; i++) {
            RetrofitClient.getService().ClickClock(101, "拜访", "安徽省", "合肥市", "蜀山区", "", "117.229", "31.815",
                    "a.jpg", "b.jpg").blockingFirst();
        }
        locateAt(31.815, 117.229);
        ShopClockActivity.start(main(app), 117.229, 31.815, 101, 0);
        ShopClockActivity a = next(ShopClockActivity.class);
        ((TextView) a.findViewById(R.id.deal_num_end)).setText("第三次");
        shoot(a, addCell(a));
        shoot(a, a.findViewById(R.id.upload_car));
        a.findViewById(R.id.submit).performClick();
        settle();
        assertTrue(texts(a).contains("该商户本月已超过拜访次数！将不记录当天拜访任务。"));
        // Cancel posts nothing, so the count stays at the two visits made above.
        press(a, "取消");
        settle();
        assertEquals(2, server.getVisits().size());
        a.findViewById(R.id.submit).performClick();
        settle();
        press(a, "继续发布");
        waitFor(a::isFinishing);
        assertEquals("打卡成功", toast());
        assertEquals(3, server.getVisits().size());
        // The third visit is stored but marked as not counted.
        assertFalse(server.getVisits().get(2).counted);
    }

    /** A failed visit check frees the submit button: the next tap posts. */
    @Test
    public void failedVisitCheckLetsTheNextTapPost() throws Exception {
        ShopClockActivity a = readyToPost(31.815, 31.815);
        // The ygd.api property is switched so the visit check request fails. Restoring
        // server.url() lets the second tap reach the test server.
        System.setProperty("ygd.api", "http://127.0.0.1:1/");
        a.findViewById(R.id.submit).performClick();
        settle();
        System.setProperty("ygd.api", server.url());
        a.findViewById(R.id.submit).performClick();
        waitFor(a::isFinishing);
        assertEquals(1, server.getVisits().size());
    }

    /** A submit waiting for a city posts nothing when the fix that brings the city is out of range. */
    @Test
    public void deferredSubmitPostsNothingOutOfRange() throws Exception {
        // Target and device are 0.01 degrees of latitude apart, about 1.1 km, far beyond the
        // range.
        ShopClockActivity a = readyToPost(31.825, 31.815);
        a.findViewById(R.id.submit).performClick();
        settle();
        assertTrue(server.getVisits().isEmpty());
    }

    /** Shop 101 targeted at targetLat, first fix there with no address; then the device is at lat. */
    private ShopClockActivity readyToPost(double targetLat, double lat) throws Exception {
        login();
        locateAt(targetLat, 117.229);
        // With no geocoder addresses, the first fix yields no city.
        ShadowAddressGeocoder.addresses.clear();
        ShopClockActivity.start(main(app), 117.229, targetLat, 101, 0);
        ShopClockActivity a = next(ShopClockActivity.class);
        ((TextView) a.findViewById(R.id.deal_num_end)).setText("补货");
        shoot(a, addCell(a));
        shoot(a, a.findViewById(R.id.upload_car));
        locateAt(lat, 117.229);
        return a;
    }

    /** Location denied once before: the rationale's 暂不 ends the request as denied. */
    @Test
    public void locationRationaleEndsTheRequest() {
        login();
        locateAt(31.815, 117.229);
        // Denying both location permissions leads the page to request them again.
        shadowOf(app).denyPermissions(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION);
        ShopClockActivity.start(main(app), 117.229, 31.815, 101, 0);
        ShopClockActivity a = next(ShopClockActivity.class);
        // A true rationale flag makes the permission helper show its rationale dialog before
        // asking.
        shadowOf(app.getPackageManager()).setShouldShowRequestPermissionRationale(Manifest.permission.ACCESS_FINE_LOCATION, true);
        // Robolectric only queues started activities, so the helper's transparent activity is
        // built here from the queued intent.
        UtilsTransActivity ask = Robolectric.buildActivity(UtilsTransActivity.class, shadowOf(app).getNextStartedActivity()).setup().get();
        press(a, "暂不");
        assertEquals("请打开定位权限！", toast());
        // 暂不 ends the request as denied and closes the helper's activity.
        assertTrue(ask.isFinishing());
    }

    // ---------- helpers shared by the clock and dynamic tests ----------

    /** MainActivity as the app opens it after login; the activities it starts itself are dropped. */
    static MainActivity main(Application app) {
        // urlStr is empty, as the splash passes it when a login is stored.
        MainActivity main = Robolectric.buildActivity(MainActivity.class,
                new Intent(app, MainActivity.class).putExtra("urlStr", "")).setup().get();
        settle();
        while (shadowOf(app).getNextStartedActivity() != null) ;
        return main;
    }

    /** The bridge object the H5 page calls as "js". */
    static MyJS js(Activity main) {
        return (MyJS) shadowOf((WebView) main.findViewById(R.id.webView)).getJavascriptInterface("js");
    }

    /** Taps a view that opens PictureSelector's camera, and answers as a camera app writing a JPEG. */
    static void shoot(Activity a, View button) throws Exception {
        Application app = a.getApplication();
        // Grants the camera permission and registers an app for ACTION_IMAGE_CAPTURE, so the
        // capture intent resolves.
        shadowOf(app).grantPermissions(Manifest.permission.CAMERA);
        ResolveInfo camera = new ResolveInfo();
        camera.activityInfo = new ActivityInfo();
        camera.activityInfo.packageName = "camera";
        camera.activityInfo.name = "camera.Capture";
        shadowOf(app.getPackageManager()).addResolveInfoForIntent(new Intent(MediaStore.ACTION_IMAGE_CAPTURE), camera);
        allowTap();
        button.performClick();
        ShadowLooper.idleMainLooper();
        ShadowActivity.IntentForResult capture;
        // Other intents started for a result are skipped until the capture intent is found; an
        // empty queue fails the assert.
        do {
            capture = shadowOf(a).getNextStartedActivityForResult();
            assertNotNull("camera not opened", capture);
        } while (!MediaStore.ACTION_IMAGE_CAPTURE.equals(capture.intent.getAction()));
        // The picker's EXTRA_OUTPUT URI is queried for its DATA path, and a 40×30 JPEG is written
        // there as a camera app would.
        Uri out = capture.intent.getParcelableExtra(MediaStore.EXTRA_OUTPUT);
        try (Cursor c = app.getContentResolver().query(out, new String[]{MediaStore.MediaColumns.DATA}, null, null, null)) {
            c.moveToFirst();
            File f = new File(c.getString(0));
            f.getParentFile().mkdirs();
            try (FileOutputStream o = new FileOutputStream(f)) {
                Bitmap.createBitmap(40, 30, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.JPEG, 90, o);
            }
        }
        // RESULT_OK tells the picker the photo exists. The camera fragment is removed once the
        // picker has handled it, and that removal is what the test waits for.
        shadowOf(a).receiveResult(capture.intent, Activity.RESULT_OK, new Intent());
        FragmentManager fm = ((FragmentActivity) a).getSupportFragmentManager();
        waitFor(() -> fm.findFragmentByTag(PictureOnlyCameraFragment.TAG) == null);
    }

    /** The "add photo" cell of the ImagePickerAdapter2 grid. */
    static View addCell(Activity a) {
        RecyclerView rv = a.findViewById(R.id.recyclerView);
        // Photos fill the grid first, so the last child is the add cell.
        return rv.getChildAt(rv.getChildCount() - 1).findViewById(R.id.iv_img);
    }

    /** Latitude due north of (lat, lng) whose calculateLineDistance is exactly metres. */
    static double north(double lat, double lng, float metres) {
        // Bisection between lat and lat + 0.01 degrees (about 1.1 km north). It keeps distance(lo)
        // < metres ≤ distance(hi), and 100 halvings reach double resolution. Returning hi gives a
        // distance of at least metres; the assert with zero delta proves it is exactly metres, as
        // float.
        double lo = lat, hi = lat + 0.01;
        for (int i = 0; i < 100; i++) {
            double mid = (lo + hi) / 2;
            if (AMapUtils.calculateLineDistance(new LatLng(lat, lng), new LatLng(mid, lng)) < metres) lo = mid;
            else hi = mid;
        }
        assertEquals(metres, AMapUtils.calculateLineDistance(new LatLng(lat, lng), new LatLng(hi, lng)), 0);
        return hi;
    }

    /** Clicks the visible text (a dialog button). */
    static void press(Activity a, String text) {
        // Only visible views are searched, and the text must match exactly rather than as a
        // substring.
        View v = find(a.getWindow().getDecorView(), text);
        assertNotNull("no " + text, v);
        v.performClick();
        settle();
    }

    private static View find(View v, String text) {
        if (v.getVisibility() != View.VISIBLE) return null;
        if (v instanceof TextView && text.contentEquals(((TextView) v).getText())) return v;
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                View f = find(((ViewGroup) v).getChildAt(i), text);
                if (f != null) return f;
            }
        }
        return null;
    }

    /** Each key sent to the server (the OSS key without "pics/") was uploaded. */
    static void assertUploaded(String uploads, String... keys) {
        for (String key : keys) {
            assertFalse(key.isEmpty());
            assertTrue(uploads + " lacks " + key, uploads.contains("/pics/" + key));
        }
    }
}
