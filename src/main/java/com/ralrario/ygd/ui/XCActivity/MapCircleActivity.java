/*
 * Shows an AMap map of the merchants in one area, given by the id and type extras, and lets the
 * user pick a circle or rectangle around a point to count the merchants inside it. bindView sets
 * up the map and sends the first area query; its result is clustered on the map, and the area's
 * city is looked up to shade the district. A map click or a single-item cluster click opens a
 * dialog for a radius or two rectangle sizes, and a shape drawn on the MarkSizeView overlay is
 * turned into map coordinates; each path draws the shape, then sends a query whose reply only
 * updates the count. The last center, radius and rectangle corners are kept in fields so the store
 * button can pass them to a web page.
 */
package com.ralrario.ygd.ui.XCActivity;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.Point;
import android.graphics.Rect;
import android.graphics.RectF;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.ralrario.ygd.R;
import com.ralrario.ygd.api.RetrofitClient;
import com.ralrario.ygd.api.network.NetworkTransformer;
import com.ralrario.ygd.api.network.RxCallback;
import com.ralrario.ygd.bean.MapCanvasBean;
import com.ralrario.ygd.bean.MapRangeBean;
import com.ralrario.ygd.databinding.ActivityMapCirclePointBinding;
import com.ralrario.ygd.ui.base.BaseActivity;
import com.ralrario.ygd.ui.dialog.EditCfxNumDialog;
import com.ralrario.ygd.ui.dialog.EditNumDialog;
import com.ralrario.ygd.ui.pointcluster.Cluster;
import com.ralrario.ygd.ui.pointcluster.ClusterClickListener;
import com.ralrario.ygd.ui.pointcluster.ClusterItem;
import com.ralrario.ygd.ui.pointcluster.ClusterOverlay;
import com.ralrario.ygd.ui.pointcluster.ClusterRender;
import com.ralrario.ygd.ui.pointcluster.RegionItem;
import com.ralrario.ygd.ui.widget.MarkSizeView;
import com.ralrario.ygd.utils.CommonUtils;
import com.ralrario.ygd.utils.MapUtils;
import com.ralrario.ygd.utils.MyAppUtils;
import com.amap.api.maps.AMap;
import com.amap.api.maps.AMapUtils;
import com.amap.api.maps.CameraUpdateFactory;
import com.amap.api.maps.Projection;
import com.amap.api.maps.model.BitmapDescriptor;
import com.amap.api.maps.model.BitmapDescriptorFactory;
import com.amap.api.maps.model.Circle;
import com.amap.api.maps.model.CircleOptions;
import com.amap.api.maps.model.LatLng;
import com.amap.api.maps.model.LatLngBounds;
import com.amap.api.maps.model.Marker;
import com.amap.api.maps.model.MarkerOptions;
import com.amap.api.maps.model.Polygon;
import com.amap.api.maps.model.PolygonOptions;
import com.amap.api.services.district.DistrictResult;
import com.amap.api.services.district.DistrictSearch;
import com.blankj.utilcode.util.ColorUtils;
import com.blankj.utilcode.util.GsonUtils;
import com.blankj.utilcode.util.LogUtils;
import com.blankj.utilcode.util.PermissionUtils;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;

/**
 * Acts as its own map click, map loaded, district search, cluster click, cluster render and view
 * click listener, so each callback below runs on this instance.
 */
public class MapCircleActivity extends BaseActivity<ActivityMapCirclePointBinding> implements AMap.OnMapClickListener, AMap.OnMapLoadedListener, DistrictSearch.OnDistrictSearchListener, ClusterClickListener, ClusterRender, View.OnClickListener {
    /**
     * Replaced from a background thread in getTheaterList and released in onDestroy.
     */
    private ClusterOverlay mClusterOverlay;
    /**
     * The marker, circle and two polygons below hold the shapes of the current selection;
     * removeAllMarker takes them off the map before a new selection is drawn.
     */
    private Marker marker1;
    private Circle circle;
    private Polygon polygon;
    private Polygon polygonRectangle;
    private AMap mAMap;
    /**
     * Center of the last selection as strings, read when the store URL is built.
     */
    private String lat, lng;
    private Polygon maskPolygon;
    /**
     * Fetched once when the map is set up and used to turn screen points from the drawing overlay
     * into coordinates.
     */
    private Projection projection;
    /**
     * radius is set only by circle selections; type is the area type extra, sent with every query.
     */
    private String radius, type;
    private String id;
    /**
     * Cluster distance in dp, converted to pixels when the overlay is built.
     */
    private final int clusterRadius = 50;
    /**
     * Corners of the last rectangle selection, serialized into the store URL.
     */
    private MapCanvasBean mapCanvasBean;

