/*
 * Tests the area map (MapPointActivity) and the area-drawing screen (MapCircleActivity) against
 * stub merchant data, using reflective access to the map's shapes through MapTest helpers. The
 * first test chooses a district level and district, checks the count, markers and mask, opens a
 * merchant's card with its phone and navigation options, and checks the URLs passed on to the H5
 * page and the drawing screen. The other tests draw a circle from a tapped point, a box from typed
 * sizes, a dragged box and a dragged circle. Each checks the merchant count and the shape the
 * screen sends onward, with distances measured by AMapUtils.
 */
package com.ralrario.ygd.ui;

import static com.ralrario.ygd.ui.MapTest.eventually;
import static com.ralrario.ygd.ui.MapTest.get;
import static com.ralrario.ygd.ui.MapTest.holes;
import static com.ralrario.ygd.ui.MapTest.list;
import static com.ralrario.ygd.ui.MapTest.map;
import static com.ralrario.ygd.ui.MapTest.markerAt;
import static com.ralrario.ygd.ui.MapTest.markers;
import static com.ralrario.ygd.ui.MapTest.tap;
import static com.ralrario.ygd.ui.MapTest.tapRow;
import static com.ralrario.ygd.ui.MapTest.text;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.graphics.Point;
import android.net.Uri;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManagerGlobal;
import android.widget.EditText;

import androidx.recyclerview.widget.RecyclerView;

import com.amap.api.maps.AMap;
import com.amap.api.maps.AMapUtils;
import com.amap.api.maps.CameraUpdateFactory;
import com.amap.api.maps.model.LatLng;
import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.ralrario.ygd.AppTest;
import com.ralrario.ygd.R;
import com.ralrario.ygd.bean.mapData;
import com.ralrario.ygd.ui.XCActivity.MapCircleActivity;
import com.ralrario.ygd.ui.XCActivity.MapPointActivity;
import com.ralrario.ygd.ui.XCActivity.WebViewMapActivity;
import com.ralrario.ygd.ui.dialog.MapPointDialog;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;

import java.util.List;

/** Area map and area drawing, with the drawing maths. */
public class MapPointTest extends AppTest {

