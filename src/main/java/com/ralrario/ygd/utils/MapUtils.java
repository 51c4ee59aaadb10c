/*
 * Wraps common AMap tasks: default map UI and location-layer setup, camera moves at a fixed zoom,
 * shop markers with a text-bubble icon, cached circle backgrounds sized by count, and district
 * outlines. District work takes two steps. queryCity starts an asynchronous boundary search, and
 * the caller passes its result to addMapDistrict. addMapDistrict then cuts each returned outline
 * as a hole into a polygon built earlier, for example by addUpMapYin. The boundary parsing in
 * addMapDistrict runs on a ThreadUtil worker rather than the calling thread.
 */
package com.ralrario.ygd.utils;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.widget.TextView;

import com.ralrario.ygd.R;
import com.ralrario.ygd.bean.ShopListBean;
import com.ralrario.ygd.ui.cluster.Cluster;
import com.amap.api.maps.AMap;
import com.amap.api.maps.CameraUpdateFactory;
import com.amap.api.maps.UiSettings;
import com.amap.api.maps.model.BaseHoleOptions;
import com.amap.api.maps.model.BitmapDescriptorFactory;
import com.amap.api.maps.model.LatLng;
import com.amap.api.maps.model.Marker;
import com.amap.api.maps.model.MarkerOptions;
import com.amap.api.maps.model.MyLocationStyle;
import com.amap.api.maps.model.Polygon;
import com.amap.api.maps.model.PolygonHoleOptions;
import com.amap.api.maps.model.PolygonOptions;
import com.amap.api.services.core.AMapException;
import com.amap.api.services.district.DistrictItem;
import com.amap.api.services.district.DistrictResult;
import com.amap.api.services.district.DistrictSearch;
import com.amap.api.services.district.DistrictSearchQuery;
import com.blankj.utilcode.util.ColorUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 高德地图常用方法汇总
 */
public class MapUtils {

    /**
     * Shared by all callers for the life of the process. getDrawAble fills keys 2, 3 and 4 lazily,
     * one circle per count tier, so later calls for the same tier reuse the drawable already
     * built.
     */
    private static final Map<Integer, Drawable> mBackDrawAbles = new HashMap<>();

    // 地图默认设置
    public static void initMapDefSettings(AMap aMap, boolean showMyLocation) {
        // The location layer is always switched on; showMyLocation only decides whether the location dot is
        // drawn.
        UiSettings uiSettings = aMap.getUiSettings();
        uiSettings.setScaleControlsEnabled(true); //显示比例尺
        uiSettings.setRotateGesturesEnabled(false);//地图旋转
        uiSettings.setZoomControlsEnabled(false); //地图缩放按钮
        uiSettings.setTiltGesturesEnabled(false); // 地图倾斜
        aMap.setMyLocationEnabled(true);
        MyLocationStyle myLocationStyle = aMap.getMyLocationStyle();
        myLocationStyle.myLocationType(1);
        myLocationStyle.showMyLocation(showMyLocation);
        aMap.setMyLocationStyle(myLocationStyle);
    }

    /**
     * 改变定位类型
     *
     * @param locationType MyLocationStyle.LOCATION_TYPE_MAP_ROTATE
     */
    public static void changeLocType(AMap aMap, int locationType) {
        // When the map has no location style yet, the call changes nothing rather than failing.
        MyLocationStyle myLocationStyle = aMap.getMyLocationStyle();
        if (myLocationStyle != null) {
            myLocationStyle.myLocationType(locationType);
            aMap.setMyLocationStyle(myLocationStyle);
        }
    }

    /**
     * 地图移动
     */
    public static void moveCamera(AMap aMap, double latitude, double longitude) {
        moveCamera(aMap, new LatLng(latitude, longitude));
    }

    public static void moveCamera(AMap aMap, LatLng latLng) {
        // Every move lands at zoom level 17 whatever the current zoom is. moveCamera jumps
        // straight there with no animation.
        aMap.moveCamera(CameraUpdateFactory.newLatLngZoom(latLng, 17));
    }

    /*以下方法使用*/
    private static final int clusterRadius = MyAppUtils.dp2px(50);

