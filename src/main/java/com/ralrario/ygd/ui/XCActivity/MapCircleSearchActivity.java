/*
 * Shows the merchants for one id and type on a map as clustered points, region outlines and shop
 * markers, and lets the user search for merchants inside a circle of chosen radius. Once location
 * permission is granted, bindView reads the intent extras and requests theater data with default
 * filters; the reply goes to getTheaterList, which clears the map, redraws the outlines, requests
 * the shop list and rebuilds the cluster overlay on a worker thread. A map click, or a click on a
 * single-point cluster, opens a radius dialog and hands the result to the right bar.
 * getRangeShop's reply goes to getRangeShopList, which draws the centre marker and circle. marker1
 * and circle hold the last search so the next search can remove it first.
 */
package com.ralrario.ygd.ui.XCActivity;

import android.app.Activity;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;

import androidx.drawerlayout.widget.DrawerLayout;

import com.ralrario.ygd.R;
import com.ralrario.ygd.api.RetrofitClient;
import com.ralrario.ygd.api.network.NetworkTransformer;
import com.ralrario.ygd.api.network.RxCallback;
import com.ralrario.ygd.bean.RangeBean;
import com.ralrario.ygd.bean.ShopListBean;
import com.ralrario.ygd.bean.TheaterData;
import com.ralrario.ygd.bean.TheaterItemData;
import com.ralrario.ygd.databinding.ActivityMapCircleBinding;
import com.ralrario.ygd.ui.base.BaseActivity;
import com.ralrario.ygd.ui.cluster.ClusterClickListener;
import com.ralrario.ygd.ui.cluster.ClusterItem;
import com.ralrario.ygd.ui.cluster.ClusterOverlay;
import com.ralrario.ygd.ui.cluster.ClusterRender;
import com.ralrario.ygd.ui.cluster.RegionItem;
import com.ralrario.ygd.ui.dialog.EditNumDialog;
import com.ralrario.ygd.ui.widget.ShopMarker;
import com.ralrario.ygd.utils.MapUtils;
import com.ralrario.ygd.utils.MyAppUtils;
import com.amap.api.maps.AMap;
import com.amap.api.maps.CameraUpdateFactory;
import com.amap.api.maps.model.BitmapDescriptor;
import com.amap.api.maps.model.BitmapDescriptorFactory;
import com.amap.api.maps.model.Circle;
import com.amap.api.maps.model.CircleOptions;
import com.amap.api.maps.model.LatLng;
import com.amap.api.maps.model.LatLngBounds;
import com.amap.api.maps.model.Marker;
import com.amap.api.maps.model.MarkerOptions;
import com.amap.api.maps.model.Polygon;
import com.amap.api.services.district.DistrictResult;
import com.amap.api.services.district.DistrictSearch;
import com.blankj.utilcode.util.ColorUtils;
import com.blankj.utilcode.util.PermissionUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * <pre>
 *     desc   : 圆形搜索
 * </pre>
 */

