/*
 * Shows a map where the user picks an area level (city or district) and then one area, after which
 * that area's merchant points are fetched and drawn as clustered markers with a district outline.
 * The area choices come from a region tree loaded at startup into mapList. Picking an area does
 * three things: it stores areaId, areaType and the area's coordinates, moves the camera, and
 * requests the area's merchant list. getTheaterList then clears the map, updates the count, builds
 * a ClusterOverlay on a worker thread and starts a city outline query, whose result arrives in
 * onDistrictSearched. The level must be chosen before the area, and an area must be chosen before
 * the drawing screen opens.
 */
package com.ralrario.ygd.ui.XCActivity;

import android.animation.ObjectAnimator;
import android.app.Activity;
import android.app.Instrumentation;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.location.Location;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.drawerlayout.widget.DrawerLayout;

import com.ralrario.ygd.R;
import com.ralrario.ygd.api.RetrofitClient;
import com.ralrario.ygd.api.network.NetworkTransformer;
import com.ralrario.ygd.api.network.RxCallback;
import com.ralrario.ygd.bean.AddressJson.AddressBean;
import com.ralrario.ygd.bean.AddressJson.AddressInfoBean;
import com.ralrario.ygd.bean.EventBusBean;
import com.ralrario.ygd.bean.MapAreaBean;
import com.ralrario.ygd.bean.MapRangeBean;
import com.ralrario.ygd.bean.ShopListBean;
import com.ralrario.ygd.bean.TheaterData;
import com.ralrario.ygd.bean.TrialSaleBean;
import com.ralrario.ygd.databinding.ActivityMapPointBinding;
import com.ralrario.ygd.ui.adapter.PopupWindowAdapter;
import com.ralrario.ygd.ui.base.BaseActivity;
import com.ralrario.ygd.ui.dialog.MapDialog;
import com.ralrario.ygd.ui.dialog.MapPointDialog;
import com.ralrario.ygd.ui.dialog.MyAddressPicker;
import com.ralrario.ygd.ui.pointcluster.Cluster;
import com.ralrario.ygd.ui.pointcluster.ClusterClickListener;
import com.ralrario.ygd.ui.pointcluster.ClusterItem;
import com.ralrario.ygd.ui.pointcluster.ClusterOverlay;
import com.ralrario.ygd.ui.pointcluster.ClusterRender;
import com.ralrario.ygd.ui.pointcluster.RegionItem;
import com.ralrario.ygd.utils.MapUtils;
import com.ralrario.ygd.utils.MyAppUtils;
import com.ralrario.ygd.utils.MyLocManager;
import com.amap.api.maps.AMap;
import com.amap.api.maps.CameraUpdateFactory;
import com.amap.api.maps.model.BitmapDescriptor;
import com.amap.api.maps.model.BitmapDescriptorFactory;
import com.amap.api.maps.model.LatLng;
import com.amap.api.maps.model.LatLngBounds;
import com.amap.api.maps.model.Marker;
import com.amap.api.maps.model.Polygon;
import com.amap.api.services.district.DistrictResult;
import com.amap.api.services.district.DistrictSearch;
import com.blankj.utilcode.util.LogUtils;
import com.blankj.utilcode.util.PermissionUtils;
import com.blankj.utilcode.util.ToastUtils;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 点位标点
 */
public class MapPointActivity extends BaseActivity<ActivityMapPointBinding> implements ClusterRender, AMap.OnMyLocationChangeListener, AMap.OnMapLoadedListener, ClusterClickListener, DistrictSearch.OnDistrictSearchListener, View.OnClickListener {

    /**
     * Map controller taken from the MapView once in bindView; every camera move, clear and overlay
     * in this class goes through it.
     */
    private AMap mAMap;
    /**
     * Cluster radius in dp, converted to pixels with dp2px each time a ClusterOverlay is built.
     */
    private final int clusterRadius = 50;
    /**
     * Current cluster overlay, replaced on each non-empty merchant list and released in onDestroy;
     * it is null until the first non-empty list has been drawn.
     */
    private ClusterOverlay mClusterOverlay;
    /**
     * Latest polygon returned by addUpMapYin in getTheaterList, handed to addMapDistrict when a
     * district search result arrives.
     */
    private Polygon maskPolygon;
    /**
     * Names of the last picked province, city and district, used to preselect the picker the next
     * time it opens; county keeps its old value after a city-level pick.
     */
    private String province = "", city = "", county = "";
    /**
     * Location helper; the callback set in bindView centres the map on a fix and stops it, and the
     * position button starts it again.
     */
    private final MyLocManager locM = new MyLocManager();
    /**
     * Region tree from the area request; it stays empty until that request succeeds, and
     * showCitySelect refuses to open while it is empty.
     */
    private ArrayList<AddressBean> mapList = new ArrayList<>();
    /**
     * Current selection: areaType is "2" for city or "3" for district as set by the level popup,
     * areaId is null or empty until an area is picked, and areaLat/areaLng are decimal strings
     * later parsed with Double.parseDouble.
     */
    private String areaId, areaType, areaLat, areaLng;