    /**
     * 获取背景气泡
     *
     * @param clusterNum int 点标记
     */
    public static Drawable getDrawAble(int clusterNum) {
        Drawable background;
        // Tiers by count: 1 reads the key-1 entry. Any other count below 5, including 0 or a
        // negative number, uses key 2. Counts 5 to 9 use key 3, and 10 and above use key 4. For
        // example, 7 fails the first two tests and gets the key-3 circle.
        if (clusterNum == 1) {
            background = mBackDrawAbles.get(1);
        } else if (clusterNum < 5) {
            background = mBackDrawAbles.get(2);
            if (background == null) {
                // The bitmap is 2 × clusterRadius pixels square, where clusterRadius is 50 dp
                // converted once when the class loads. At density 3.0 that is 150 px, giving a 300
                // × 300 circle. Alpha rises from 159 to 199 to 235 across the tiers, so larger
                // counts look more opaque.
                background = new BitmapDrawable(null, drawCircle(clusterRadius, Color.argb(159, 210, 154, 6)));
                mBackDrawAbles.put(2, background);
            }
        } else if (clusterNum < 10) {
            background = mBackDrawAbles.get(3);
            if (background == null) {
                background = new BitmapDrawable(null, drawCircle(clusterRadius, Color.argb(199, 217, 114, 0)));
                mBackDrawAbles.put(3, background);
            }
        } else {
            background = mBackDrawAbles.get(4);
            if (background == null) {
                background = new BitmapDrawable(null, drawCircle(clusterRadius, Color.argb(235, 215, 66, 2)));
                mBackDrawAbles.put(4, background);
            }
        }
        return background;
    }

    /**
     * 添加Marker标记
     */
    public static void addShopMarkerList(AMap aMap, Context context, List<ShopListBean> mList) {
        // Each shop's lat and lng strings go through Double.parseDouble. A blank or non-numeric
        // coordinate therefore throws and stops the loop, and markers already added for earlier
        // shops stay on the map.
        for (ShopListBean bean : mList) {
            LatLng tempLatLng = new LatLng(Double.parseDouble(bean.getLat()), Double.parseDouble(bean.getLng()));
            // The icon is a bitmap snapshot of a freshly inflated title view, built once per shop.
            Marker marker = aMap.addMarker(new MarkerOptions().icon(BitmapDescriptorFactory.fromView(getShopMarkerView(context, bean.getTitle()))).position(tempLatLng));
            // Apart from the shop id, every constructor argument is a constant, so the id is what
            // tells one shop marker's object from another.
            marker.setObject(new Cluster(new LatLng(1, 1), "", "", "", 1, 2, bean.getId(), ""));
            marker.hideInfoWindow();
        }
    }

    /**
     * Returns at once, and the result reaches listener later. Because setShowBoundary is true, the
     * result carries the boundary strings that addMapDistrict parses.
     */
    public static void queryCity(Context mContext, String cityName, DistrictSearch.OnDistrictSearchListener listener) {
        try {
            DistrictSearch search = new DistrictSearch(mContext);
            DistrictSearchQuery query = new DistrictSearchQuery();
            query.setKeywords(cityName);
            //是否返回边界值
            query.setShowBoundary(true);
            search.setQuery(query);
            search.setOnDistrictSearchListener(listener);
            search.searchDistrictAsyn();
        } catch (AMapException e) {
            // A failure while setting up the search is rethrown unchecked, so it reaches the
            // caller without a declared exception.
            throw new RuntimeException(e);
        }
    }