public class MapCircleSearchActivity extends BaseActivity<ActivityMapCircleBinding>
        implements AMap.OnMapClickListener
        , DistrictSearch.OnDistrictSearchListener
        , ClusterClickListener
        , ClusterRender
        , View.OnClickListener {
    /**
     * Replaced on each theater list load and written from the worker thread in getTheaterList.
     */
    private ClusterOverlay mClusterOverlay;
    private AMap mAMap;
    private Polygon polygon;

    /**
     * Read from the "id" extra, 0 when absent, and sent with every service request in this class.
     */
    private int id;
    private String type;

    /**
     * In dp; dp2px converts it to pixels before it reaches ClusterOverlay.
     */
    private final int clusterRadius = 50;

    /**
     * The last search centre and ring, removed before each new radius search so only one is on the
     * map; mAMap.clear() in getTheaterList also removes them.
     */
    private Marker marker1;
    private Circle circle;

    /**
     * The activity opens only after location permission is granted, and nothing happens on denial.
     * The "id", "type" and "title" extras are read back in bindView.
     */
    public static void start(Activity act, int id, String type, String title) {
        MyAppUtils.reqPermissionLocation(act, new PermissionUtils.SimpleCallback() {
            @Override
            public void onGranted() {
                Intent intent = new Intent(act, MapCircleSearchActivity.class);
                intent.putExtra("id", id);
                intent.putExtra("type", type);
                intent.putExtra("title", title);
                act.startActivity(intent);
            }

            @Override
            public void onDenied() {

            }
        });
    }

    @Override
    public void refreshToken() {

    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_map_circle;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        isClickBlankArea2HideSoftInput = true;
        // The MapView has to receive onCreate with the saved state, or the map it hosts will not
        // initialise, and the matching onResume, onPause and onDestroy calls below.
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
        // type and the title text may be null when their extras are missing.
        id = getIntent().getIntExtra("id", 0);
        type = getIntent().getStringExtra("type");
        b.tvTitle.setText(getIntent().getStringExtra("title"));

        // Routes all three views to onClick(View) below.
        int[] res = new int[]{R.id.tv_back, R.id.shopselect, R.id.tv_title_click};
        for (int i : res) {
            findViewById(i).setOnClickListener(this);
        }
        // The right bar gets this activity's id and a reference to the activity.
        b.mapRightBar.id = id;
        b.mapRightBar.activity = this;
        // lock the drawer closed
        b.mDrawerLayout.setDrawerLockMode(DrawerLayout.LOCK_MODE_LOCKED_CLOSED);
        // The null check keeps map setup and listener registration to one run, even if bindView is
        // called again.
        if (mAMap == null) {
            mAMap = b.map.getMap();
            MapUtils.initMapDefSettings(mAMap, true);
            MapUtils.moveCamera(mAMap, 0.0, 0.0);
            mAMap.setOnMapClickListener(this);
        }
        // Starts the first load with the fixed defaults from getDefTheaterData.
        getDefTheaterData();

    }

    /**
     * The clicked point becomes the search centre. The old marker and circle are removed before
     * the range request, so the next drawing in getRangeShopList replaces the old search instead
     * of adding to it.
     */
    @Override
    public void onMapClick(LatLng latLng) {
        EditNumDialog.showEditNum(0, radius -> {
            if (marker1 != null) {
                marker1.remove();
            }
            if (circle != null) {
                circle.remove();
            }
            b.mapRightBar.getRangeShop(latLng.latitude, latLng.longitude, radius);
        });
    }


    @Override
    public void onClick(View v) {
        // tv_title_click asks the right bar to push the merchant range, and shopselect opens the
        // end drawer.
        switch (v.getId()) {
            case R.id.tv_back:
                finish();
                break;

            case R.id.tv_title_click:
                b.mapRightBar.pushMerchantRange();
                break;

            case R.id.shopselect:
                // The drawer is locked closed, which blocks only user swipes, so opening it from
                // code here still works.
                if (!b.mDrawerLayout.isDrawerOpen(Gravity.END)) {
                    b.mDrawerLayout.openDrawer(Gravity.END);
                }
                break;
        }
    }

    /**
     * mAMap.clear() removes every overlay, including the previous search and shop markers.
     * getShopList then sends its own request and adds its markers whenever that reply arrives.
     */
    public void getTheaterList(List<TheaterData> listData) {
        mAMap.clear();
        MapUtils.changeLocType(mAMap, 5);
        if (b.mDrawerLayout.isDrawerOpen(Gravity.END)) {
            b.mDrawerLayout.closeDrawer(Gravity.END);
        }
        getShopList();
        List<TheaterItemData> theaterItemList = new ArrayList<>();
        for (TheaterData theaterData : listData) {
            theaterItemList.addAll(theaterData.getMerchant_info());
        }
        // The count covers merchants from every entry: two entries with 3 and 4 merchants show
        // "(7)".
        b.tvTitleNum.setText("(" + theaterItemList.size() + ")");
        // Cluster items are built off the main thread, and mClusterOverlay is assigned from that
        // thread. The previous overlay is released when replaced, and one built after the
        // activity is destroyed is released at once.
        new Thread() {
            @Override
            public void run() {
                // 生成聚合点,并放在集合中准备 添加到地图上
                List<ClusterItem> clusterItems = new ArrayList<>();
                for (TheaterItemData theaterItemData : theaterItemList) {
                    RegionItem regionItem = RegionItem.initWithTheaterItemData(theaterItemData);
                    // Merchants that initWithTheaterItemData turns into null are skipped, so fewer
                    // points may be clustered than the title count shows.
                    if (regionItem == null) continue;
                    clusterItems.add(regionItem);
                }
                if (mClusterOverlay != null) {
                    mClusterOverlay.onDestroy();
                }
                // 将聚合点添加到聚合管理类中.
                mClusterOverlay = new ClusterOverlay(mAMap, clusterItems, MyAppUtils.dp2px(clusterRadius), MapCircleSearchActivity.this);
                mClusterOverlay.setClusterRenderer(MapCircleSearchActivity.this);
                mClusterOverlay.setOnClusterClickListener(MapCircleSearchActivity.this);
                if (isDestroyed()) {
                    mClusterOverlay.onDestroy();
                }
            }
        }.start();

        // Only the first entry's city title is queried, and an empty list skips the query. The
        // result arrives in onDistrictSearched.
        if (!listData.isEmpty()) {
            String dist = listData.get(0).getCity_title();
            if (dist != null) MapUtils.queryCity(this, dist, this);
        }
        // The returned polygon is kept for onDistrictSearched. Each entry's own polygon string is
        // then drawn over it.
        polygon = MapUtils.addUpMapYin(mAMap, "POLYGON((150.0000 -90.0000,150.0000 90.0000,0.0000 90.0000,0.0000 -90.00000))", 0, "#000000");
        for (TheaterData theaterData : listData) {
            String polygonStr = theaterData.getPolygon();
            MapUtils.addUpMapYin(mAMap, polygonStr, 3, "#f83034");
        }
    }

    @Override
    public void onDistrictSearched(DistrictResult districtResult) {
        // Uses the polygon stored by getTheaterList.
        MapUtils.addMapDistrict(districtResult, polygon);
    }


    /**
     * lat and lng come as strings; Double.parseDouble throws on null or non-numeric text. The
     * circle radius is in metres, as AMap's CircleOptions takes it.
     */
    public void getRangeShopList(List<RangeBean> rangeShopData, String lng, String lat, int radius) {
        LatLng latLng = new LatLng(Double.parseDouble(lat), Double.parseDouble(lng));

        MarkerOptions markerOption = new MarkerOptions();
        markerOption.icon(BitmapDescriptorFactory.fromResource(R.mipmap.map_address));
        markerOption.position(latLng);
        // Stored in marker1 and circle so the next search can remove them.
        marker1 = mAMap.addMarker(markerOption);

        circle = mAMap.addCircle(new CircleOptions().center(latLng)
                .radius(radius)
                .fillColor(ColorUtils.string2Int("#405196e5"))
                .strokeColor(ColorUtils.string2Int("#5196e5"))
                .strokeWidth(10));
        if (rangeShopData != null) {
            // A null list shows "(0)" instead of failing.
            b.tvTitleNum.setText("(" + rangeShopData.size() + ")");
        } else {
            b.tvTitleNum.setText("(0)");
        }
    }

    // 需要自己画marker
    @Override
    public BitmapDescriptor getDrawAble2(int clusterNum, String title, String textColor, int attribute, String borderColor) {
        // A new ShopMarker view is built and rendered to a bitmap on every call, one for each
        // cluster drawn.
        ShopMarker shopMarker = new ShopMarker(this);
        shopMarker.initData(clusterNum, title, textColor, attribute, borderColor);
        return BitmapDescriptorFactory.fromView(shopMarker);
    }

    // 需要自己画marker
    @Override
    public Drawable getDrawAble(int clusterNum) {
        // Delegates to MapUtils for the cluster's drawable by point count.
        return MapUtils.getDrawAble(clusterNum);
    }


    @Override
    public void onClick(Marker marker, List<ClusterItem> clusterItems, int clickType, int shopId) {
        // With more than one item, the camera zooms to bounds holding every point, with no
        // padding, and returns.
        LatLngBounds.Builder builder = new LatLngBounds.Builder();
        if (clusterItems.size() > 1) {
            for (ClusterItem regionItem : clusterItems) {
                builder.include(regionItem.getPosition());
            }
            mAMap.animateCamera(CameraUpdateFactory.newLatLngBounds(builder.build(), 0));
            return;
        }
        // With one item or none, the radius dialog opens, centred on the tapped marker's position.
        EditNumDialog.showEditNum(0, radius -> {
            if (marker1 != null) {
                marker1.remove();
            }
            if (circle != null) {
                circle.remove();
            }
            b.mapRightBar.getRangeShop(marker.getPosition().latitude, marker.getPosition().longitude, radius);
        });

    }


    public void getDefTheaterData() {
        // Fixed default filters: empty text fields, 9 for each flag, zero ranges and label "0".
        getTheaterData("", "", "",
                9, 9, 9, 9, 9,
                0, 0, 0,
                "", "", "0");
    }


    public void getTheaterData(String username, String detailAddress, String mobile,
                               int is_member, int is_fast, int is_credit, int is_yc, int is_trial_sale,
                               int attribute, int deal_num_start, int deal_num_end,
                               String pay_time_start, String pay_time_end, String label_customers) {
        // The intent's id and type go before the filter values, and the reply is passed to
        // getTheaterList.
        RetrofitClient.getService().getTheaterData(id, type, username, detailAddress, mobile,
                is_member, is_fast, is_credit, is_yc, is_trial_sale,
                attribute, deal_num_start, deal_num_end,
                pay_time_start, pay_time_end, label_customers)
                .compose(new NetworkTransformer<>(this))
                .subscribe(new RxCallback<List<TheaterData>>() {
                    @Override
                    public void onSuccess(List<TheaterData> theaterData) {
                        getTheaterList(theaterData);
                    }
                });

    }

    public void getRangeShop(String lng, String lat, int radius,
                             int is_member, int is_fast, int is_credit, int is_yc, int is_trial_sale,
                             int attribute, int deal_num_start, int deal_num_end,
                             String label_customers) {
        // Sends lng before lat, and passes the same lng, lat and radius back to getRangeShopList
        // for drawing.
        RetrofitClient.getService().getRangeShop(id, lng, lat, radius,
                is_member, is_fast, is_credit, is_yc, is_trial_sale,
                attribute, deal_num_start, deal_num_end,
                label_customers)
                .compose(new NetworkTransformer<>(this))
                .subscribe(new RxCallback<List<RangeBean>>() {
                    @Override
                    public void onSuccess(List<RangeBean> list) {
                        getRangeShopList(list, lng, lat, radius);
                    }
                });
    }


    public void getShopList() {
        // Sent from getTheaterList after mAMap.clear(), so these markers stay until the next load
        // clears the map.
        RetrofitClient.getService().getShopList(id, type)
                .compose(new NetworkTransformer<>(this))
                .subscribe(new RxCallback<List<ShopListBean>>() {
                    @Override
                    public void onSuccess(List<ShopListBean> list) {
                        // Adds the returned shops as markers on the current map.
                        MapUtils.addShopMarkerList(mAMap, MapCircleSearchActivity.this, list);
                    }
                });

    }
}