    public static void start(Activity act, String id, String type, String title, String lat, String lng) {
        // The activity opens only after location permission is granted; a denial does nothing.
        MyAppUtils.reqPermissionLocation(act, new PermissionUtils.SimpleCallback() {
            @Override
            public void onGranted() {
                Intent intent = new Intent(act, MapCircleActivity.class);
                intent.putExtra("id", id);
                intent.putExtra("type", type);
                intent.putExtra("title", title);
                intent.putExtra("lat", lat);
                intent.putExtra("lng", lng);

                act.startActivity(intent);
            }

            @Override
            public void onDenied() {

            }
        });
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        isClickBlankArea2HideSoftInput = true;

        // The MapView has to receive the activity's saved state to create its map, and the
        // matching onResume, onPause and onDestroy calls below.
        b.map.onCreate(savedInstanceState);
    }

    @Override
    protected void onResume() {
        super.onResume();
        b.map.onResume();
    }

    @Override
    protected void onPause() {
        super.onPause();
        b.map.onPause();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The overlay is null if no merchant list ever loaded.
        if (mClusterOverlay != null) {
            mClusterOverlay.onDestroy();
        }
        b.map.onDestroy();
    }

    @Override
    protected void bindView() {
        id = getIntent().getStringExtra("id");
        type = getIntent().getStringExtra("type");
        b.tvTitle.setText(getIntent().getStringExtra("title"));

        // This local array shadows the id field, which is why the area query below uses this.id.
        int[] id = {R.id.tv_back,
                R.id.shopselect,
                R.id.tv_title_click,
                R.id.store,
                R.id.tvCircle,
                R.id.tvCfx,
                R.id.canvas,
                R.id.frame,};

        for (int i : id) {
            findViewById(i).setOnClickListener(this);
        }
        //初始化地图
        if (mAMap == null) {
            // Set up only while mAMap is null; the projection fetched here is reused for every
            // later screen-to-map conversion.
            mAMap = b.map.getMap();
            MapUtils.initMapDefSettings(mAMap, true);
            MapUtils.moveCamera(mAMap, 0, 0);
            mAMap.setOnMapClickListener(this);
            mAMap.setOnMapLoadedListener(this);
            projection = mAMap.getProjection();
        }

        // The first query has no radius or type, so its reply is the one that draws the merchant
        // clusters.
        HashMap<String, String> params = new HashMap<>();
        params.put("area", this.id);
        params.put("area_type", type);
        params.put("status", "1");
        getMapPointAreaData(params);

        // Mark type 0 goes with circle mode and 1 with rectangle mode, as set again in onClick.
        b.markSize.setIsMarkType(0);
        b.markSize.setmOnClickListener(new MarkSizeView.onClickListener() {
            @Override
            public void onConfirm(Rect mFixedRect) {
                // Each corner of the drawn rectangle is converted with the projection; the polygon
                // list runs top-left, top-right, bottom-right, bottom-left so the ring does not
                // cross itself.
                Point topLeft = new Point(mFixedRect.left, mFixedRect.top);
                LatLng topLeftLL = projection.fromScreenLocation(topLeft);

                Point topRight = new Point(mFixedRect.right, mFixedRect.top);
                LatLng topRightLL = projection.fromScreenLocation(topRight);

                Point bottomLeft = new Point(mFixedRect.left, mFixedRect.bottom);
                LatLng bottomLeftLL = projection.fromScreenLocation(bottomLeft);

                Point bottomRight = new Point(mFixedRect.right, mFixedRect.bottom);
                LatLng bottomRightLL = projection.fromScreenLocation(bottomRight);

                Point center = new Point((mFixedRect.left + mFixedRect.right) / 2, (mFixedRect.top + mFixedRect.bottom) / 2);
                LatLng centerLL = projection.fromScreenLocation(center);

                b.markSize.reset();
                b.markSize.setEnabled(true);

                List<LatLng> latLngs = new ArrayList<>();
                latLngs.add(topLeftLL);
                latLngs.add(topRightLL);
                latLngs.add(bottomRightLL);
                latLngs.add(bottomLeftLL);


                paintElec(latLngs);

                // The server gets the top-left and bottom-right corners as [longitude, latitude]
                // pairs, the same corners formatData sends.
                List<Double> lngLats1 = new ArrayList<>();
                lngLats1.add(topLeftLL.longitude);
                lngLats1.add(topLeftLL.latitude);

                List<Double> lngLats2 = new ArrayList<>();
                lngLats2.add(bottomRightLL.longitude);
                lngLats2.add(bottomRightLL.latitude);

                MapCanvasBean mapCanvasBean = new MapCanvasBean(lngLats1, lngLats2);

                netPointAreaDataRectangle(centerLL, mapCanvasBean);
            }

            @Override
            public void onConfirm(RectF mFixedRect) {

                // Used in circle mode: only the center and the left edge are needed to derive the
                // circle.
                Point topLeft = new Point((int) mFixedRect.left, (int) mFixedRect.top);
                LatLng topLeftLL = projection.fromScreenLocation(topLeft);

                Point topRight = new Point((int) mFixedRect.right, (int) mFixedRect.top);
                LatLng topRightLL = projection.fromScreenLocation(topRight);

                Point bottomLeft = new Point((int) mFixedRect.left, (int) mFixedRect.bottom);
                LatLng bottomLeftLL = projection.fromScreenLocation(bottomLeft);

                Point bottomRight = new Point((int) mFixedRect.right, (int) mFixedRect.bottom);
                LatLng bottomRightLL = projection.fromScreenLocation(bottomRight);

                Point center = new Point((int) (mFixedRect.left + mFixedRect.right) / 2, (int) (mFixedRect.top + mFixedRect.bottom) / 2);
                LatLng centerLL = projection.fromScreenLocation(center);
                b.markSize.reset();
                b.markSize.setEnabled(true);

                // The cast applies to the distance before halving, so the radius is half the left
                // edge in whole metres with integer division; e.g. 1501.7 m becomes 1501, then
                // 750.
                int r = (int) AMapUtils.calculateLineDistance(topLeftLL, bottomLeftLL) / 2;

                b.markSize.setVisibility(View.GONE);

                netPointAreaData(centerLL.latitude, centerLL.longitude, String.valueOf(r));

            }

            @Override
            public void onConfirm(MarkSizeView.GraphicPath graphicPath) {
                // Free-path shapes are only logged; no query is sent for them.
                LogUtils.e(graphicPath.getXArray().toString());
                LogUtils.e(graphicPath.getYArray().toString());
            }

            @Override
            public void onCancel() {
                b.captureTips.setVisibility(View.VISIBLE);
            }

            @Override
            public void onTouch() {
                b.captureTips.setVisibility(View.GONE);

            }
        });
    }

