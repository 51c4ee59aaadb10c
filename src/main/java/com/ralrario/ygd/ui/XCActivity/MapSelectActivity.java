/*
 * Lets the user pick an address by panning a map under a fixed centre pin, or by picking from a
 * list or a keyword search, then posts the chosen address as JSON and closes. Each time the camera
 * stops, the pin's ground position is reverse geocoded, and the returned places refill the shared
 * list that the list adapter draws. movemapType links touch, list pick and search to the camera
 * handler so that a programmatic move does not overwrite the list. If started with a positive
 * shape id, a boundary polygon is fetched and drawn, and confirm is refused while the pin lies
 * outside it.
 */
package com.ralrario.ygd.ui.XCActivity;

import android.content.Context;
import android.content.Intent;
import android.graphics.Point;
import android.location.Location;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;

import com.ralrario.ygd.R;
import com.ralrario.ygd.api.RetrofitClient;
import com.ralrario.ygd.api.network.NetworkTransformer;
import com.ralrario.ygd.api.network.RxCallback;
import com.ralrario.ygd.bean.AdderssData;
import com.ralrario.ygd.bean.AddressJson.AddressProvinceBean;
import com.ralrario.ygd.bean.address.AddressBean;
import com.ralrario.ygd.bean.address.AddressComponentData;
import com.ralrario.ygd.bean.address.AddresslistBean;
import com.ralrario.ygd.bean.address.DetailData;
import com.ralrario.ygd.bean.address.MapInfoData;
import com.ralrario.ygd.bean.address.PoisData;
import com.ralrario.ygd.databinding.PoiaroundsearchActivityBinding;
import com.ralrario.ygd.ui.adapter.MapAdapter;
import com.ralrario.ygd.ui.base.BaseActivity;
import com.ralrario.ygd.utils.AddressJson;
import com.ralrario.ygd.utils.EventBusUtils;
import com.ralrario.ygd.utils.MapUtils;
import com.ralrario.ygd.utils.MyAppUtils;
import com.ralrario.ygd.utils.MyToastUtil;
import com.amap.api.maps.AMap;
import com.amap.api.maps.model.BitmapDescriptorFactory;
import com.amap.api.maps.model.CameraPosition;
import com.amap.api.maps.model.LatLng;
import com.amap.api.maps.model.Marker;
import com.amap.api.maps.model.MarkerOptions;
import com.amap.api.maps.model.Polygon;
import com.amap.api.maps.model.PolygonOptions;
import com.amap.api.maps.model.animation.Animation;
import com.amap.api.maps.model.animation.TranslateAnimation;
import com.blankj.utilcode.util.ColorUtils;
import com.blankj.utilcode.util.GsonUtils;
import com.blankj.utilcode.util.LogUtils;
import com.blankj.utilcode.util.StringUtils;

import java.util.ArrayList;
import java.util.List;