    @Test
    public void areaMapShowsDistrictMerchantsAndTheirCard() {
        login();
        locateAt(31.815, 117.229);
        // The area map is started from a throwaway activity, and next() then picks up the launched
        // MapPointActivity.
        MapPointActivity.start(Robolectric.buildActivity(Activity.class).setup().get());
        MapPointActivity a = next(MapPointActivity.class);
        // its drawer bar only works for MapActivity, so the area map offers no 筛选
        assertEquals(View.GONE, a.findViewById(R.id.shopselect).getVisibility());
        a.findViewById(R.id.selectLevel).performClick();
        settle();
        // The level popup is a separate window, so its view is the most recently added root in
        // WindowManagerGlobal.
        List<View> windows = get(WindowManagerGlobal.getInstance(), "mViews");
        clickIn(windows.get(windows.size() - 1), "区");
        assertEquals("区", text(a, R.id.tvLevel));
        a.findViewById(R.id.selectArea).performClick();
        Dialog picker = ShadowDialog.getLatestDialog();
        ViewGroup root = (ViewGroup) ((ViewGroup) picker.findViewById(android.R.id.content)).getChildAt(0);
        ((ViewGroup) root.getChildAt(0)).getChildAt(2).performClick();
        assertEquals("蜀山区", text(a, R.id.tvArea));
        // 101, 102, 104, 105 are open in 蜀山区 (103 is closed)
        eventually("4", () -> text(a, R.id.tvCount));
        eventually(4, () -> markers(a).size());
        AMap map = map(a);
        // The camera centres on the district at latitude 31.83, the same centre drawing() passes.
        assertEquals(31.83, map.getCameraPosition().target.latitude, 1e-9);
        // The first shape is the district mask. Its holes are filled in later, so the test waits
        // for them.
        waitFor(() -> !holes(((List<?>) get(map, "shapes")).get(0)).isEmpty());

        // Zooming in close at merchant 104's position gives the test a marker of its own to tap.
        map.moveCamera(CameraUpdateFactory.newLatLngZoom(new LatLng(31.842, 117.185), 17));
        settle();
        tap(a, markerAt(a, 31.842, 117.185));
        settle();
        // The card lists name, address and the phone field, whose numbers are separated by ';'.
        assertTrue(texts(a).contains("蜀山钣喷\n合肥市蜀山区黄山路599号\n13955100104;13955100114"));
        View card = a.getWindow().getDecorView();
        card.findViewById(R.id.phone).performClick();
        settle();
        RecyclerView phones = card.findViewById(R.id.recyclerView);
        // The field "13955100104;13955100114" splits into two rows, and tapping the second one
        // dials 13955100114.
        assertEquals(2, phones.getAdapter().getItemCount());
        phones.getChildAt(1).performClick();
        Intent dial = shadowOf(app).getNextStartedActivity();
        assertEquals(Intent.ACTION_DIAL, dial.getAction());
        assertEquals(Uri.parse("tel:13955100114"), dial.getData());
        settle();
        card.findViewById(R.id.address).performClick();
        settle();
        // All three map apps are listed, each marked as not installed, because the test device has
        // none of them.
        assertTrue(texts(a).contains("高德地图（未安装）\n百度地图（未安装）\n腾讯地图（未安装）"));
        // Row 0 is 高德地图. Choosing it while it is missing only shows the install toast.
        tapRow(list(card), 0);
        assertEquals("请先安装高德地图APP", toast());
        // an '&' in the address stays in the route link's destination
        PackageInfo tencent = new PackageInfo();
        tencent.packageName = "com.tencent.map";
        shadowOf(app.getPackageManager()).installPackage(tencent);
        mapData place = new mapData();
        place.setAddress("黄山路&望江路口");
        place.setLat(31.842);
        place.setLng(117.185);
        // Opening the chooser again lists the now-installed package. Row 2 builds a route URI
        // whose "to" is the raw address and whose "tocoord" is "lat,lng", here "31.842,117.185".
        MapPointDialog.openMapApp(a, place);
        settle();
        tapRow(list(card), 2);
        Uri route = shadowOf(app).getNextStartedActivity().getData();
        assertEquals("黄山路&望江路口", route.getQueryParameter("to"));
        assertEquals("31.842,117.185", route.getQueryParameter("tocoord"));

        a.findViewById(R.id.store).performClick();
        // The store link carries the chosen district id and level type, the same pair drawing()
        // passes to MapCircleActivity.start.
        assertEquals("user/amap_data/area_range?area_id=340104&area_type=3",
                shadowOf(app).getNextStartedActivity().getStringExtra(WebViewMapActivity.KEY_DATA));
        a.findViewById(R.id.map_Circle).performClick();
        MapCircleActivity c = next(MapCircleActivity.class);
        assertEquals("绘制区域", text(c, R.id.tv_title));
        // The drawing screen starts with the area map's count and centre.
        assertEquals("4", text(c, R.id.tvCount));
        assertEquals(31.83, map(c).getCameraPosition().target.latitude, 1e-9);

        // choosing the area again releases the replaced cluster overlay
        Object overlay = get(a, "mClusterOverlay");
        a.findViewById(R.id.selectArea).performClick();
        root = (ViewGroup) ((ViewGroup) ShadowDialog.getLatestDialog().findViewById(android.R.id.content)).getChildAt(0);
        ((ViewGroup) root.getChildAt(0)).getChildAt(2).performClick();
        // The new selection installs a new cluster overlay. The old one must end up cancelled, not
        // merely dropped.
        waitFor(() -> get(a, "mClusterOverlay") != overlay);
        assertTrue((boolean) get(overlay, "mIsCanceled"));
    }