    /**
     * @param strPolygon 行政区域的polygonLine范围
     * @param lineWidth  线宽度 = 0f无边框 | >0有边框
     * @param strokeColor 线颜色
     */
    public static Polygon addUpMapYin(AMap aMap, String strPolygon, float lineWidth, String strokeColor) {
        // strokeColor is expected as "#RRGGBB". The fill reuses that colour with alpha hex 40
        // prepended, so "#FF0000" gives a fill of "#40FF0000", about 25% opaque red.
        String colorHex = strokeColor.substring(1);
        int start = 9;
        // Skips a fixed 9-character prefix and stops at the first "))". If "))" is absent, indexOf
        // returns -1 and substring throws.
        int end = strPolygon.indexOf("))");
        String[] strs = strPolygon.substring(start, end).split(",");
        List<LatLng> latlngs = new ArrayList<>();
        for (String line : strs) {
            String[] ls = line.split(" ");
            // Each comma-separated item must be exactly "longitude latitude" with one space, and
            // is swapped into LatLng(lat, lng). For "POLYGON((116.40 39.90,116.50 39.80))" the
            // points are (39.90, 116.40) and (39.80, 116.50).
            double x = Double.parseDouble(ls[1]);
            double y = Double.parseDouble(ls[0]);
            latlngs.add(new LatLng(x, y));
        }
        PolygonOptions polygonOption = new PolygonOptions();
        polygonOption.addAll(latlngs);
        polygonOption.strokeWidth(lineWidth).fillColor(ColorUtils.string2Int("#" + "40" + colorHex));
        // At width 0 no stroke colour is set. Any other width draws the outline in strokeColor
        // with that colour's own alpha.
        if (lineWidth != 0f) polygonOption.strokeColor(ColorUtils.string2Int(strokeColor));
        return aMap.addPolygon(polygonOption);
    }

    /**
     * 将当前polygon镂空处理，挖掉所在的行政区域范围
     *
     * @param mResult          DistrictResult 根据区域名 搜索得到的 DistrictResult
     * @param selectPolygonLine Polygon 当前的polygonLine
     */
    public static void addMapDistrict(DistrictResult mResult, Polygon selectPolygonLine) {
        if (mResult == null || mResult.getDistrict() == null) return;
        AMapException exception = mResult.getAMapException();
        // Only the first matched district is used; an empty district list draws nothing.
        if (exception != null && exception.getErrorCode() == 1000) {
            if (mResult.getDistrict().isEmpty()) return;
            // 搜索到的行政区域polygonLine
            DistrictItem item = mResult.getDistrict().get(0);
            if (item == null) return;
            // 在子线程中解析边界
            ThreadUtil.getInstance().execute(() -> {
                //地图镂空处理
                selectPolygonLine.setHoleOptions(null);
                // Each boundary string is one ring of ';'-separated "lng,lat" points. For example,
                // "116.4,39.9;116.5,39.8" becomes (39.9, 116.4) and (39.8, 116.5).
                String[] strPoint = item.districtBoundary();
                if (strPoint == null || strPoint.length == 0) {
                    return;
                }
                List<BaseHoleOptions> list = new ArrayList<>();
                for (String str : strPoint) {
                    String[] strs = str.split(";");
                    List<LatLng> latlngs = new ArrayList<>();
                    for (String line : strs) {
                        String[] ls = line.split(",");
                        double x = Double.parseDouble(ls[1]);
                        double y = Double.parseDouble(ls[0]);
                        latlngs.add(new LatLng(x, y));
                    }
                    PolygonHoleOptions polygonHoleOption = new PolygonHoleOptions();
                    polygonHoleOption.addAll(latlngs);
                    list.add(polygonHoleOption);
                    // The hole list is reassigned after every ring, each time holding all rings
                    // parsed so far. The polygon therefore ends with one hole per boundary string.
                    selectPolygonLine.setHoleOptions(list);
                }
            });
        } else if (exception != null) {
            // Any other error code is only shown as a toast. A result with no exception at all
            // draws nothing.
            MyToastUtil.show("errorCode: " + exception.getErrorCode());
        }
    }

    private static View getShopMarkerView(Context context, String title) {
        // Inflated without a parent, so layout_* attributes on the layout's root are not applied.
        // Only the title text is filled in.
        View view = View.inflate(context, R.layout.custom_info_window, null);
        TextView tvTitle = view.findViewById(R.id.title);
        tvTitle.setText(title);
        return view;
    }

    private static Bitmap drawCircle(int radius, int color) {
        Bitmap bitmap = Bitmap.createBitmap(radius * 2, radius * 2, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        Paint paint = new Paint();
        paint.setColor(color);
        // A 0-to-360-degree arc with useCenter set to true fills a whole disc touching all four
        // edges. The corners stay transparent because a new ARGB_8888 bitmap starts fully cleared.
        canvas.drawArc(0, 0, radius * 2, radius * 2, 0f, 360f, true, paint);
        return bitmap;
    }

}
