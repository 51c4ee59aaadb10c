/*
 * Drives the theater map and circle search screens end to end under Robolectric, entering them the
 * way the H5 page does: through the MyJS bridge, or through MapActivity.start from a
 * WebViewMapActivity. It then checks markers, clusters, overlays and the H5 routes the screens
 * start. The helpers read the map's private fields by reflection (get, markers, holes) and fake
 * finger taps by dispatching raw touch events. They poll with eventually/waitFor until the app's
 * worker threads and the server have answered. Each test calls login() and locateAt() before
 * opening a page, because the camera centre and the marker set come from the device fix. route()
 * consumes one started activity per call, so each route assert must follow exactly one click that
 * starts a page.
 */
package com.ralrario.ygd.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.DatePickerDialog;
import android.content.Intent;
import android.graphics.Point;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.amap.api.maps.AMap;
import com.amap.api.maps.CameraUpdateFactory;
import com.amap.api.maps.MapView;
import com.amap.api.maps.model.LatLng;
import com.amap.api.maps.model.Marker;
import com.ralrario.ygd.AppTest;
import com.ralrario.ygd.R;
import com.ralrario.ygd.ui.XCActivity.MapActivity;
import com.ralrario.ygd.ui.XCActivity.MapCircleSearchActivity;
import com.ralrario.ygd.ui.XCActivity.WebViewMapActivity;
import com.ralrario.ygd.ui.widget.MyJS;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

import java.lang.reflect.Field;
import java.util.List;
import java.util.concurrent.TimeUnit;
import java.util.function.Supplier;

/** Theater map and circle search, opened as the H5 page opens them. */
public class MapTest extends AppTest {

    @Test
    public void theaterMapClustersMerchantsAndOpensTheirTasks() {
        login();
        locateAt(31.815, 117.229);
        // The JSON's id 1 and type "layer" come back unchanged in the add-merchant and road routes
        // asserted further down.
        js(h5()).goTheaterMap("{\"id\":1,\"type\":\"layer\",\"title\":\"蜀山政务片区\"}");
        MapActivity a = next(MapActivity.class);
        AMap map = map(a);
        // five merchants of layer 1 and its two warehouses, around the device fix
        eventually(7, () -> markers(a).size());
        assertEquals("蜀山政务片区", text(a, R.id.tv_title));
        // The camera starts centred on the fix given to locateAt, compared to within 1e-9 degrees.
        assertEquals(31.815, map.getCameraPosition().target.latitude, 1e-9);
        // The map's shapes list is read by reflection; three shapes are drawn for layer 1.
        List<Object> shapes = get(map, "shapes");
        assertEquals(3, shapes.size());
        // The first polygon's holes arrive after the polygon itself, so the test waits for them
        // before asserting exactly one.
        waitFor(() -> !holes(shapes.get(0)).isEmpty());
        assertEquals(1, holes(shapes.get(0)).size());

        // Zooming out to level 11 merges nearby markers into clusters, so the 7 markers become 4.
        map.moveCamera(CameraUpdateFactory.newLatLngZoom(new LatLng(31.815, 117.229), 11));
        settle();
        assertEquals(4, markers(a).size());
        // Tapping the cluster at the device fix zooms past 14 and splits it, giving back all 7
        // markers.
        tap(a, markerAt(a, 31.815, 117.229));
        settle();
        assertTrue(map.getCameraPosition().zoom > 14);
        assertEquals(7, markers(a).size());
        // A second tap at the same spot now hits a single merchant marker and opens its info
        // window: name, details link and task text joined by newlines.
        tap(a, markerAt(a, 31.815, 117.229));
        eventually(true, () -> texts(a).contains("政务区汽车服务中心\n查看详情\n机油试销"));
        a.getWindow().getDecorView().findViewById(R.id.look_detail).performClick();
        assertEquals("merchant/merchant/merchant_base_info?merchant_id=101", route());

        // The right-hand bar filters by name; the old cluster overlay is kept so the test can
        // check it is cancelled once update_map replaces it.
        View bar = a.findViewById(R.id.map_right_bar);
        ((EditText) bar.findViewById(R.id.username)).setText("天鹅湖");
        Object overlay = get(a, "mClusterOverlay");
        bar.findViewById(R.id.update_map).performClick();
        eventually(3, () -> markers(a).size());
        // the replaced cluster overlay is released
        assertTrue((boolean) get(overlay, "mIsCanceled"));
        // submit fills the search result list. The adapter is null until results arrive, so the
        // count reads 0 until then.
        bar.findViewById(R.id.submit).performClick();
        RecyclerView list = bar.findViewById(R.id.mRecyclerView);
        eventually(1, () -> list.getAdapter() == null ? 0 : list.getAdapter().getItemCount());
        // settle() lays out the list so that getChildAt(0) returns a row.
        settle();
        list.getChildAt(0).performClick();
        // Clicking a result moves the camera onto that merchant (latitude 31.822).
        assertEquals(31.822, map.getCameraPosition().target.latitude, 1e-9);
        eventually(true, () -> texts(a).contains("天鹅湖快修\n查看详情\n暂无试销任务"));
        // reset clears the name field and brings back the full set of 7 markers.
        bar.findViewById(R.id.reset).performClick();
        eventually(7, () -> markers(a).size());
        assertEquals("", ((EditText) bar.findViewById(R.id.username)).getText().toString());

        // map_position recentres on the device fix after the search moved the camera away; the fix
        // arrives asynchronously, hence eventually.
        a.findViewById(R.id.map_position).performClick();
        eventually(31.815, () -> map.getCameraPosition().target.latitude);
        a.findViewById(R.id.mapuserAdd).performClick();
        assertEquals("merchant/merchant/add?theater_id=1&type=layer", route());
        a.findViewById(R.id.mapLaed).performClick();
        assertEquals("road/theater_layer_road/theater_road?theater_id=1&type=layer", route());

        // 1月31日 to 2月1日 is a valid range
        pickDate(bar, R.id.buy_time, 2024, 0, 31);
        // Months are zero-based as DatePickerDialog.updateDate takes them, so index 1 is the
        // second month. That makes the end date one day after the start date picked above.
        pickDate(bar, R.id.buy_time_end_text, 2024, 1, 1);
        bar.findViewById(R.id.update_map).performClick();
        // A valid range must not raise the end-before-start toast.
        assertNotEquals("结束时间必须大于开始时间", toast());
    }

