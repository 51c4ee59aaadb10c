/*
 * Shows a theater's merchants on an AMap map as clustered markers over colored theater polygons,
 * with a right-hand drawer for filtering and buttons that open web pages. start asks for location
 * permission and then launches the screen with id, type and title extras. bindView reads those
 * extras, sets up the map and loads the default theater data, then loads it again after the first
 * location fix. Each theater response clears the map, re-adds shop markers, rebuilds the cluster
 * overlay on a worker thread, redraws the polygons and starts a city search whose result arrives
 * in onDistrictSearched. The map view's lifecycle is forwarded from onCreate, onResume, onPause
 * and onDestroy.
 */
package com.ralrario.ygd.ui.XCActivity;

import android.app.Activity;
import android.app.Instrumentation;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.location.Location;
import android.os.Bundle;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.MenuItem;
import android.view.View;

import androidx.drawerlayout.widget.DrawerLayout;

import com.ralrario.ygd.R;
import com.ralrario.ygd.api.RetrofitClient;
import com.ralrario.ygd.api.network.NetworkTransformer;
import com.ralrario.ygd.api.network.RxCallback;
import com.ralrario.ygd.bean.EventBusBean;
import com.ralrario.ygd.bean.ShopListBean;
import com.ralrario.ygd.bean.TheaterData;
import com.ralrario.ygd.bean.TheaterItemData;
import com.ralrario.ygd.bean.TrialSaleBean;
import com.ralrario.ygd.databinding.ActivityMapBinding;
import com.ralrario.ygd.ui.base.BaseActivity;
import com.ralrario.ygd.ui.cluster.ClusterClickListener;
import com.ralrario.ygd.ui.cluster.ClusterItem;
import com.ralrario.ygd.ui.cluster.ClusterOverlay;
import com.ralrario.ygd.ui.cluster.ClusterRender;
import com.ralrario.ygd.ui.cluster.RegionItem;
import com.ralrario.ygd.ui.dialog.MapDialog;
import com.ralrario.ygd.ui.widget.ShopMarker;
import com.ralrario.ygd.utils.MapUtils;
import com.ralrario.ygd.utils.MyAppUtils;
import com.ralrario.ygd.utils.MyLocManager;
import com.amap.api.maps.AMap;
import com.amap.api.maps.CameraUpdateFactory;
import com.amap.api.maps.model.BitmapDescriptor;
import com.amap.api.maps.model.BitmapDescriptorFactory;
import com.amap.api.maps.model.LatLngBounds;
import com.amap.api.maps.model.Marker;
import com.amap.api.maps.model.Polygon;
import com.amap.api.services.district.DistrictResult;
import com.amap.api.services.district.DistrictSearch;
import com.blankj.utilcode.util.LogUtils;
import com.blankj.utilcode.util.PermissionUtils;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Acts as the cluster overlay's renderer and click listener, so the overlay calls back into this
 * activity to draw markers and handle taps; it also receives district search results and button
 * clicks.
 */
public class MapActivity extends BaseActivity<ActivityMapBinding> implements ClusterRender, AMap.OnMyLocationChangeListener, AMap.OnMapLoadedListener, ClusterClickListener, DistrictSearch.OnDistrictSearchListener, View.OnClickListener {

    private AMap mAMap;
    /**
     * In dp; converted with dp2px when each ClusterOverlay is built.
     */
    private final int clusterRadius = 50;
    private ClusterOverlay mClusterOverlay;
    /**
     * Set from intent extras in bindView and sent with every theater, shop and web-page request.
     */
    private String type;
    private int id;
    private String title;
    /**
     * Fires once per startLocation: its callback stops location after the first non-null fix.
     */
    private final MyLocManager locM = new MyLocManager();