    /**
     * Asks for location permission and opens this screen only once it is granted; a denial does
     * nothing.
     */
    public static void start(Activity act) {
        MyAppUtils.reqPermissionLocation(act, new PermissionUtils.SimpleCallback() {
            @Override
            public void onGranted() {
                Intent intent = new Intent(act, MapPointActivity.class);
                act.startActivity(intent);
            }

            @Override
            public void onDenied() {
            }
        });
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_map_point;
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        isClickBlankArea2HideSoftInput = true;
        // The MapView is driven by hand: it gets onCreate here and onResume, onPause and onDestroy
        // in the matching activity callbacks.
        b.map.onCreate(savedInstanceState);
    }

    @Override
    protected void bindView() {
        super.bindView();

        // One listener serves all seven views; onClick tells them apart by view id.
        for (int id : new int[]{R.id.shopselect, R.id.tv_back, R.id.map_Circle, R.id.map_position, R.id.selectArea, R.id.selectLevel, R.id.store})
            findViewById(id).setOnClickListener(this);

        // Locked closed, so the drawer cannot be opened by a swipe, only by openDrawer from the
        // shop button.
        b.mDrawerLayout.setDrawerLockMode(DrawerLayout.LOCK_MODE_LOCKED_CLOSED);
        // Guard so the map is configured and given its load listener only once.
        if (mAMap == null) {
            mAMap = b.map.getMap();
            MapUtils.initMapDefSettings(mAMap, true);
            // The camera starts at 0,0 until the first location fix moves it.
            MapUtils.moveCamera(mAMap, 0, 0);
            mAMap.setOnMapLoadedListener(this);
        }
        b.tvTitle.setText("汽修门店标点");

        // The region tree is requested at once so the area picker has data when the user reaches
        // it.
        getDefTheaterData();
        locM.initLocation(this, true);
        // A null fix is ignored; a real fix recentres the map and stops location, so later fixes
        // do not pull the camera away while the user browses.
        locM.setInf(aMapLocation -> {
            if (aMapLocation == null) return;
            MapUtils.moveCamera(mAMap, aMapLocation.getLatitude(), aMapLocation.getLongitude());
            locM.stopLocation();
        });
    }

    @Override
    protected void onResume() {
        super.onResume();
        // onResume runs on every return to the screen, and the check keeps EventBus from being
        // registered twice.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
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
        // The cluster overlay and location helper are released before the map view itself is
        // destroyed.
        if (mClusterOverlay != null) mClusterOverlay.onDestroy();
        locM.destroy();
        b.map.onDestroy();
    }


    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_back:
                this.finish();
                break;
            case R.id.map_Circle:
                // Drawing needs a chosen area; since areaId is cleared whenever the level changes,
                // a new area must be picked after switching level.
                if (TextUtils.isEmpty(areaId)) {
                    ToastUtils.showShort("请选择区域");
                    return;
                }
                MapCircleActivity.start(this, areaId, areaType, "绘制区域", areaLat, areaLng);
                break;


            case R.id.map_position:
                locM.startLocation(this, true);
                break;
            case R.id.store:
                // The query string carries areaId and areaType exactly as they stand.
                WebViewMapActivity.start(getContext(), "user/amap_data/area_range?area_id=" + areaId + "&area_type=" + areaType);
                break;

            // Opens the right-hand shop drawer only when it is not already open.
            case R.id.shopselect:
                if (!b.mDrawerLayout.isDrawerOpen(Gravity.END))
                    b.mDrawerLayout.openDrawer(Gravity.END);
                break;

