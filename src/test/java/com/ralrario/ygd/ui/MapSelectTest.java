/*
 * Tests two map screens that the H5 page opens through its JavaScript bridge: the address picker
 * and the lead map. The picker test searches places near a fixed location, keeps a tapped choice
 * when a later device fix arrives, refuses a place outside layer 1, and hands an accepted one back
 * to the page as goSearchMapMethod with a JSON string. A second test confirms before any location
 * fix exists. The lead-map test checks the layer outline, the city mask and the merchant markers
 * fitted on screen. Shared helpers such as h5, js, map and markers come from MapTest.
 */
package com.ralrario.ygd.ui;

import static com.ralrario.ygd.ui.MapTest.eventually;
import static com.ralrario.ygd.ui.MapTest.get;
import static com.ralrario.ygd.ui.MapTest.h5;
import static com.ralrario.ygd.ui.MapTest.holes;
import static com.ralrario.ygd.ui.MapTest.js;
import static com.ralrario.ygd.ui.MapTest.map;
import static com.ralrario.ygd.ui.MapTest.markers;
import static com.ralrario.ygd.ui.MapTest.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.graphics.Point;
import android.location.Location;
import android.location.LocationManager;
import android.view.View;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.ListView;

import com.amap.api.maps.AMap;
import com.amap.api.maps.model.Marker;
import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.ralrario.ygd.AppTest;
import com.ralrario.ygd.R;
import com.ralrario.ygd.ui.XCActivity.LaedActivity;
import com.ralrario.ygd.ui.XCActivity.MapSelectActivity;
import com.ralrario.ygd.ui.XCActivity.WebViewMapActivity;

import org.junit.Test;
import org.robolectric.Robolectric;

import java.util.List;

/** Address pick and lead map, opened through the H5 bridge. */
public class MapSelectTest extends AppTest {

    @Test
    public void pickedPlaceOutsideLayerIsRefusedInsideIsHandedToPage() {
        login();
        locateAt(31.815, 117.229);
        WebViewMapActivity page = h5();
        // Layer 1 is the area a pick must fall inside. The empty lat and lng leave the picker to
        // start from the device fix.
        js(page).goSearchMap("{\"layer_id\":1,\"lat\":\"\",\"lng\":\"\"}");
        MapSelectActivity a = next(MapSelectActivity.class);
        ListView places = a.findViewById(R.id.mapItem);
        // places within 3 km of the fix, nearest first
        eventually(3, () -> places.getAdapter().getCount());
        assertEquals("合肥市人民政府", row(places, 0));
        assertEquals("天鹅湖公园", row(places, 1));
        // Taps the third row, at index 2, as a user would; performItemClick needs that row's view,
        // its position and its id.
        places.performItemClick(places.getChildAt(2), 2, 2);
        settle();
        // a later device fix keeps the picked place
        Location fix = new Location(LocationManager.GPS_PROVIDER);
        fix.setLatitude(31.80);
        fix.setLongitude(117.20);
        // This fix arrives after the pick and must neither move the camera nor reload the list.
        shadowOf((LocationManager) app.getSystemService(Context.LOCATION_SERVICE)).simulateLocation(fix);
        settle();
        // the pick moves the map but keeps the places listed
        assertEquals(117.2361, map(a).getCameraPosition().target.longitude, 1e-9);
        assertEquals(3, places.getAdapter().getCount());
        assertEquals("合肥市人民政府", row(places, 0));

        ((EditText) a.findViewById(R.id.keyWord)).setText("南站");
        // Typing a keyword replaces the list with search results, which arrive asynchronously.
        eventually("合肥南站", () -> row(places, 0));
        a.findViewById(R.id.tv_confirm).performClick();
        // 合肥南站 falls outside layer 1, so it is refused and the picker stays open.
        assertEquals("不在图层内", toast());
        assertFalse(a.isFinishing());

        ((EditText) a.findViewById(R.id.keyWord)).setText("广电");
        eventually("安徽广电中心", () -> row(places, 0));
        a.findViewById(R.id.tv_confirm).performClick();
        settle();
        assertTrue(a.isFinishing());
        String call = shadowOf((WebView) page.findViewById(R.id.webView)).getLastLoadedUrl();
        assertTrue(call, call.startsWith("javascript:goSearchMapMethod("));
        // "javascript:goSearchMapMethod(" is 29 characters long, so this substring is the quoted
        // argument without the closing parenthesis. The first Gson call unquotes it and the second
        // parses the object.
        JsonObject picked = new Gson().fromJson(new Gson().fromJson(call.substring(29, call.length() - 1), String.class), JsonObject.class);
        assertEquals("安徽广电中心", picked.get("name").getAsString());
        // The accepted place carries its district and city codes as well as its coordinates.
        assertEquals("340104", picked.get("district_code").getAsString());
        assertEquals("340100", picked.get("city_code").getAsString());
        assertEquals(31.8157, picked.get("lat").getAsDouble(), 1e-4);
        assertEquals(117.2361, picked.get("lng").getAsDouble(), 1e-4);
    }

    @Test
    public void confirmBeforeAnyFixWaitsForIt() {
        // Without login() or locateAt there is no fix yet, so confirming cannot pick anything.
        MapSelectActivity a = Robolectric.buildActivity(MapSelectActivity.class).setup().get();
        a.findViewById(R.id.tv_confirm).performClick();
        assertEquals("正在定位，请稍候", toast());
        assertFalse(a.isFinishing());
    }

    @Test
    public void leadMapDrawsLayerMasksCityAndMarksItsMerchants() {
        login();
        locateAt(31.815, 117.229);
        js(h5()).goLead("1");
        LaedActivity a = next(LaedActivity.class);
        // goLead("1") opens the lead map for layer 1, titled 影城引领.
        assertEquals("影城引领", text(a, R.id.tv_title));
        AMap map = map(a);
        // the five merchants inside layer 1, all on screen
        eventually(5, () -> markers(a).size());
        List<Object> shapes = get(map, "shapes");
        // Exactly two shapes are drawn: the city mask with its holes first, then the layer
        // outline, a five-point polygon.
        assertEquals(2, shapes.size());
        waitFor(() -> !holes(shapes.get(0)).isEmpty());
        assertEquals(5, ((List<?>) get(shapes.get(1), "points")).size());
        View mv = a.findViewById(R.id.map);
        for (Marker m : markers(a)) {
            Point p = map.getProjection().toScreenLocation(m.getPosition());
            // The camera is fitted to the merchants, so every marker's projected point lies inside
            // the map view's bounds.
            assertTrue(p.x >= 0 && p.x <= mv.getWidth() && p.y >= 0 && p.y <= mv.getHeight());
        }
    }

    private static String row(ListView list, int position) {
        // Asking the adapter with a null convertView builds a fresh row, so rows not yet laid out
        // can be read too.
        View row = list.getAdapter().getView(position, null, list);
        return ((android.widget.TextView) row.findViewById(R.id.main_text)).getText().toString();
    }
}