    /**
     * The activity opens only when permission is granted; onDenied does nothing, so a refusal
     * leaves the caller where it was.
     */
    public static void start(Activity act, int id, String type, String title) {
        MyAppUtils.reqPermissionLocation(act, new PermissionUtils.SimpleCallback() {
            @Override
            public void onGranted() {
                Intent intent = new Intent(act, MapActivity.class);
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
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        isClickBlankArea2HideSoftInput = true;
        // The map view needs its own onCreate with the saved state before it can show or restore
        // the map.
        b.map.onCreate(savedInstanceState);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_map;
    }

    @Override
    protected void bindView() {
        super.bindView();
        // Falls back to 0 when the extra is absent.
        id = getIntent().getIntExtra("id", 0);
        type = getIntent().getStringExtra("type");
        title = getIntent().getStringExtra("title");
        findViewById(R.id.shopselect).setOnClickListener(this);
        findViewById(R.id.mapuserAdd).setOnClickListener(this);
        findViewById(R.id.mapLaed).setOnClickListener(this);
        findViewById(R.id.mapuser).setOnClickListener(this);
        findViewById(R.id.tv_back).setOnClickListener(this);
        findViewById(R.id.map_Circle).setOnClickListener(this);
        findViewById(R.id.map_position).setOnClickListener(this);

        b.tvTitle.setText(title);
        b.mapRightBar.activity = this;
        // The circle-search button appears only for types containing "layer".
        if (type.contains("layer")) {
            b.mapCircle.setVisibility(View.VISIBLE);
        } else {
            b.mapCircle.setVisibility(View.GONE);
        }
        // Locked closed so a swipe cannot open the drawer; it opens only from the shopselect
        // button through openDrawer.
        b.mDrawerLayout.setDrawerLockMode(DrawerLayout.LOCK_MODE_LOCKED_CLOSED);
        // The null check keeps settings, the camera reset and the listener from being applied
        // twice if bindView runs again.
        if (mAMap == null) {
            mAMap = b.map.getMap();
            MapUtils.initMapDefSettings(mAMap, true);
            // Starts at 0,0 until the location callback moves the camera.
            MapUtils.moveCamera(mAMap, 0, 0);
            mAMap.setOnMapLoadedListener(this);
        }
        // Loads at once with no location; the callback below reloads after centering, so the data
        // is fetched twice on a normal start.
        getDefTheaterData();
        locM.initLocation(this, true);
        locM.setInf(location -> {
            if (null == location) {
                return;
            }
            LogUtils.d(location.getAddress() + "startLocation()");
            MapUtils.moveCamera(mAMap, location.getLatitude(), location.getLongitude());
            getDefTheaterData();
            // Stopping here makes each fix a single shot; the map_position button restarts it,
            // which re-centers and reloads.
            locM.stopLocation();
        });
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Checked because onResume runs on every return. Since there is no unregister in onPause,
        // events still arrive while the activity is paused.
        if (!EventBus.getDefault().isRegistered(this))
            EventBus.getDefault().register(this);
        b.map.onResume();
    }

    @Override
    protected void onPause() {
        super.onPause();
        b.map.onPause();
    }

    @Override
    protected void onDestroy() {
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
        super.onDestroy();
        // The overlay is null until the first theater response has been processed on its worker
        // thread.
        if (mClusterOverlay != null) {
            mClusterOverlay.onDestroy();
        }
        locM.destroy();
        b.map.onDestroy();
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.tv_back:
                finish();
                break;
            case R.id.shopselect:
                if (!b.mDrawerLayout.isDrawerOpen(Gravity.END)) {
                    b.mDrawerLayout.openDrawer(Gravity.END);
                }
                break;
            case R.id.mapuser:
                // Each web page gets a relative path with the theater id and type as query
                // parameters.
                WebViewMapActivity.start(getContext(), "merchant/merchant/index?theater_id=" + id + "&type=" + type);
                break;
            case R.id.mapuserAdd:
                WebViewMapActivity.start(getContext(), "merchant/merchant/add?theater_id=" + id + "&type=" + type);
                break;
            case R.id.mapLaed:
                WebViewMapActivity.start(getContext(), "road/theater_layer_road/theater_road?theater_id=" + id + "&type=" + type);
                break;
            case R.id.map_Circle:
                MapCircleSearchActivity.start(this, id, type, title);
                break;
            case R.id.map_position:
                locM.startLocation(MapActivity.this, true);
                break;
        }
    }

    @Override
    public void onMyLocationChange(Location location) {
        LogUtils.i(location.getLatitude() + "getLatitude");
    }

    @Override
    public void onMapLoaded() {
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventBus(EventBusBean eventBusBean) {//事件接收
        // Only code 1007 triggers a reload; other codes are ignored.
        if (eventBusBean.getCode() == 1007) {
            getDefTheaterData();
        }
    }

    @Override
    public void refreshToken() {

    }

    /**
     * clickType 1 is a merchant or cluster marker; any other value is a warehouse marker, opened
     * by shopId. For example, a cluster of 3 items zooms to fit all three positions with 0
     * padding, while a single item opens its trial-sale dialog.
     */
    @Override
    public void onClick(Marker marker, List<ClusterItem> clusterItems, int clickType, int shopId) {
        if (clickType == 1) {
            LatLngBounds.Builder builder = new LatLngBounds.Builder();
            if (clusterItems.size() > 1) {
                for (ClusterItem item : clusterItems) {
                    builder.include(item.getPosition());//此方法可以多次调用，将经度，纬度作为参数传进去就能将所有覆盖物（marker）包含进去
                }
                mAMap.animateCamera(CameraUpdateFactory.newLatLngBounds(builder.build(), 0));
            } else {
                getTrial_sale(clusterItems.get(0).getmBusinessId(), clusterItems.get(0).getTitle());
            }
        } else {
            //仓库
            WebViewMapActivity.start(getContext(), "warehouse/warehouse/warehouse_info?id=" + shopId);
        }
    }


    @Override
    public BitmapDescriptor getDrawAble2(int clusterNum, String title, String textColor, int attribute, String borderColor) {
        ShopMarker shopMarker = new ShopMarker(this);
        shopMarker.initData(clusterNum, title, textColor, attribute, borderColor);
        return BitmapDescriptorFactory.fromView(shopMarker);
    }

    @Override
    public Drawable getDrawAble(int clusterNum) {
        return MapUtils.getDrawAble(clusterNum);
    }

    @Override
    public void onDistrictSearched(DistrictResult result) {
        // Passes the city outline together with the background polygon stored by the latest
        // getTheaterList.
        MapUtils.addMapDistrict(result, maskPolygon);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // sendKeyDownUpSync cannot run on the main thread, so the simulated back key is sent from
        // a new thread.
        if (item.getItemId() == android.R.id.home) {
            new Thread() {
                public void run() {
                    Instrumentation inst = new Instrumentation();
                    inst.sendKeyDownUpSync(KeyEvent.KEYCODE_BACK);
                }
            }.start();
        }
        return super.onOptionsItemSelected(item);
    }

    private Polygon maskPolygon;

    /**
     * Reloads the map with fixed values: 9 for the five is_ flags, 0 for attribute and both deal
     * counts, empty text fields and label "0".
     */
    public void getDefTheaterData() {
        getTheaterData("", "", "", 9, 9, 9, 9, 9, 0, 0, 0, "", "", "0");
    }

    /**
     * Sends the filter with this activity's id and type; a successful response redraws the whole
     * map through getTheaterList.
     */
    public void getTheaterData(String username, String detailAddress, String mobile,
                               int is_member, int is_fast, int is_credit,
                               int is_yc, int is_trial_sale, int attribute,
                               int deal_num_start, int deal_num_end,
                               String pay_time_start, String pay_time_end, String label_customers) {
        RetrofitClient.getService()
                .getTheaterData(id, type, username, detailAddress, mobile, is_member, is_fast, is_credit, is_yc, is_trial_sale, attribute, deal_num_start, deal_num_end, pay_time_start, pay_time_end, label_customers)
                .compose(new NetworkTransformer<>(this))
                .subscribe(new RxCallback<List<TheaterData>>() {
                    @Override
                    public void onSuccess(List<TheaterData> result) {
                        getTheaterList(result);
                    }
                });
    }

    /**
     * Same request as getTheaterData, but the result only fills the drawer list through
     * getTheaterList2 and leaves the map untouched.
     */
    public void getTheaterData2(String username, String detailAddress, String mobile,
                                int is_member, int is_fast, int is_credit,
                                int is_yc, int is_trial_sale, int attribute,
                                int deal_num_start, int deal_num_end,
                                String pay_time_start, String pay_time_end, String label_customers) {
        RetrofitClient.getService()
                .getTheaterData(id, type, username, detailAddress, mobile, is_member, is_fast, is_credit, is_yc, is_trial_sale, attribute, deal_num_start, deal_num_end, pay_time_start, pay_time_end, label_customers)
                .compose(new NetworkTransformer<>(this))
                .subscribe(new RxCallback<List<TheaterData>>() {
                    @Override
                    public void onSuccess(List<TheaterData> result) {
                        getTheaterList2(result);
                    }
                });
    }


    /**
     * Shop markers are added straight to the map outside clustering. Because the request starts
     * after mAMap.clear, its markers survive that clear.
     */
    private void getShopList(int id, String type) {
        RetrofitClient.getService()
                .getShopList(id, type)
                .compose(new NetworkTransformer<>(this))
                .subscribe(new RxCallback<List<ShopListBean>>() {
                    @Override
                    public void onSuccess(List<ShopListBean> result) {
                        MapUtils.addShopMarkerList(mAMap, MapActivity.this, result);
                    }
                });
    }

    /**
     * Shows the merchant's trial-sale tasks in a dialog; the dialog's callback opens the
     * merchant's info page for the same id.
     */
    private void getTrial_sale(int id, String title) {
        RetrofitClient.getService()
                .getTrial_sale(id)
                .compose(new NetworkTransformer<>(this))
                .subscribe(new RxCallback<TrialSaleBean>() {
                    @Override
                    public void onSuccess(TrialSaleBean result) {
                        MapDialog.showTaskListDialog(MapActivity.this, title, result.getTask(), dialog ->
                                WebViewMapActivity.start(MapActivity.this.getContext(), "merchant/merchant/merchant_base_info?merchant_id=" + id));
                    }
                });
    }

    private void getTheaterList(List<TheaterData> theaterList) {
        // Clearing first removes the previous markers and polygons; without it, each reload would
        // stack new shapes over the old ones.
        mAMap.clear();
        MapUtils.changeLocType(mAMap, 5);
        if (b.mDrawerLayout.isDrawerOpen(Gravity.END)) {
            b.mDrawerLayout.closeDrawer(Gravity.END);
        }
        getShopList(id, type);
        // Flattens every theater's merchants into one list. For example, theaters with 3 and 4
        // merchants give 7 entries.
        List<TheaterItemData> theaterItemList = new ArrayList<>();
        for (TheaterData data : theaterList) {
            theaterItemList.addAll(data.getMerchant_info());
        }

        // RegionItems and the ClusterOverlay are built off the main thread, so mClusterOverlay is
        // assigned only once this thread finishes and may still be null (or the previous overlay)
        // in the meantime. The previous overlay is released when replaced, and one built after
        // the activity is destroyed is released at once.
        new Thread() {
            @Override
            public void run() {
                List<ClusterItem> items = new ArrayList<>();
                for (TheaterItemData data : theaterItemList) {
                    RegionItem item = RegionItem.initWithTheaterItemData(data);
                    // Merchants for which RegionItem returns null get no marker.
                    if (item == null) continue;
                    items.add(item);
                }
                if (mClusterOverlay != null) {
                    mClusterOverlay.onDestroy();
                }
                mClusterOverlay = new ClusterOverlay(mAMap, items, MyAppUtils.dp2px(clusterRadius), MapActivity.this);
                mClusterOverlay.setClusterRenderer(MapActivity.this);
                mClusterOverlay.setOnClusterClickListener(MapActivity.this);
                if (isDestroyed()) {
                    mClusterOverlay.onDestroy();
                }
            }
        }.start();
        // The city outline is taken only from the first theater, and only when the list is
        // non-empty and its city title is non-null.
        if (!theaterList.isEmpty()) {
            String cityTitle = theaterList.get(0).getCity_title();
            if (cityTitle != null) {
                MapUtils.queryCity(this, cityTitle, this);
            }
        }

        // This wide background polygon is kept in maskPolygon because onDistrictSearched reads that
        // field when the city search result arrives.
        String polygon = "POLYGON((150.0000 -90.0000,150.0000 90.0000,0.0000 90.0000,0.0000 -90.00000))";
        maskPolygon = MapUtils.addUpMapYin(mAMap, polygon, 0, "#000000");
        for (TheaterData item : theaterList) {
            String colorStr = item.getTheater_color();
            // Theater outlines are drawn with width 3; an empty color falls back to "#409eff".
            if (!colorStr.isEmpty()) {
                MapUtils.addUpMapYin(mAMap, item.getPolygon(), 3, colorStr);
            } else {
                MapUtils.addUpMapYin(mAMap, item.getPolygon(), 3, "#409eff");
            }
        }

    }

    public void getTheaterList2(List<TheaterData> theaterList) {
        // Picking an entry in the drawer list closes the drawer, centers the map on the entry's
        // string lat/lng parsed to doubles, and opens its trial-sale dialog.
        b.mapRightBar.setTheaterList2(theaterList, data -> {
            b.mDrawerLayout.closeDrawer(Gravity.END);
            MapUtils.moveCamera(mAMap, Double.parseDouble(data.getLat()), Double.parseDouble(data.getLng()));
            getTrial_sale(data.getMerchant_id(), data.getTitle());
        });
    }

}