    @Test
    public void circleSearchCountsShopsInRadiusAndOpensRangePage() {
        login();
        locateAt(31.815, 117.229);
        // Opens the map directly with the same theater id, type and title the bridge would pass.
        MapActivity.start(h5(), 1, "layer", "蜀山政务片区");
        next(MapActivity.class).findViewById(R.id.map_Circle).performClick();
        MapCircleSearchActivity a = next(MapCircleSearchActivity.class);
        eventually(7, () -> markers(a).size());
        // The title counts shops only: the 7 markers include the two warehouses, leaving 5.
        assertEquals("(5)", text(a, R.id.tv_title_num));

        View mv = a.findViewById(R.id.map);
        // A tap 60 px right of and 60 px above the map centre picks the circle centre and opens
        // the radius dialog.
        tap(mv, mv.getWidth() / 2f + 60, mv.getHeight() / 2f - 60);
        settle();
        View dialog = a.getWindow().getDecorView();
        ((EditText) dialog.findViewById(R.id.etCount)).setText("300");
        dialog.findViewById(R.id.tvBuy).performClick();
        // only merchant 101 lies within 300 m of the tapped point
        eventually("(1)", () -> text(a, R.id.tv_title_num));
        List<Object> shapes = get(map(a), "shapes");
        // The circle is the last shape added; its options carry the radius in metres, exactly 300.
        assertEquals(300.0, (double) get(get(shapes.get(shapes.size() - 1), "options"), "radius"), 0);

        View bar = a.findViewById(R.id.map_right_bar);
        pickDate(bar, R.id.buy_time, 2024, 4, 10);
        // The end date may be picked earlier than the start; index 4 is shown as month 5 in the
        // text. The order is only checked on submit, which raises the toast.
        pickDate(bar, R.id.buy_time_end_text, 2024, 4, 1);
        assertEquals("2024-5-1", ((TextView) bar.findViewById(R.id.buy_time_end_text)).getText().toString());
        bar.findViewById(R.id.submit).performClick();
        assertEquals("结束时间必须大于开始时间", toast());

        // label_customers opens a list menu. Rows 0 and 2 are chosen, their names are joined with
        // a comma, and the route carries them as 1,3.
        bar.findViewById(R.id.label_customers).performClick();
        settle();
        tapRow(list(a.getWindow().getDecorView()), 0);
        tapRow(list(a.getWindow().getDecorView()), 2);
        clickText(a, "确定");
        settle();
        assertEquals("注册客户,会员客户", ((TextView) bar.findViewById(R.id.label_customers_text)).getText().toString());
        a.findViewById(R.id.tv_title_click).performClick();
        String range = route();
        // The circle centre was tapped east of the fix, so its longitude starts above 117.229.
        assertTrue(range, range.startsWith("map/merchant/range?layer_id=1&lng=117.2296"));
        assertTrue(range, range.contains("&distance=300&") && range.endsWith("&merchant_label=1,3"));
        assertTrue(range, range.contains("&is_member=9&"));
    }

    /**
     * Clicking the field opens the picker, updateDate sets it with a zero-based month, and the
     * positive button applies it. settle() then runs the listener that writes the text.
     */
    private static void pickDate(View bar, int id, int year, int month, int day) {
        bar.findViewById(id).performClick();
        DatePickerDialog d = (DatePickerDialog) ShadowDialog.getLatestDialog();
        d.updateDate(year, month, day);
        d.getButton(DatePickerDialog.BUTTON_POSITIVE).performClick();
        settle();
    }