public class MapSelectActivity extends BaseActivity<PoiaroundsearchActivityBinding> implements
        AMap.OnMarkerClickListener,//点击
        AMap.InfoWindowAdapter, TextWatcher, View.OnClickListener, AMap.OnMyLocationChangeListener {
    /**
     * Records what last moved the camera: 0 means nothing yet, 1 a touch on the map, 2 a pick from
     * the list or search. When it is 2, the camera-finish handler skips reverse geocoding once, so
     * the current list and selection are kept, and sets it back to 1.
     */
    private int movemapType = 0;
    /**
     * Map handle, taken from the map view once in bindView; all map calls below assume it is set.
     */
    private AMap aMap;
    /**
     * Centre pin, created once by the first reverse-geocode reply that has usable places; until
     * then the camera handler and the location guard treat it as absent.
     */
    private Marker marker = null;
    private MapAdapter mapAdapter;
    /**
     * Ground position of the pin, refreshed on each location fix and each camera stop; confirm
     * uses it as the chosen coordinates and refuses while it is null.
     */
    private LatLng makerLatlng = null;
    /**
     * Coordinates travel as strings; onMyLocationChange treats an empty or non-positive value as
     * "none given" and falls back to the device fix.
     */
    public static void start(Context context, int shapeId, String oldlat, String oldlng) {
        Intent starter = new Intent(context, MapSelectActivity.class);
        starter.putExtra("id", shapeId);
        starter.putExtra("lat", oldlat);
        starter.putExtra("lng", oldlng);
        context.startActivity(starter);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.poiaroundsearch_activity;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The map view needs its own lifecycle calls, starting here with the saved state;
        // onResume, onPause and onDestroy forward the rest.
        b.map.onCreate(savedInstanceState);
    }

    @Override
    protected void bindView() {
        b.keyWord.addTextChangedListener(this);
        // The map is configured only once, so a second bindView call does not stack more
        // listeners.
        if (aMap == null) {
            aMap = b.map.getMap();
            MapUtils.initMapDefSettings(aMap, false);
            aMap.getUiSettings().setMyLocationButtonEnabled(true);
            aMap.setOnMarkerClickListener(this);
            aMap.setInfoWindowAdapter(this);
            aMap.setMyLocationEnabled(true);// 可触发定位并显示当前位置
            //监听地图的手势事件
            aMap.setOnMapTouchListener(event -> movemapType = 1);
            aMap.setOnMyLocationChangeListener(this);
            //监听相机移动
            aMap.setOnCameraChangeListener(new AMap.OnCameraChangeListener() {
                @Override
                public void onCameraChange(CameraPosition cameraPosition) {

                }

                @Override
                public void onCameraChangeFinish(CameraPosition cameraPosition) {
                    // Runs after every camera stop, whether it came from a gesture, a list pick, a
                    // search result or a location fix.
                    startJumpAnimation();
                }
            });
        }

        // A positive id asks the server for a boundary; its polygon later gates the confirm
        // button.
        int id = getIntent().getIntExtra("id", 0);
        if (id > 0) {
            getMapInfo(id);
        }
        oldlng = getIntent().getStringExtra("lng");
        oldlat = getIntent().getStringExtra("lat");
        b.tvConfirm.setOnClickListener(this);
        b.tvCancle.setOnClickListener(this);
        // The adapter gets the same addressData instance, so the geocode and search handlers only
        // clear and refill it and then notify.
        mapAdapter = new MapAdapter(getApplicationContext(), addressData);
        b.mapItem.setAdapter(mapAdapter);
        b.mapItem.setOnItemClickListener((adapterView, view, position, l) -> {
            adderssDataone = addressData.get(position);
            MapUtils.moveCamera(aMap, adderssDataone.getLat(), adderssDataone.getLng());
            // Keeps exactly one row marked selected, the tapped one.
            for (int i = 0; i < addressData.size(); i++) {
                if (i == position) {
                    addressData.get(i).setSelected(1);
                } else {
                    addressData.get(i).setSelected(0);
                }
            }
            // Set before the camera finishes moving, so the next camera stop keeps this list
            // instead of reverse geocoding again.
            movemapType = 2;
            mapAdapter.notifyDataSetChanged();
        });
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        b.map.onDestroy();
        if (marker != null) {
            marker.destroy();
        }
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
    public boolean onMarkerClick(Marker marker) {
        marker.showInfoWindow();
        // Returning false does not consume the click, so the map's own click handling still runs
        // after the info window is shown.
        return false;
    }

    /**
     * Returning null from both methods leaves the info window layout to the map's default.
     */
    public View getInfoWindow(Marker marker) {
        return null;
    }

    public View getInfoContents(Marker marker) {
        return null;
    }

    /**
     * 开始跳动动画
     */
    public void startJumpAnimation() {
        // The pin is fixed to the screen centre by pixels, so after a pan its position is whatever
        // ground point now lies under the centre.
        if (marker != null) {
            //根据屏幕距离计算需要移动的目标点
            final LatLng latLng = marker.getPosition();
            //地址获取
            if (movemapType != 2) {
                // The request takes "longitude,latitude", the reverse of LatLng's order.
                getDetailaddress(latLng.longitude + "," + latLng.latitude);
            } else {
                // Skips this one lookup and reverts to 1, so the next gesture geocodes normally.
                movemapType = 1;
            }
            makerLatlng = marker.getPosition();
            Point point = aMap.getProjection().toScreenLocation(latLng);
            // The animation target is 125 dp above the pin on screen, converted back to a ground
            // point for TranslateAnimation.
            point.y -= MyAppUtils.dp2px(125);
            LatLng target = aMap.getProjection()
                    .fromScreenLocation(point);
            //使用TranslateAnimation,填写一个需要移动的目标点
            Animation animation = new TranslateAnimation(target);
            // The curve rises and falls back to the start: v=0 gives 0, v=0.25 gives 0.375, v=0.5
            // gives 0.5, v=0.75 about 0.067 and v=1 gives 0, so the pin hops halfway toward the
            // target and lands where it began.
            animation.setInterpolator(v -> {
                if (v <= 0.5) {
                    return (float) (0.5 - 2 * (0.5 - v) * (0.5 - v));
                } else {
                    return (float) (0.5 - Math.sqrt((v - 0.5f) * (1.5f - v)));
                }
            });
            //整个移动所需要的时间
            animation.setDuration(500);
            //设置动画
            marker.setAnimation(animation);
            //开始动画
            marker.startAnimation();

        } else {
            LogUtils.e("screenMarker is null");
        }
    }

    public void beforeTextChanged(CharSequence charSequence, int start, int count, int after) {
    }

    /**
     * Each change whose trimmed text is non-empty sends its own tips request, so a word typed
     * letter by letter sends one request per letter.
     */
    public void onTextChanged(CharSequence charSequence, int start, int before, int count) {
        String keyword = charSequence.toString().trim();
        if (!StringUtils.isEmpty(keyword)) {
            getAddressList(keyword);
        }

    }

    public void afterTextChanged(Editable editable) {
    }

    /**
     * 添加图标
     *
     * @param latlng
     */
    private void addMarkersToMap(LatLng latlng) {
        // The marker is placed at the given point, but the next lines move it onto the screen
        // pixel of the camera target, which pins it to the view centre so the map slides under it.
        CameraPosition cameraPosition = aMap.getCameraPosition();
        LatLng latLng = cameraPosition.target;
        Point screenPosition = aMap.getProjection().toScreenLocation(latLng);
        MarkerOptions markerOptions = new MarkerOptions()
                .icon(BitmapDescriptorFactory.fromResource(R.mipmap.purple_pin)).position(latlng)
                .anchor(0.5f, 0.5f).draggable(false);
        marker = aMap.addMarker(markerOptions);
        marker.setPositionByPixels(screenPosition.x, screenPosition.y);
    }

    private String oldlat;//旧纬度
    private String oldlng;//旧经度
    /**
     * @param location 地图定位发生改变时，调用此方法
     */
    @Override
    public void onMyLocationChange(Location location) {
        // Once the pin is placed, a fix no longer moves the camera after the user has moved it by
        // touch or pick.
        if (marker != null && movemapType != 0) {
            return;
        }
        //定位回调监听
        String loationStr = location.getLongitude() + "," + location.getLatitude();
        // Supplied coordinates win unless either is empty or non-positive; a non-numeric string
        // makes parseDouble throw here.
        if (TextUtils.isEmpty(oldlng) || Double.parseDouble(oldlng) <= 0
                || TextUtils.isEmpty(oldlat) || Double.parseDouble(oldlat) <= 0) {
            makerLatlng = new LatLng(location.getLatitude(), location.getLongitude());
            // Once a geocode reply with places arrives, the old values become "0", so later fixes
            // in this branch use the device position.
            getDetailaddress(loationStr);
        }else {
            makerLatlng = new LatLng(Double.parseDouble(oldlat), Double.parseDouble(oldlng));
            getDetailaddress(oldlng+","+oldlat);
        }
        // Every location update handled here moves the camera to makerLatlng.
        MapUtils.moveCamera(aMap, makerLatlng);
    }

    /**
     * Selected address handed on by confirm; replaced by the first place of each reply, or by a
     * fallback built from the boundary's province and city when a reply has no usable places.
     */
    private AdderssData adderssDataone=new AdderssData(0,"",0.0,0.0,"","","","","","",1);
    private final ArrayList<AdderssData> addressData = new ArrayList<>();
    /**
     * Turns a reverse-geocode reply into list rows, keeping only places with a non-empty address.
     */
    public void getDetailaddress(DetailData detailData) {
        AddressComponentData addressComponent = detailData.getRegeocode().getAddressComponent();//地址
        addressData.clear();
        List<AdderssData> addresslistBeanList = new ArrayList<>();
        for (PoisData poisBean : detailData.getRegeocode().getPois()) {
            if (poisBean.getAddress() != null && !TextUtils.isEmpty(poisBean.getAddress())) {
                // A location string such as "116.40,39.90" gives x = 116.40 (longitude) and y =
                // 39.90 (latitude); the constructor takes y before x.
                double x = Double.parseDouble(poisBean.getLocation().substring(0, poisBean.getLocation().indexOf(",")));
                double y = Double.parseDouble(poisBean.getLocation().substring(poisBean.getLocation().indexOf(",") + 1));
                addresslistBeanList.add(new AdderssData(0, addressComponent.getAdcode(), y, x, poisBean.getName(), poisBean.getAddress(),addressComponent.getProvince(),addressComponent.getCity(),addressComponent.getDistrict(),
                        addressComponent.getProvince()+addressComponent.getCity()+addressComponent.getDistrict(),1));
            }
        }
        if (addresslistBeanList.size() > 0) {
            adderssDataone = addresslistBeanList.get(0);
            adderssDataone.setSelected(1);
            // Clearing the supplied coordinates makes later fixes use the device position instead
            // of jumping back to them.
            oldlng ="0";
            oldlat ="0";

            // Only the first useful reply creates the pin; later replies reuse it.
            if (marker==null){
                addMarkersToMap(new LatLng(adderssDataone.getLat(), adderssDataone.getLng()));}
        } else {
            adderssDataone = new AdderssData(0, "11", 0.0, 0.0, "", "默认地址", ""+nomalProvince, ""+nomalcity, "",  nomalProvince+nomalcity, 2);
        }
        // addressData is refilled after the fallback branch too, so an empty reply leaves the list
        // empty.
        addressData.addAll(addresslistBeanList);
        mapAdapter.notifyDataSetChanged();
    }
    /**
     * Vertices are kept twice: PolygonLng feeds the inside test, pOption builds the drawn shape.
     */
    private final PolygonOptions pOption = new PolygonOptions();
    private final List<LatLng>  PolygonLng = new ArrayList<>();
    private Polygon layerPolygon;
    /**
     * Defaults taken from the boundary response, used in the fallback address when a lookup
     * returns no places.
     */
    private String nomalProvince="";
    private String nomalcity="";
    private String nomaltitle="";
    public void getMapInfo(MapInfoData addressBean) {
        if (addressBean != null) {
            // The boundary is drawn only when the polygon text is non-empty; otherwise
            // layerPolygon stays null and confirm skips the inside test.
            if (!addressBean.getPolygon().isEmpty()) {
                setUpMap1(addressBean.getPolygon(), "#ff1f1f");
            }
            if (!addressBean.getProvince_title().isEmpty()) {
                nomalProvince=""+addressBean.getProvince_title();
            }
            nomalcity=""+addressBean.getCity_title();
            nomaltitle=""+addressBean.getTitle();
        }
    }
    /**
     * Turns search tips into list rows, keeping only tips that have both an address and a
     * location.
     */
    public void getAddressList(AddressBean addressBean) {
        addressData.clear();
        List<AdderssData> addresslistBeanList = new ArrayList<>();
        for (AddresslistBean addresslistBean : addressBean.getTips()) {
            if (addresslistBean.getAddress() != null && !TextUtils.isEmpty(addresslistBean.getAddress())) {
                if (!TextUtils.isEmpty(addresslistBean.getLocation())) {
                    double x = Double.parseDouble(addresslistBean.getLocation().substring(0, addresslistBean.getLocation().indexOf(",")));
                    double y = Double.parseDouble(addresslistBean.getLocation().substring(addresslistBean.getLocation().indexOf(",") + 1));
                    addresslistBeanList.add(new AdderssData(0, addresslistBean.getAdcode(), y, x, addresslistBean.getName(), addresslistBean.getAddress(), "", "", "", addresslistBean.getDistrict(), 2));
                }
            }
        }
        if (addresslistBeanList.size() > 0) {
            addresslistBeanList.get(0).setSelected(1);
            LatLng latLng = new LatLng(addresslistBeanList.get(0).getLat(), addresslistBeanList.get(0).getLng());
            adderssDataone = addresslistBeanList.get(0);
            // Marks this move as programmatic, so the camera stop it triggers keeps the search
            // list instead of reverse geocoding the pin.
            movemapType = 2;
            MapUtils.moveCamera(aMap, latLng);
        } else {
            adderssDataone = new AdderssData(0, "11", 0.0, 0.0, "", "默认地址", ""+nomalProvince, ""+nomalcity, "",  nomalProvince+nomalcity+nomaltitle, 2);
        }
        addressData.addAll(addresslistBeanList);
        mapAdapter.notifyDataSetChanged();
    }
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_confirm:

                // Before the first fix or camera stop there is no pin position to hand on.
                if (makerLatlng == null) {
                    MyToastUtil.show("正在定位，请稍候");
                    break;
                }
                List<AddressProvinceBean> addressJson = AddressJson.getAddressJson();

                // The pin's position replaces the coordinates of the selected row, so a
                // hand-panned pin takes effect even when a list entry is still selected.
                adderssDataone.setLat(makerLatlng.latitude);
                adderssDataone.setLng(makerLatlng.longitude);

                // The selected record is encoded against the province table from AddressJson, and
                // the JSON result is posted under event code 1001.
                String json = GsonUtils.toJson(AddressJson.getEncoding2(addressJson, adderssDataone));
                // The inside test applies only when a positive id was passed and a boundary was
                // drawn.
                if (getIntent().getIntExtra("id", 0) > 0 && layerPolygon != null && !contains(PolygonLng, makerLatlng.longitude, makerLatlng.latitude)) {
                    MyToastUtil.show("不在图层内");
                } else {
                    EventBusUtils.post(1001, json);
                    finish();
                }
                break;
            case R.id.map:
                movemapType = 1;
                break;
            case R.id.tv_cancle:
                finish();
                break;
            default:

                break;
        }

    }

    /**
     * Reverse-geocodes a "longitude,latitude" string; the reply goes to the DetailData overload.
     */
    private void getDetailaddress(final String location) {
        LogUtils.i(location+"location");
        RetrofitClient.getService()
                .Detailaddress("map_regeo", location)
                .compose(new NetworkTransformer<>( this))
                .subscribe(new RxCallback<DetailData>() {
                    @Override
                    public void onSuccess(DetailData data) {
                        getDetailaddress(data);
                    }
                });
    }

    /**
     * Fetches input tips for a keyword; the reply goes to the AddressBean overload.
     */
    private void getAddressList(String address) {
        RetrofitClient.getService()
                .AddressList("map_inputtips", address, "", 0)
                .compose(new NetworkTransformer<>( this))
                .subscribe(new RxCallback<AddressBean>() {
                    @Override
                    public void onSuccess(AddressBean data) {
                        getAddressList(data);
                    }
                });
    }
    private void getMapInfo(int id) {
        RetrofitClient.getService()
                .getMapInfo(id)
                .compose(new NetworkTransformer<>( this))
                .subscribe(new RxCallback<MapInfoData>() {
                    @Override
                    public void onSuccess(MapInfoData data) {
                        getMapInfo(data);
                    }
                });
    }

    //检测是否在围栏内
    public boolean contains(List<LatLng> pointList, double vertex_x, double vertex_y) {
        int iCross = 0;
        int pCount = pointList.size();
        if (pCount < 3) {
            // fewer than three points cannot form a polygon
            return false;
        }
        // point in polygon
        for (int n = 0; n < pCount; n++) {
            double sx = pointList.get(n).longitude;
            double sy = pointList.get(n).latitude;
            int idx = n == pCount - 1 ? 0 : n + 1;
            double tx = pointList.get(idx).longitude;
            double ty = pointList.get(idx).latitude;
            // The half-open test counts a vertex lying exactly on the ray for only one of its two
            // edges.
            if ((vertex_y >= sy && vertex_y < ty) || (vertex_y >= ty && vertex_y < sy)) {
                // Horizontal edges cannot cross a horizontal ray and would divide by zero.
                if (Math.abs(sy - ty) > 0) {
                    // Longitude where the edge meets the pin's latitude. Square
                    // (0,0),(2,0),(2,2),(0,2) with the pin at (1,1): edge (2,0)-(2,2) gives x=2,
                    // not left; edge (0,2)-(0,0) gives x=0, left; one crossing, so inside.
                    double x = sx - (sx - tx) * (sy - vertex_y) / (sy - ty);
                    if (x < vertex_x) iCross++;
                }
            }
        }
        if (iCross % 2 == 0) {
            return false;
        }
        return true;
    }

    private void setUpMap1(String polygonStr, String color) {
        // Keeps the text from index 9 up to the first "))" and reads it as comma-separated
        // "longitude latitude" pairs split by a space.
        String polygonS = polygonStr.substring(9, polygonStr.indexOf("))"));
        String[] split = polygonS.split(",");
        for (String s : split) {
            String[] split1 = s.split(" ");
            LatLng latLng = new LatLng(Double.parseDouble(split1[1]), Double.parseDouble(split1[0]));
            PolygonLng.add(latLng);
            // Each call appends to both lists, so the shape and the inside test always share the
            // same vertices.
            pOption.add(latLng);
        }
        layerPolygon = aMap.addPolygon(pOption.strokeWidth(10)
                .strokeColor(ColorUtils.string2Int("#ff1f1f")).fillColor(ColorUtils.string2Int("#40" + color.substring(1))));
    }

    @Override
    public void refreshToken() {
    }
}
