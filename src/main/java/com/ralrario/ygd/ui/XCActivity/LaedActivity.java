/*
 * Shows one lead map on an AMap view. bindView fetches the record for the id extra, and the
 * success callback draws it. The MapView receives the activity's create, resume, pause and destroy
 * calls, which it needs for rendering and releasing resources. Drawing adds a black mask polygon
 * and starts a district search for the city, whose result MapUtils.addMapDistrict applies to that
 * mask. It then draws the layer polygon, adds one titled marker per point and moves the camera
 * over them.
 */
package com.ralrario.ygd.ui.XCActivity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.ralrario.ygd.R;
import com.ralrario.ygd.api.RetrofitClient;
import com.ralrario.ygd.api.network.NetworkTransformer;
import com.ralrario.ygd.api.network.RxCallback;
import com.ralrario.ygd.bean.LeadLayerBean;
import com.ralrario.ygd.bean.LeadListBean;
import com.ralrario.ygd.bean.LeadMapBean;
import com.ralrario.ygd.databinding.ActivityLeadMapBinding;
import com.ralrario.ygd.ui.base.BaseActivity;
import com.ralrario.ygd.utils.MapUtils;
import com.ralrario.ygd.utils.MyAppUtils;
import com.amap.api.maps.AMap;
import com.amap.api.maps.CameraUpdateFactory;
import com.amap.api.maps.model.BitmapDescriptorFactory;
import com.amap.api.maps.model.LatLng;
import com.amap.api.maps.model.LatLngBounds;
import com.amap.api.maps.model.MarkerOptions;
import com.amap.api.maps.model.Polygon;
import com.amap.api.services.district.DistrictResult;
import com.amap.api.services.district.DistrictSearch;
import com.blankj.utilcode.util.StringUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * 影城引领：图层范围、所在城市和引领点
 */
public class LaedActivity extends BaseActivity<ActivityLeadMapBinding> implements DistrictSearch.OnDistrictSearchListener, View.OnClickListener {
    private AMap mAMap;
    /**
     * 城市以外的遮罩，查到城市边界后在上面挖空
     */
    private Polygon maskPolygon;

    public static void start(Activity act, int id) {
        Intent intent = new Intent(act, LaedActivity.class);
        intent.putExtra("id", id);
        act.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The MapView needs its own onCreate call with the saved state.
        b.map.onCreate(savedInstanceState);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_lead_map;
    }

    @Override
    protected void bindView() {
        b.tvBack.setOnClickListener(this);
        b.tvTitle.setText("影城引领");
        // The map is fetched once and reused by every later drawing call.
        if (mAMap == null) {
            mAMap = b.map.getMap();
        }
        getLeadMap(getIntent().getIntExtra("id", 0));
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
        b.map.onDestroy();
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.tv_back) {
            finish();
        }
    }

    @Override
    public void onDistrictSearched(DistrictResult result) {
        // The result arrives after queryCity, and maskPolygon was assigned just before that query,
        // so the outline goes to the current mask.
        MapUtils.addMapDistrict(result, maskPolygon);
    }

    /**
     * A null record draws nothing. A layer with no city title skips both the mask and the city
     * query.
     */
    public void getLeadMap(LeadMapBean data) {
        if (data == null) {
            return;
        }
        LeadLayerBean layer = data.getLayer();
        if (layer != null) {
            if (!StringUtils.isEmpty(layer.getCity_title())) {
                String polygon = "POLYGON((150.0000 -90.0000,150.0000 90.0000,0.0000 90.0000,0.0000 -90.00000))";
                maskPolygon = MapUtils.addUpMapYin(mAMap, polygon, 0, "#000000");
                MapUtils.queryCity(this, layer.getCity_title(), this);
            }
            if (!StringUtils.isEmpty(layer.getPolygon())) {
                MapUtils.addUpMapYin(mAMap, layer.getPolygon(), 3, "#409eff");
            }
        }
        // Markers and camera moves happen only when info has at least one point, so a layer-only
        // record leaves the camera unchanged.
        if (data.getInfo() == null || data.getInfo().isEmpty()) {
            return;
        }
        List<LatLng> points = new ArrayList<>();
        for (LeadListBean item : data.getInfo()) {
            // Coordinates arrive as strings, and a non-numeric value makes Double.parseDouble
            // throw NumberFormatException.
            LatLng latLng = new LatLng(Double.parseDouble(item.getLat()), Double.parseDouble(item.getLng()));
            View view = View.inflate(this, R.layout.custom_info_window, null);
            ((TextView) view.findViewById(R.id.title)).setText(item.getTitle());
            mAMap.addMarker(new MarkerOptions().icon(BitmapDescriptorFactory.fromView(view)).position(latLng));
            points.add(latLng);
        }
        // One point is centred with MapUtils.moveCamera. Two or more points are fitted inside the
        // bounds that include them all, with 50 dp of padding converted by dp2px.
        if (points.size() == 1) {
            MapUtils.moveCamera(mAMap, points.get(0));
        } else {
            LatLngBounds.Builder builder = new LatLngBounds.Builder();
            for (LatLng latLng : points) {
                builder.include(latLng);
            }
            mAMap.animateCamera(CameraUpdateFactory.newLatLngBounds(builder.build(), MyAppUtils.dp2px(50)));
        }
    }

    /**
     * 引领图层和引领点
     */
    private void getLeadMap(int id) {
        // Only onSuccess is overridden, so errors are left to RxCallback's own handling.
        RetrofitClient.getService().getLeadMap(id)
                .compose(new NetworkTransformer<>(this))
                .subscribe(new RxCallback<LeadMapBean>() {
                    @Override
                    public void onSuccess(LeadMapBean data) {
                        getLeadMap(data);
                    }
                });
    }

    @Override
    public void refreshToken() {

    }
}