            case R.id.selectLevel:
                showSelectArea();
                break;
            case R.id.selectArea:
                // Level "2" (city) hides the district column, so the picker stops at city.
                showCitySelect(TextUtils.equals("2", areaType));
                break;
        }
    }


    /**
     * Reads a whole asset text file line by line, ending each line, the last included, with "\n";
     * on IOException it returns whatever was read so far, possibly an empty string.
     */
    public String readAssetFile(String file_name) {
        // 使用StringBuilder来构建最终的字符串
        StringBuilder stringBuilder = new StringBuilder();
        try {
            InputStream inputStream = this.getAssets().open(file_name);
            BufferedReader reader = new BufferedReader(new InputStreamReader(inputStream));
            String line;
            while ((line = reader.readLine()) != null) {
                stringBuilder.append(line).append("\n");
            }
            reader.close();
        } catch (IOException e) {
            e.printStackTrace();
        }
        return stringBuilder.toString();
    }

    /**
     * 选择等级
     */
    private void showSelectArea() {
        // Only two levels are offered: id "2" for city and "3" for district, and the chosen id
        // becomes areaType.
        List<MapAreaBean> areaList = new ArrayList<>();
        areaList.add(new MapAreaBean("2", "市"));
        areaList.add(new MapAreaBean("3", "区"));

        final androidx.appcompat.widget.ListPopupWindow popupWindow = new androidx.appcompat.widget.ListPopupWindow(this);
        PopupWindowAdapter adapter = new PopupWindowAdapter(this, new ArrayList<>());
        adapter.setData(areaList);
        popupWindow.setAdapter(adapter);
        popupWindow.setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        popupWindow.setAnchorView(b.selectLevel);
        popupWindow.setVerticalOffset(35);
        popupWindow.setDropDownGravity(Gravity.LEFT);
        popupWindow.setModal(true);
        adapter.setOnItemClickListener((int position, MapAreaBean level) -> {
            popupWindow.dismiss();
            // Choosing the level already set keeps the current area; a new level clears the area
            // text and areaId so an area of the other type cannot stay selected.
            if (!TextUtils.equals(areaType, level.getId())) {
                b.tvLevel.setText(level.getName());
                areaType = level.getId();
                b.tvArea.setText("");
                areaId = "";
            }
        });
        // The arrow turns to -180 degrees while the list is open and back to 0 on dismiss.
        popupWindow.setOnDismissListener(() -> openAnimator(false, b.ivLevel));
        openAnimator(true, b.ivLevel);
        popupWindow.show();
    }

    /**
     * county is true at city level: the picker then hides its district column and splits its width
     * 1/3 to province and 2/3 to city, otherwise three columns get 2/8, 3/8 and 3/8.
     */
    private void showCitySelect(boolean county) {
        if (TextUtils.isEmpty(areaType)) {
            ToastUtils.showShort("请选择区域类型");
            return;
        }

        if (mapList.isEmpty()) {
            ToastUtils.showShort("数据加载失败，请重新加载页面！！！");
            return;
        }

        MyAddressPicker mMenu = new MyAddressPicker(this, mapList);
        mMenu.setCanLoop(false);
        mMenu.setHideCounty(county);
        // this.county is the field holding the last district name, since the parameter shadows it.
        mMenu.setSelectedItem(province, city, this.county);
        mMenu.setTopHeight(50);
        mMenu.setGravity(Gravity.BOTTOM);
        mMenu.setHeight(1000);
        if (county) {
            mMenu.setColumnWeight(1 / 3f, 2 / 3f);
        } else {
            mMenu.setColumnWeight(2 / 8f, 3 / 8f, 3 / 8f);
        }
        // On confirm, a city-level pick takes id, label and coordinates from c and a
        // district-level pick takes them from d.
        mMenu.setOnLinkageListener((AddressBean p, AddressBean c, AddressBean d) -> {
            province = p.getLabel();
            city = c.getLabel();
            if (!county) {
                b.tvArea.setText(d.getLabel());
                areaId = d.getValue();
                areaLat = d.getLat();
                areaLng = d.getLng();
                this.county = d.getLabel();
            } else {
                b.tvArea.setText(c.getLabel());
                areaId = c.getValue();
                areaLat = c.getLat();
                areaLng = c.getLng();
            }

            // The camera moves to the picked area's stored coordinates before its merchant points
            // are requested.
            MapUtils.moveCamera(mAMap, Double.parseDouble(areaLat), Double.parseDouble(areaLng));
            netPointAreaData();
        });
        mMenu.setOnDismissListener(iPickerViewInterface -> openAnimator(false, b.ivArea));
        openAnimator(true, b.ivArea);
        mMenu.show();
    }


    /**
     * Rotates the arrow over 300 ms, from 0 to -180 degrees when opening and from -180 back to 0
     * when closing.
     */
    private void openAnimator(boolean open, View view) {
        ObjectAnimator animator;
        if (open)
            animator = ObjectAnimator.ofFloat(view, "rotation", 0f, -180f);
        else
            animator = ObjectAnimator.ofFloat(view, "rotation", -180f, 0f);
        animator.setDuration(300);
        animator.start();
    }

    @Override
    public void onMyLocationChange(Location location) {
        // Only logs the latitude; the camera is moved by the locM callback instead.
        LogUtils.i(location.getLatitude() + "getLatitude");
    }

    @Override
    public void onMapLoaded() {
    }

    @Override
    public void refreshToken() {
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventBus(EventBusBean event) {
        // Event code 1007 reloads the region tree; other codes are ignored.
        if (event.getCode() == 1007) {
            getDefTheaterData();
        }
    }

    @Override
    public void onClick(Marker marker, List<ClusterItem> markers) {
        // A cluster of several points zooms the camera to the bounds of all of them with no
        // padding; a single point opens its dialog with title, address, phone and position.
        LatLngBounds.Builder builder = new LatLngBounds.Builder();
        if (markers.size() > 1) {
            for (ClusterItem clusterItem : markers) {
                builder.include(clusterItem.getPosition());
            }
            mAMap.animateCamera(CameraUpdateFactory.newLatLngBounds(builder.build(), 0));
        } else {
            ClusterItem clusterItem = markers.get(0);
            MapPointDialog.showTaskListDialog(this, clusterItem.getTitle(), clusterItem.getAddress(), clusterItem.getMobile(), clusterItem.getPosition());
        }
    }


    @Override
    public Drawable getDrawAble(int clusterNum) {
        // Cluster icon chosen by MapUtils from the point count.
        return MapUtils.getDrawAble(clusterNum);
    }

    @Override
    public BitmapDescriptor getDrawAble2(int clusterNum, Cluster cluster) {
        // A fresh marker view is inflated on each call and shows the cluster's title; its bitmap
        // becomes the marker icon.
        View view = LayoutInflater.from(this).inflate(R.layout.point_shop_marker, null, false);
        TextView tvMark = view.findViewById(R.id.title);
        tvMark.setText(cluster.getTitle());
        return BitmapDescriptorFactory.fromView(view);
    }

    @Override
    public void onDistrictSearched(DistrictResult districtResult) {
        // Receives the result of the city query started in getTheaterList.
        MapUtils.addMapDistrict(districtResult, maskPolygon);
    }

    /**
     * ActionBar点击事件处理
     */
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            case android.R.id.home:
                // sendKeyDownUpSync cannot run on the main thread, so a worker thread sends the
                // BACK press, making the home button act like the back key.
                new Thread() {
                    @Override
                    public void run() {
                        Instrumentation inst = new Instrumentation();
                        inst.sendKeyDownUpSync(KeyEvent.KEYCODE_BACK);
                    }
                }.start();
                break;
        }
        return super.onOptionsItemSelected(item);
    }

    public void getDefTheaterData() {
        // Level "1" with action "get_area" loads the whole region tree.
        getTheaterData("1", "get_area");
    }

    public void getTheaterData(String level, String action) {
        RetrofitClient.getService().getTheaterArea(level, action).compose(new NetworkTransformer<>(this)).subscribe(new RxCallback<AddressInfoBean>() {
            @Override
            public void onSuccess(AddressInfoBean theaterInfo) {

                // mapList is replaced only when the response carries a province; otherwise the
                // previous list stays.
                if (theaterInfo.getProvince() != null)
                    mapList = theaterInfo.getArea();

            }
        });
    }

    public void netPointAreaData() {
        // areaId and areaType come from the current selection and status is fixed at "1"; the
        // reply is drawn by getTheaterList.
        HashMap<String, String> params = new HashMap<>();
        params.put("area", areaId);
        params.put("area_type", areaType);
        params.put("status", "1");
        getMapPointAreaData(params);
    }

    public void getMapPointAreaData(HashMap<String, String> params) {
        RetrofitClient.getService().getMapArea(params).compose(new NetworkTransformer<>(this)).subscribe(new RxCallback<MapRangeBean>() {
            @Override
            public void onSuccess(MapRangeBean data) {
                // A null body leaves the map as it is.
                if (data == null) return;
                getTheaterList(data);
            }
        });
    }

    private void getShopList(int areaId, String areaType) {
        // Fetches the shops of one area and adds them as plain markers through MapUtils.
        RetrofitClient.getService().getShopList(areaId, areaType).compose(new NetworkTransformer<>(this)).subscribe(new RxCallback<List<ShopListBean>>() {
            @Override
            public void onSuccess(List<ShopListBean> shopListBeans) {

                MapUtils.addShopMarkerList(mAMap, MapPointActivity.this, shopListBeans);
            }
        });
    }

    private void getTrial_sale(int merchantId, String title) {
        // Shows the merchant's tasks in a dialog whose action opens the merchant info web page for
        // the same merchantId.
        RetrofitClient.getService().getTrial_sale(merchantId).compose(new NetworkTransformer<>(this)).subscribe(new RxCallback<TrialSaleBean>() {
            @Override
            public void onSuccess(TrialSaleBean data) {
                MapDialog.showTaskListDialog(MapPointActivity.this, title, data.getTask(), dialog -> WebViewMapActivity.start(getContext(), "merchant/merchant/merchant_base_info?merchant_id=" + merchantId));
            }
        });
    }

    private void getTheaterList(MapRangeBean mapRangeBean) {
        final List<MapRangeBean.MerchantListsBean> items = mapRangeBean.getMerchant_lists();

        // This clears every marker and polygon from the map, including the previous district
        // outline and the polygon in maskPolygon, before the new area is drawn.
        mAMap.clear();
        MapUtils.changeLocType(mAMap, 5);
        // The drawer is closed so the redrawn map is in view.
        if (b.mDrawerLayout.isDrawerOpen(Gravity.END))
            b.mDrawerLayout.closeDrawer(Gravity.END);
        // An empty or missing merchant list sets the count to 0 and releases the old overlay with
        // the cluster markers it still holds.
        if (items == null || items.isEmpty()) {
            b.tvCount.setText("0");
            if (mClusterOverlay != null) mClusterOverlay.onDestroy();
        } else {
            b.tvCount.setText(String.valueOf(items.size()));
            // The cluster items and the ClusterOverlay are built on a separate thread, so
            // mClusterOverlay is assigned some time after this method returns. Code that reads
            // mClusterOverlay right after a refresh may still see the previous overlay, or null.
            // The previous overlay is released when replaced, and one built after the activity
            // is destroyed is released at once.
            new Thread() {
                @Override
                public void run() {
                    List<ClusterItem> items1 = new ArrayList<>();
                    // Each merchant's lat/lng strings are parsed here, on the worker thread, into
                    // one RegionItem with its title, id, address and phone numbers.
                    for (MapRangeBean.MerchantListsBean item : items)
                        items1.add(new RegionItem(new LatLng(Double.parseDouble(item.getLat()), Double.parseDouble(item.getLng())), item.getShop_title(), item.getId(), item.getAddress(), item.getMobiles()));
                    if (mClusterOverlay != null) mClusterOverlay.onDestroy();
                    mClusterOverlay = new ClusterOverlay(mAMap, items1, MyAppUtils.dp2px(clusterRadius), MapPointActivity.this);
                    mClusterOverlay.setClusterRenderer(MapPointActivity.this);
                    mClusterOverlay.setOnClusterClickListener(MapPointActivity.this);
                    if (isDestroyed()) mClusterOverlay.onDestroy();
                }
            }.start();

        }
        String cityText = mapRangeBean.getCity_text();
        // The outline query starts only when the response names a city.
        if (!TextUtils.isEmpty(cityText))
            MapUtils.queryCity(this, cityText, this);
        // This assigns a new polygon covering longitudes 0 to 150 at every latitude, colored
        // #000000. onDistrictSearched passes maskPolygon to addMapDistrict, and the city query that
        // triggers that callback is started above, before this assignment.
        maskPolygon = MapUtils.addUpMapYin(mAMap, "POLYGON((150.0000 -90.0000," + "150.0000 90.0000," + "0.0000 90.0000," + "0.0000 -90.00000))", 0, "#000000");
    }

    public void getTheaterList2(List<TheaterData> theaterData) {
        // Fills the drawer list; tapping an entry closes the drawer, centres the map on it and
        // loads its trial sale dialog.
        b.mapRightBar.setTheaterList2(theaterData, (data) -> {
            b.mDrawerLayout.closeDrawer(Gravity.END);
            MapUtils.moveCamera(mAMap, Double.parseDouble(data.getLat()), Double.parseDouble(data.getLng()));
            getTrial_sale(data.getMerchant_id(), data.getTitle());
        });
    }
}
