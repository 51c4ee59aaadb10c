/*
 * Exercises MapUtils, the cluster overlay and the label dialog against a MapView set as the
 * content of a bare Robolectric activity, rebuilt before every test. Results are read from private
 * fields of the map objects through MapTest's reflection helpers (get, holes) and by tapping
 * screen points, so the tests depend on those field names. The district test polls for an
 * asynchronous query; the others settle the main looper after each step.
 */
package com.ralrario.ygd.utils;

import static com.ralrario.ygd.ui.MapTest.clickText;
import static com.ralrario.ygd.ui.MapTest.get;
import static com.ralrario.ygd.ui.MapTest.holes;
import static com.ralrario.ygd.ui.MapTest.tap;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.graphics.Point;
import android.graphics.drawable.Drawable;
import android.widget.TextView;

import com.amap.api.maps.AMap;
import com.amap.api.maps.CameraUpdateFactory;
import com.amap.api.maps.MapView;
import com.amap.api.maps.model.BitmapDescriptor;
import com.amap.api.maps.model.BitmapDescriptorFactory;
import com.amap.api.maps.model.LatLng;
import com.amap.api.maps.model.Polygon;
import com.amap.api.services.core.AMapException;
import com.amap.api.services.district.DistrictResult;
import com.ralrario.ygd.AppTest;
import com.ralrario.ygd.ui.dialog.MyMapDialog;
import com.ralrario.ygd.ui.pointcluster.Cluster;
import com.ralrario.ygd.ui.pointcluster.ClusterItem;
import com.ralrario.ygd.ui.pointcluster.ClusterOverlay;
import com.ralrario.ygd.ui.pointcluster.ClusterRender;
import com.ralrario.ygd.ui.pointcluster.RegionItem;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;

import java.lang.reflect.Constructor;
import java.util.ArrayList;
import java.util.List;

/** The map rules the map screens rest on: polygon and boundary parsing, clustering, label ids. */
public class MapUtilsTest extends AppTest {
    /**
     * A WKT polygon in lng-lat order, spanning longitudes 0 to 150 and latitudes -90 to 90. It
     * serves as the mask into which a city boundary is cut.
     */
    private static final String MASK = "POLYGON((150.0000 -90.0000,150.0000 90.0000,0.0000 90.0000,0.0000 -90.00000))";
    private Activity activity;
    private MapView view;
    private AMap map;

    @Before
    public void showMap() {
        activity = Robolectric.buildActivity(Activity.class).setup().get();
        view = new MapView(activity);
        activity.setContentView(view);
        // Runs pending main-thread work after the view is attached and before getMap is read.
        settle();
        map = view.getMap();
    }

    @Test
    public void polygonTextBecomesLatLngRingWithQuarterAlphaFill() {
        Polygon theater = MapUtils.addUpMapYin(map, "POLYGON((117.2 31.8,117.3 31.8,117.3 31.9,117.2 31.8))", 3, "#409eff");
        List<LatLng> ring = get(theater, "points");
        // The WKT text gives lng then lat, so "117.2 31.8" becomes LatLng(31.8, 117.2). The
        // repeated closing point is kept, giving four points.
        assertEquals(4, ring.size());
        assertArrayEquals(new double[]{31.8, 117.2, 31.9, 117.3},
                new double[]{ring.get(0).latitude, ring.get(0).longitude, ring.get(2).latitude, ring.get(2).longitude}, 0);
        // The fill takes alpha 0x40 over the RGB of "#409eff", giving 0x40409eff. The stroke keeps
        // full alpha, and the width argument 3 becomes 3f.
        assertEquals(0x40409eff, (int) get(theater, "fillColor"));
        assertEquals(0xff409eff, (int) get(theater, "strokeColor"));
        assertEquals(3f, get(theater, "strokeWidth"), 0);

        Polygon mask = MapUtils.addUpMapYin(map, MASK, 0, "#000000");
        assertEquals(0x40000000, (int) get(mask, "fillColor"));
        assertEquals(0f, get(mask, "strokeWidth"), 0);
    }