    /** A finger tap on a row of a (DialogX menu) list, and the time its click handling needs. */
    static void tapRow(ListView list, int position) {
        try {
            Thread.sleep(150); // the menu drops a click that comes within 100 ms (wall clock) of the last
        } catch (InterruptedException e) {
            throw new AssertionError(e);
        }
        // getTop() is in the list's own coordinates, so the tap is dispatched to the list itself,
        // and the list's touch handling resolves which row was hit.
        View row = list.getChildAt(position);
        tap(list, list.getWidth() / 2f, row.getTop() + row.getHeight() / 2f);
        // Idling the main looper for one second lets the menu's posted click handling and its
        // dismiss run.
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
    }

    /**
     * Depth-first search for the first ListView under v; it returns null when none exists. A
     * non-group child ends the loop at once because the condition re-checks instanceof.
     */
    static ListView list(View v) {
        if (v instanceof ListView) return (ListView) v;
        for (int i = 0; v instanceof ViewGroup && i < ((ViewGroup) v).getChildCount(); i++) {
            ListView l = list(((ViewGroup) v).getChildAt(i));
            if (l != null) return l;
        }
        return null;
    }

    /**
     * findViewsWithText matches case-insensitive substrings. The last match in traversal order is
     * clicked, and an empty result throws IndexOutOfBoundsException.
     */
    public static void clickText(Activity a, String text) {
        java.util.ArrayList<View> found = new java.util.ArrayList<>();
        a.getWindow().getDecorView().findViewsWithText(found, text, View.FIND_VIEWS_WITH_TEXT);
        found.get(found.size() - 1).performClick();
    }

    /** The H5 route of the next page started. */
    String route() {
        // getNextStartedActivity removes the intent from the queue, so every call consumes one
        // started page.
        Intent i = shadowOf(app).getNextStartedActivity();
        assertEquals(WebViewMapActivity.class.getName(), i.getComponent().getClassName());
        return i.getStringExtra(WebViewMapActivity.KEY_DATA);
    }

    /**
     * A fully set-up WebViewMapActivity opened on the "index" route; tests use it as the context
     * that launches the map, as the H5 page would.
     */
    static WebViewMapActivity h5() {
        Intent i = new Intent(RuntimeEnvironment.getApplication(), WebViewMapActivity.class)
                .putExtra(WebViewMapActivity.KEY_DATA, "index");
        return Robolectric.buildActivity(WebViewMapActivity.class, i).setup().get();
    }

    /** The bridge object the H5 page calls. */
    static MyJS js(Activity a) {
        return (MyJS) shadowOf((WebView) a.findViewById(R.id.webView)).getJavascriptInterface("js");
    }

    static AMap map(Activity a) {
        return ((MapView) a.findViewById(R.id.map)).getMap();
    }

    /**
     * Reads the map's private "markers" list through get(); the list is live, so callers re-read
     * it while polling.
     */
    static List<Marker> markers(Activity a) {
        return get(map(a), "markers");
    }

    public static List<?> holes(Object polygon) {
        return get(polygon, "holes");
    }

    static Marker markerAt(Activity a, double lat, double lng) {
        for (Marker m : markers(a)) {
            LatLng p = m.getPosition();
            // Positions are matched within 1e-6 degrees on both axes; the first marker that fits
            // wins.
            if (Math.abs(p.latitude - lat) < 1e-6 && Math.abs(p.longitude - lng) < 1e-6) return m;
        }
        throw new AssertionError("no marker at " + lat + "," + lng);
    }

    /** A finger tap on the marker's icon, just above its anchor. */
    static void tap(Activity a, Marker m) {
        // The marker's position is projected to screen pixels, and the tap lands 3 px above the
        // anchor so it hits the icon.
        Point p = map(a).getProjection().toScreenLocation(m.getPosition());
        tap(a.findViewById(R.id.map), p.x, p.y - 3);
    }

    public static void tap(View v, float x, float y) {
        // DOWN and UP share one down time and one point, with UP 50 ms later, so the view sees a
        // short tap rather than a drag or long press.
        long t = SystemClock.uptimeMillis();
        v.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, y, 0));
        v.dispatchTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_UP, x, y, 0));
    }

    /** Waits for the app's worker threads and the server until the value comes, and checks it. */
    static <T> void eventually(T expected, Supplier<T> actual) {
        // The value is read again after waiting so that a failure reports the expected and actual
        // values.
        waitFor(() -> expected.equals(actual.get()));
        assertEquals(expected, actual.get());
    }

    static String text(Activity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    /** A private field of the map stand-in or an overlay (they keep no getters for these). */
    @SuppressWarnings("unchecked")
    public static <T> T get(Object o, String name) {
        // Walks up the class chain, so a field declared in a superclass is found. The lowest
        // declaration wins, and a missing field in one class just moves the search up.
        for (Class<?> c = o.getClass(); c != null; c = c.getSuperclass()) {
            try {
                Field f = c.getDeclaredField(name);
                f.setAccessible(true);
                // The cast is unchecked; a wrong T surfaces as ClassCastException at the caller.
                return (T) f.get(o);
            } catch (NoSuchFieldException ignored) {
            } catch (IllegalAccessException e) {
                throw new AssertionError(e);
            }
        }
        throw new AssertionError("no field " + name);
    }
}