    /**
     * The district mask and the cluster markers are not touched here.
     */
    private void removeAllMarker() {
        if (marker1 != null) {
            marker1.remove();
        }

        if (circle != null) {
            circle.remove();
        }
        if (polygonRectangle != null) {
            polygonRectangle.remove();
        }

        if (polygon != null) {
            polygon.remove();
        }

    }

    @Override
    public void onMapLoaded() {
        // The camera moves to these extras only once the map has loaded; a non-numeric value makes
        // parseDouble throw.
        String lat = getIntent().getStringExtra("lat");
        String lng = getIntent().getStringExtra("lng");

        if (!TextUtils.isEmpty(lat) && !TextUtils.isEmpty(lng)) {
            MapUtils.moveCamera(mAMap, Double.parseDouble(lat), Double.parseDouble(lng));
        }
    }

    /**
     * Selection mode, true for circle and false for rectangle; it decides which dialog opens and
     * which store URL is built.
     */
    boolean isCircle = true;

    @Override
    public void onMapClick(LatLng latLng) {
        if (isCircle) {//选择圆形
            EditNumDialog.showEditNum(0, rang -> netPointAreaData(latLng.latitude, latLng.longitude, String.valueOf(rang)));
        } else {//选择长方形
            // Both sizes are divided by 1000 and rounded half-up to three decimals, e.g. 1234
            // becomes 1.234 and 2500 becomes 2.500; formatData then uses them as half-extents,
            // length north-south and width east-west.
            EditCfxNumDialog.showCfxEditNum(0, (l, w) -> {

                BigDecimal bd1 = new BigDecimal(l);
                BigDecimal bd2 = new BigDecimal(1000);

                BigDecimal bd3 = bd1.divide(bd2, 3, RoundingMode.HALF_UP);

                BigDecimal bd4 = new BigDecimal(w);
                BigDecimal bd5 = new BigDecimal(1000);

                String lKm = bd3.toString();
                BigDecimal bd6 = bd4.divide(bd5, 3, RoundingMode.HALF_UP);
                String wKm = bd6.toString();
                formatData(latLng.latitude, latLng.longitude, Double.parseDouble(lKm), Double.parseDouble(wKm));
            });
        }

    }