    @Test
    public void areaDrawingCountsMerchantsInTappedCircle() {
        login();
        locateAt(31.815, 117.229);
        MapCircleActivity a = drawing();
        eventually("4", () -> text(a, R.id.tvCount));
        View mv = a.findViewById(R.id.map);
        // Tapping the map centre, at 31.83, 117.17, opens the radius dialog for a circle around
        // that point.
        tap(mv, mv.getWidth() / 2f, mv.getHeight() / 2f);
        settle();
        ((EditText) a.getWindow().getDecorView().findViewById(R.id.etCount)).setText("2000");
        // Confirming 2000 m draws the circle and recounts the merchants inside it.
        a.getWindow().getDecorView().findViewById(R.id.tvBuy).performClick();
        // 104 is 1.9 km from the area centre, 105 2.6 km
        eventually("1", () -> text(a, R.id.tvCount));
        List<Object> shapes = get(map(a), "shapes");
        // The newest shape is the drawn circle, and its radius is exactly the typed 2000 m.
        assertEquals(2000.0, (double) get(get(shapes.get(shapes.size() - 1), "options"), "radius"), 0);
        a.findViewById(R.id.store).performClick();
        String url = shadowOf(app).getNextStartedActivity().getStringExtra(WebViewMapActivity.KEY_DATA);
        // The store link adds the radius and the tapped centre to the area parameters. The centre
        // is matched only to the first decimal of lat and lng.
        assertTrue(url, url.matches("user/amap_data/area_range\\?area_id=340104&area_type=3&radius=2000&lat=31\\.8\\d+&lng=117\\.1\\d+"));
    }

    /** Box corners become [lng, lat] top-left / bottom-right; a dragged circle's radius is half its height. */
    @Test
    public void drawnBoxSendsCornersAndDraggedCircleItsRadius() {
        login();
        locateAt(31.815, 117.229);
        MapCircleActivity a = drawing();
        AMap map = map(a);
        View mv = a.findViewById(R.id.map);
        View mark = a.findViewById(R.id.mark_size);

        // tvCfx switches to the box mode. The next tap asks for the box's half-height (etCount)
        // and half-width (etCountK) in metres.
        a.findViewById(R.id.tvCfx).performClick();
        tap(mv, mv.getWidth() / 2f + 50, mv.getHeight() / 2f + 50);
        settle();
        // Converts the same screen point through the map's projection, so the test knows exactly
        // which point the tap hit.
        LatLng tapped = map.getProjection().fromScreenLocation(new Point(mv.getWidth() / 2 + 50, mv.getHeight() / 2 + 50));
        View dialog = a.getWindow().getDecorView();
        ((EditText) dialog.findViewById(R.id.etCount)).setText("1500");
        ((EditText) dialog.findViewById(R.id.etCountK)).setText("800");
        dialog.findViewById(R.id.tvBuy).performClick();
        settle();
        JsonObject box = sentBox(a);
        // 1500 m north and 800 m west of the tap, then as far south and east
        assertOffset(tapped, box.getAsJsonArray("top_left").get(1).getAsDouble(), tapped.longitude, 1500);
        // assertOffset allows 5% error, so the west edge may lie between 760 and 840 m from the
        // tap.
        assertOffset(tapped, tapped.latitude, box.getAsJsonArray("top_left").get(0).getAsDouble(), 800);
        assertTrue(box.getAsJsonArray("top_left").get(1).getAsDouble() > tapped.latitude);
        assertTrue(box.getAsJsonArray("bottom_right").get(0).getAsDouble() > tapped.longitude);

        // Zoom 13 at this centre puts merchants 104 and 105 inside the 120-px square dragged
        // below.
        map.moveCamera(CameraUpdateFactory.newLatLngZoom(new LatLng(31.835, 117.19), 13));
        settle();
        int cx = mv.getWidth() / 2, cy = mv.getHeight() / 2;
        // The canvas button arms freehand drawing. The drag is then delivered to the mark_size
        // overlay view, not to the map.
        a.findViewById(R.id.canvas).performClick();
        drag(mark, cx - 60, cy - 60, cx + 60, cy + 60);
        // the box holds 104 and 105
        eventually("2", () -> text(a, R.id.tvCount));
        box = sentBox(a);
        LatLng tl = map.getProjection().fromScreenLocation(new Point(cx - 60, cy - 60));
        LatLng br = map.getProjection().fromScreenLocation(new Point(cx + 60, cy + 60));
        // The sent corners must equal, to 1e-9, the projected ends of the drag, in [lng, lat]
        // order.
        assertArrayEquals(new double[]{tl.longitude, tl.latitude, br.longitude, br.latitude}, new double[]{
                box.getAsJsonArray("top_left").get(0).getAsDouble(), box.getAsJsonArray("top_left").get(1).getAsDouble(),
                box.getAsJsonArray("bottom_right").get(0).getAsDouble(), box.getAsJsonArray("bottom_right").get(1).getAsDouble()}, 1e-9);
        // The second shape is the drawn box, a polygon of four corners.
        assertEquals(4, ((List<?>) get(((List<?>) get(map, "shapes")).get(1), "points")).size());

        a.findViewById(R.id.tvCircle).performClick();
        a.findViewById(R.id.canvas).performClick();
        Point p105 = map.getProjection().toScreenLocation(new LatLng(31.83, 117.198));
        // The drag moves 30 px across and 40 px down from merchant 105, a 50-px span (3-4-5),
        // which only 105 lies within.
        drag(mark, p105.x, p105.y, p105.x + 30, p105.y + 40);
        eventually("1", () -> text(a, R.id.tvCount));
        a.findViewById(R.id.store).performClick();
        String url = shadowOf(app).getNextStartedActivity().getStringExtra(WebViewMapActivity.KEY_DATA);
        // Reads the radius from the store link, where it sits between "&radius=" and the next '&'.
        int radius = Integer.parseInt(url.replaceAll(".*&radius=(\\d+)&.*", "$1"));
        // 50 px at zoom 13: 40075017 m * cos(lat) / (256 * 2^13) per px
        assertEquals(50 * 40075017 * Math.cos(Math.toRadians(31.83)) / (256 * 8192), radius, 10);
    }