    @Test
    public void foundCityIsCutOutOfMaskOtherwiseErrorCodeIsToasted() throws Exception {
        Polygon mask = MapUtils.addUpMapYin(map, MASK, 0, "#000000");
        MapUtils.queryCity(activity, "合肥市", result -> MapUtils.addMapDistrict(result, mask));
        // queryCity answers asynchronously, so the test polls until the callback has added a hole.
        waitFor(() -> !holes(mask).isEmpty());
        List<?> holes = holes(mask);
        assertEquals(1, holes.size());
        // the boundary "116.85,31.55;117.05,31.45;..." read as lng,lat
        List<LatLng> hole = (List<LatLng>) holes.get(0);
        assertEquals(8, hole.size());
        assertArrayEquals(new double[]{31.55, 116.85, 31.45, 117.05},
                new double[]{hole.get(0).latitude, hole.get(0).longitude, hole.get(1).latitude, hole.get(1).longitude}, 0);

        MapUtils.queryCity(activity, "火星市", result -> MapUtils.addMapDistrict(result, mask));
        settle();
        // An unknown name yields a toast with the search's error code and leaves the existing
        // holes untouched.
        assertEquals("errorCode: 1800", toast());
        assertEquals(holes, holes(mask));

        // success with no district matched leaves the mask as it is
        Constructor<DistrictResult> none = DistrictResult.class.getDeclaredConstructor(List.class, AMapException.class);
        // setAccessible lets the test build a result directly, even if that constructor is not
        // public.
        none.setAccessible(true);
        MapUtils.addMapDistrict(none.newInstance(new ArrayList<>(), new AMapException(1000, "success")), mask);
        assertEquals(holes, holes(mask));
    }

    /** Points closer than the cluster size on screen share a marker; zooming in parts them. */
    @Test
    public void pointsWithinClusterSizeShareOneMarker() {
        LatLng centre = new LatLng(31.8, 117.2);
        map.moveCamera(CameraUpdateFactory.newLatLngZoom(centre, 15));
        settle();
        Point c = map.getProjection().toScreenLocation(centre);
        List<ClusterItem> items = new ArrayList<>();
        // Places three points on one screen row, at 0, 40 and 80 px right of the centre, at zoom
        // 15.
        for (int dx : new int[]{0, 40, 80}) {
            LatLng at = map.getProjection().fromScreenLocation(new Point(c.x + dx, c.y));
            items.add(new RegionItem(at, "店" + dx, String.valueOf(dx), "", ""));
        }
        ClusterOverlay overlay = new ClusterOverlay(map, items, 50, activity);
        overlay.setClusterRenderer(new ClusterRender() {
            @Override
            public Drawable getDrawAble(int clusterNum) {
                return MapUtils.getDrawAble(clusterNum);
            }

            @Override
            public BitmapDescriptor getDrawAble2(int clusterNum, Cluster cluster) {
                TextView title = new TextView(activity);
                title.setText(cluster.getTitle());
                return BitmapDescriptorFactory.fromView(title);
            }
        });
        List<Integer> tapped = new ArrayList<>();
        overlay.setOnClusterClickListener((marker, clusterItems) -> tapped.add(clusterItems.size()));
        settle();
        // With cluster size 50, the test expects the point 40 px away to share the first marker
        // and the one 80 px away to stand alone. That gives two markers, and taps that report
        // clusters of 2 and 1.
        assertEquals(2, ((List<?>) get(map, "markers")).size());
        tap(view, c.x, c.y);
        tap(view, c.x + 80, c.y - 3);
        assertEquals(List.of(2, 1), tapped);

        map.moveCamera(CameraUpdateFactory.newLatLngZoom(centre, 16));
        settle();
        // One zoom level up doubles the screen spacing to 80 and 160 px, all beyond 50, so each
        // point gets its own marker.
        assertEquals(3, ((List<?>) get(map, "markers")).size());
    }

    @Test
    public void labelMenuConfirmedWithoutChoiceSendsNoIds() {
        String[] got = new String[2];
        MyMapDialog.showIsSelectLabelCustromDialog((ids, names) -> {
            got[0] = ids;
            got[1] = names;
        });
        settle();
        clickText(activity, "确定");
        settle();
        // Confirming with nothing chosen hands the callback two empty strings, not nulls.
        assertArrayEquals(new String[]{"", ""}, got);
    }
}