    @Override
    public void refreshToken() {
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.tv_back:
                // Back first closes the drawing overlay and only finishes the activity when the
                // overlay is hidden.
                if (b.markSize.getVisibility() == View.VISIBLE) {
                    b.markSize.setVisibility(View.GONE);
                    b.captureTips.setVisibility(View.GONE);
                } else {
                    finish();
                }
                break;
            case R.id.tvCircle:
                // Switching mode also tells the drawing overlay which shape to draw.
                isCircle = true;
                setType();
                b.markSize.setIsMarkType(0);
                break;
            case R.id.tvCfx:
                isCircle = false;
                setType();
                b.markSize.setIsMarkType(1);
                break;
            case R.id.frame:
                b.markSize.setVisibility(View.GONE);
                b.captureTips.setVisibility(View.GONE);
                break;
            case R.id.canvas:
                b.markSize.setVisibility(View.VISIBLE);
                b.captureTips.setVisibility(View.VISIBLE);
                break;
            case R.id.store:
                // Each mode reads only its own field, radius or mapCanvasBean, which keeps the
                // value from the last selection in that mode; lat and lng hold the center of the
                // last selection in either mode.
                String url = isCircle ? String.format("user/amap_data/area_range?area_id=%s&area_type=%s&radius=%s&lat=%s&lng=%s", id, type, CommonUtils.checkEmpty(radius), CommonUtils.checkEmpty(lat), CommonUtils.checkEmpty(lng)) :
                        String.format("user/amap_data/area_range?area_id=%s&area_type=%s&type=%s&lat=%s&lng=%s", id, type, GsonUtils.toJson(mapCanvasBean), CommonUtils.checkEmpty(lat), CommonUtils.checkEmpty(lng));

                WebViewMapActivity.start(getContext(), url);
                break;
        }
    }

    private void setType() {
        // Highlights the chosen mode's tab and resets the other one.
        if (isCircle) {
            b.tvCircle.setBackgroundResource(R.drawable.shape_city_select_check);
            b.tvCircle.setTextColor(Color.parseColor("#2196F3"));
            b.tvCfx.setBackgroundResource(R.drawable.shape_city_select);
            b.tvCfx.setTextColor(Color.parseColor("#333333"));
        } else {
            b.tvCfx.setBackgroundResource(R.drawable.shape_city_select_check);
            b.tvCfx.setTextColor(Color.parseColor("#2196F3"));
            b.tvCircle.setBackgroundResource(R.drawable.shape_city_select);
            b.tvCircle.setTextColor(Color.parseColor("#333333"));
        }

    }

    /**
     * 获取剧院
     */
    public void getTheaterList(MapRangeBean bean) {
        // Removes every overlay on the map, selection shapes included, before the clusters and
        // mask are drawn again.
        mAMap.clear();
        List<MapRangeBean.MerchantListsBean> merchantLists = bean.getMerchant_lists();
        MapUtils.changeLocType(mAMap, 5);

        // Building the cluster items and overlay runs off the main thread, so mClusterOverlay can
        // still be null when this method returns. A null or non-numeric shop coordinate throws
        // inside this thread. The previous overlay is released when replaced, and one built after
        // the activity is destroyed is released at once.
        new Thread() {
            @Override
            public void run() {
                List<ClusterItem> items = new ArrayList<>();
                for (MapRangeBean.MerchantListsBean lists : merchantLists) {
                    items.add(new RegionItem(new LatLng(Double.parseDouble(lists.getLat()), Double.parseDouble(lists.getLng())),
                            lists.getShop_title(), lists.getId(), lists.getAddress(), lists.getMobiles()));
                }

                if (mClusterOverlay != null) {
                    mClusterOverlay.onDestroy();
                }
                mClusterOverlay = new ClusterOverlay(mAMap, items, MyAppUtils.dp2px(clusterRadius), MapCircleActivity.this);
                mClusterOverlay.setClusterRenderer(MapCircleActivity.this);
                mClusterOverlay.setOnClusterClickListener(MapCircleActivity.this);
                if (isDestroyed()) {
                    mClusterOverlay.onDestroy();
                }
            }
        }.start();

        //绘制阴影地图 
        String cityName = bean.getCity_text();
        if (cityName != null) {
            MapUtils.queryCity(this, cityName, this);
        }

        maskPolygon = MapUtils.addUpMapYin(mAMap, "POLYGON((150.0000 -90.0000,150.0000 90.0000,0.0000 90.0000,0.0000 -90.00000))", 0f, "#000000");
    }

    @Override
    public void onDistrictSearched(DistrictResult districtResult) {

        // Shapes the mask made in getTheaterList from the district that was found.
        MapUtils.addMapDistrict(districtResult, maskPolygon);

    }

    /**
     * 绘制圆形圈子
     */
    public void getRangeShopList(String lng, String lat, int rang) {
        // Stores the radius and center for the store URL, then adds a marker and a circle of rang
        // metres without removing older shapes, which netPointAreaData does first.
        radius = String.valueOf(rang);
        this.lat = lat;
        this.lng = lng;
        LatLng latLng = new LatLng(Double.parseDouble(lat), Double.parseDouble(lng));
        MarkerOptions markerOption = new MarkerOptions();
        markerOption.icon(BitmapDescriptorFactory.
                fromResource(R.mipmap.map_address));
        markerOption.position(latLng);
        marker1 = mAMap.addMarker(markerOption);

        CircleOptions circleOptions = new CircleOptions().center(latLng).radius(rang)
                .fillColor(ColorUtils.string2Int("#405196e5")).strokeColor(ColorUtils.string2Int("#5196e5")).strokeWidth(10);

        circle = mAMap.addCircle(circleOptions);
    }


    /**
     * Draws a marker and a rectangle with w as the east-west and l as the north-south half-extent;
     * it removes no earlier shapes and overwrites marker1 and polygonRectangle.
     */
    public void drawRectangle(String lng, String lat, int l, int w) {
        this.lat = lat;
        this.lng = lng;
        LatLng latLng = new LatLng(Double.parseDouble(lat), Double.parseDouble(lng));
        MarkerOptions markerOption = new MarkerOptions();
        markerOption.icon(BitmapDescriptorFactory.
                fromResource(R.mipmap.map_address));
        markerOption.position(latLng);
        marker1 = mAMap.addMarker(markerOption);

        PolygonOptions options = new PolygonOptions()
                .addAll(createRectangle(latLng, w, l))
                .fillColor(ColorUtils.string2Int("#405196e5"))
                .strokeColor(ColorUtils.string2Int("#5196e5"))
                .strokeWidth(10);
        polygonRectangle = mAMap.addPolygon(options);
    }


    //绘制多边形
    private void paintElec(List<LatLng> latLngs) {
        // Hides the drawing overlay and clears the previous selection so only one selection shape
        // stays on the map; the new shape is kept in polygon.
        b.markSize.setVisibility(View.GONE);
        removeAllMarker();
        PolygonOptions options = new PolygonOptions();
        options.addAll(latLngs);
        options.strokeWidth(10)
                .fillColor(ColorUtils.string2Int("#405196e5"))
                .strokeColor(ColorUtils.string2Int("#5196e5"));
        polygon = mAMap.addPolygon(options);
    }

    @Override
    public BitmapDescriptor getDrawAble2(int clusterNum, Cluster cluster) {
        // clusterNum is not used; the marker image is the inflated layout showing the cluster's
        // title, rendered to a bitmap.
        View clusterView = LayoutInflater.from(this).inflate(R.layout.point_shop_marker, null, false);
        TextView tvTitle = clusterView.findViewById(R.id.title);
        tvTitle.setText(cluster.getTitle());
        return BitmapDescriptorFactory.fromView(clusterView);
    }

    @Override
    public Drawable getDrawAble(int drawableId) {
        return MapUtils.getDrawAble(drawableId);
    }

    @Override
    public void onClick(Marker marker, List<ClusterItem> clusterItems) {
        LatLngBounds.Builder builder = new LatLngBounds.Builder();
        // A cluster of several items zooms to fit them with no padding; a single item opens the
        // same dialogs as a map click, centered on that marker.
        if (clusterItems.size() > 1) {
            for (ClusterItem clusterItem : clusterItems) {
                builder.include(clusterItem.getPosition());
            }
            LatLngBounds latLngBounds = builder.build();
            mAMap.animateCamera(CameraUpdateFactory.newLatLngBounds(latLngBounds, 0));
        } else {
            if (isCircle) {//选择圆形
                EditNumDialog.showEditNum(0, rang -> netPointAreaData(marker.getPosition().latitude, marker.getPosition().longitude, String.valueOf(rang)));
            } else {//选择长方形
                EditCfxNumDialog.showCfxEditNum(0, (l, w) -> {

                    // Same division by 1000 into three-decimal values as in onMapClick.
                    BigDecimal bd1 = new BigDecimal(l);
                    BigDecimal bd2 = new BigDecimal(1000);

                    BigDecimal bd3 = bd1.divide(bd2, 3, RoundingMode.HALF_UP);

                    BigDecimal bd4 = new BigDecimal(w);
                    BigDecimal bd5 = new BigDecimal(1000);

                    String lKm = bd3.toString();
                    BigDecimal bd6 = bd4.divide(bd5, 3, RoundingMode.HALF_UP);
                    String wKm = bd6.toString();
                    formatData(marker.getPosition().latitude, marker.getPosition().longitude, Double.parseDouble(lKm), Double.parseDouble(wKm));
                });
            }
        }
    }

    public void netPointAreaData(Double lat, Double lng, String rang) {
        // Clears the old selection, draws the circle, then queries with the radius; rang must be
        // an integer string or parseInt throws. Because radius is set, the reply only updates the
        // count.
        removeAllMarker();
        getRangeShopList(String.valueOf(lng), String.valueOf(lat), Integer.parseInt(rang));
        HashMap<String, String> params = new HashMap<>();
        params.put("area", this.id);
        params.put("area_type", type);
        params.put("radius", rang);
        params.put("lat", String.valueOf(lat));
        params.put("lng", String.valueOf(lng));
        params.put("status", "1");
        getMapPointAreaData(params);
    }


    /**
     * createRectangle returns corners in the order north-east, south-east, south-west, north-west,
     * so index 3 is the top-left and index 1 the bottom-right corner.
     */
    public void formatData(Double lat, Double lng, double l, double w) {
        LatLng latLng = new LatLng(lat, lng);
        List<LatLng> latLngs = createRectangle(latLng, w, l);
        paintElec(latLngs);

        LatLng lastlastLatLng = latLngs.get(3);
        List<Double> lngLats1 = new ArrayList<>();
        lngLats1.add(lastlastLatLng.longitude);
        lngLats1.add(lastlastLatLng.latitude);

        LatLng LastLatLng = latLngs.get(1);
        List<Double> lngLats2 = new ArrayList<>();
        lngLats2.add(LastLatLng.longitude);
        lngLats2.add(LastLatLng.latitude);

        MapCanvasBean mapCanvasBean = new MapCanvasBean(lngLats1, lngLats2);

        netPointAreaDataRectangle(latLng, mapCanvasBean);
    }

    public void netPointAreaDataRectangle(LatLng lat, MapCanvasBean mapCanvasBean) {

        // The center and corners are kept for the store URL; the parameter named lat holds the
        // whole center point.
        this.lat = String.valueOf(lat.latitude);
        this.lng = String.valueOf(lat.longitude);
        this.mapCanvasBean = mapCanvasBean;

        HashMap<String, String> params = new HashMap<>();
        params.put("area", this.id);
        params.put("area_type", type);
        params.put("type", GsonUtils.toJson(mapCanvasBean));
        params.put("lat", String.valueOf(lat.latitude));
        params.put("lng", String.valueOf(lat.longitude));
        params.put("status", "1");

        getMapPointAreaData(params);
    }

    public void getMapPointAreaData(HashMap<String, String> params) {
        // A null reply leaves the previous count shown; a missing or empty list shows 0 and leaves
        // the map unchanged.
        RetrofitClient.getService()
                .getMapArea(params)
                .compose(new NetworkTransformer<>(this))
                .subscribe(new RxCallback<MapRangeBean>() {
                    @Override
                    public void onSuccess(MapRangeBean data) {
                        if (data == null) {
                            return;
                        }
                        List<MapRangeBean.MerchantListsBean> merchant_lists = data.getMerchant_lists();

                        if (merchant_lists == null || merchant_lists.isEmpty()) {
                            b.tvCount.setText("0");
                            return;
                        }

                        b.tvCount.setText(String.valueOf(merchant_lists.size()));

                        // only the initial area query (no circle or rectangle) redraws the shop clusters
                        if (TextUtils.isEmpty(params.get("radius")) && TextUtils.isEmpty(params.get("type"))) {
                            MapCircleActivity.this.getTheaterList(data);
                        }
                    }
                });
    }


    private List<LatLng> createRectangle(LatLng center, double halfWidth, double halfHeight) {
        // Places the four corners at the diagonal's length from the center, at angles measured
        // clockwise from north. For halfWidth 3 and halfHeight 4 the diagonal is 5, the angle is
        // 53 and the corners lie at 37, 143, 217 and 323 degrees; the first is about 4 north and 3
        // east of the center.
        float radius = (float) Math.sqrt(halfWidth * halfWidth + halfHeight * halfHeight);

        //对角线与矩形短边的夹角
        float oAngle = getDegree(0.0, 0.0, -halfWidth, 0.0, -halfWidth, halfHeight);

        //将一个矩形分为四个三角形求解
        LatLng latLng1 = getLatlng(radius, center, 90 - oAngle);

        //第一象限
        LatLng latLng2 = getLatlng(radius, center, oAngle + 90);

        //第二象限
        LatLng latLng3 = getLatlng(radius, center, 270 - oAngle);

        //第三象限
        LatLng latLng4 = getLatlng(radius, center, oAngle + 270);

        return Arrays.asList(latLng1, latLng2, latLng3, latLng4);
    }

    private int getDegree(Double x0, Double y0, Double x1, Double y1, Double x2, Double y2) {
        // Returns the angle at (x0, y0) between the rays to the other two points, from the dot
        // product over the product of lengths, truncated to whole degrees. When halfWidth is 0
        // that ratio is 0/0, so acos gives NaN and the cast yields 0.
        Double ACDot = (x1 - x0) * (x2 - x0) + (y1 - y0) * (y2 - y0);
        Double ACDo = Math.sqrt((Math.abs((x1 - x0) * (x1 - x0)) + Math.abs((y1 - y0) * (y1 - y0)))
                * (Math.abs((x2 - x0) * (x2 - x0)) + Math.abs((y2 - y0) * (y2 - y0))));

        return (int) (Math.acos(ACDot / ACDo) * 180 / Math.PI);
    }

    /**
     * 求两点函数
     */
    public static LatLng getLatlng(float distance, LatLng point, double angle) {
        // Treats one degree of latitude as 111 units of distance and shrinks the longitude step by
        // the cosine of the latitude; an angle of 0 moves north and 90 moves east. dx is the
        // latitude offset and dy the longitude offset.
        double dx = distance * Math.cos(angle * Math.PI / 180f) / 111;
        double dy = distance * Math.sin(angle * Math.PI / 180f) / (111 * Math.cos(point.latitude * Math.PI / 180f));
        LatLng latLng = new LatLng(point.latitude + dx, point.longitude + dy);
        return latLng;
    }

    @Override
    public void onBackPressed() {
        // Back first closes the drawing overlay, as the title bar's back button does.
        if (b.markSize.getVisibility() == View.VISIBLE) {
            b.markSize.setVisibility(View.GONE);
            b.captureTips.setVisibility(View.GONE);
            return;
        }

        super.onBackPressed();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_map_circle_point;
    }
}