    private MapCircleActivity drawing() {
        // Opens the drawing screen directly, for district 340104 with type 3 and the title 绘制区域,
        // centred at 31.83, 117.17.
        MapCircleActivity.start(Robolectric.buildActivity(Activity.class).setup().get(), "340104", "3", "绘制区域", "31.830000", "117.170000");
        return next(MapCircleActivity.class);
    }

    /** The box the screen last searched, as its H5 area page receives it. */
    private JsonObject sentBox(Activity a) {
        a.findViewById(R.id.store).performClick();
        String url = shadowOf(app).getNextStartedActivity().getStringExtra(WebViewMapActivity.KEY_DATA);
        // The box JSON is the part of the store link between "&type=" and "&lat=".
        return new Gson().fromJson(url.replaceAll(".*&type=(\\{.*})&lat=.*", "$1"), JsonObject.class);
    }

    /**
     * Passes when the line distance from the given point to (lat, lng) is within 5% of metres. For
     * 1500 m, that is 1425 to 1575 m.
     */
    private static void assertOffset(LatLng from, double lat, double lng, double metres) {
        assertEquals(metres, AMapUtils.calculateLineDistance(from, new LatLng(lat, lng)), metres * 0.05);
    }

    private static void clickIn(View root, String text) {
        java.util.ArrayList<View> found = new java.util.ArrayList<>();
        root.findViewsWithText(found, text, View.FIND_VIEWS_WITH_TEXT);
        // Clicks the first view showing the text. If none matches, get(0) throws and the test
        // fails.
        found.get(0).performClick();
    }

    private static void drag(View v, float x0, float y0, float x1, float y1) {
        long t = SystemClock.uptimeMillis();
        // Down, one move at the midpoint and up, 20 ms apart, all sent to the same view.
        v.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x0, y0, 0));
        v.dispatchTouchEvent(MotionEvent.obtain(t, t + 20, MotionEvent.ACTION_MOVE, (x0 + x1) / 2, (y0 + y1) / 2, 0));
        v.dispatchTouchEvent(MotionEvent.obtain(t, t + 40, MotionEvent.ACTION_UP, x1, y1, 0));
    }
}
