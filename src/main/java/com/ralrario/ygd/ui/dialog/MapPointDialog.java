/*
 * Shows a bottom sheet for a map point with its title, address and phone, and turns the address
 * and phone rows into actions. A phone tap dials the number, or opens a picker when several
 * numbers are joined by semicolons; an address tap packs the address and LatLng into a mapData and
 * passes it to openMapApp. openMapApp lists three navigation apps, labels those not installed, and
 * on selection rechecks installation before launching the chosen app through its URI scheme or
 * showing a toast.
 */
package com.ralrario.ygd.ui.dialog;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.ralrario.ygd.R;
import com.ralrario.ygd.bean.mapData;
import com.ralrario.ygd.utils.CommonUtils;
import com.ralrario.ygd.utils.MyToastUtil;
import com.amap.api.maps.model.LatLng;
import com.blankj.utilcode.util.AppUtils;
import com.blankj.utilcode.util.PhoneUtils;
import com.kongzue.dialogx.dialogs.BottomDialog;
import com.kongzue.dialogx.dialogs.BottomMenu;
import com.kongzue.dialogx.interfaces.OnBindView;

import java.util.Arrays;

public class MapPointDialog {


    /**
     * latLng is read only when an address row is tapped, so it must be non-null whenever that can
     * happen; the address text stays clickable even when the address is empty and its icon is
     * hidden.
     */
    public static void showTaskListDialog(Activity activity,
                                          String title,
                                          String address,
                                          String mobile,
                                          LatLng latLng) {

        BottomDialog.build().setCustomView(new OnBindView<BottomDialog>(R.layout.dialog_map_point) {
            @Override
            public void onBind(BottomDialog dialog, View v) {
                TextView tvTitle = v.findViewById(R.id.title);
                TextView tvAddress = v.findViewById(R.id.address);
                TextView tvPhone = v.findViewById(R.id.phone);

                ImageView ivPhone = v.findViewById(R.id.ivPhone);
                ImageView ivAddress = v.findViewById(R.id.ivAddress);

                tvTitle.setText(title);
                tvAddress.setText(CommonUtils.checkEmpty(address, "暂无地址"));
                tvPhone.setText(CommonUtils.checkEmpty(mobile, "暂无联系方式"));

                // Empty values hide only the icons; the text rows keep their listeners, and the
                // phone handlers return early on an empty mobile.
                if (TextUtils.isEmpty(mobile)) {
                    ivPhone.setVisibility(View.GONE);
                }

                if (TextUtils.isEmpty(address)) {
                    ivAddress.setVisibility(View.GONE);
                }

                ivPhone.setOnClickListener(view -> {
                    if (TextUtils.isEmpty(mobile)) {
                        return;
                    }

                    // Splitting on semicolons decides the action: "111;222" yields two entries and
                    // opens the picker, while "111" yields one and the whole string goes to the
                    // dialer.
                    String[] split = mobile.split(";");

                    if (split.length > 1) {
                        SelectMobileDialog.showDialog(activity, Arrays.asList(split));
                    } else {
                        PhoneUtils.dial(mobile);
                    }
                });


                // Same logic as the icon handler above; both must change together to stay
                // consistent.
                tvPhone.setOnClickListener(view -> {
                    if (TextUtils.isEmpty(mobile)) {
                        return;
                    }

                    String[] split = mobile.split(";");

                    if (split.length > 1) {
                        SelectMobileDialog.showDialog(activity, Arrays.asList(split));
                    } else {
                        PhoneUtils.dial(mobile);
                    }
                });


                ivAddress.setOnClickListener(view -> {
                    mapData mapData = new mapData();
                    mapData.setAddress(address);
                    mapData.setLat(latLng.latitude);
                    mapData.setLng(latLng.longitude);

                    openMapApp(activity, mapData);
                });


                // Mirrors the icon handler, building a fresh mapData from the same inputs on each
                // tap.
                tvAddress.setOnClickListener(view -> {
                    mapData mapData = new mapData();
                    mapData.setAddress(address);
                    mapData.setLat(latLng.latitude);
                    mapData.setLng(latLng.longitude);

                    openMapApp(activity, mapData);
                });


            }
        })
                .show();
    }


    /**
     * The menu index which maps straight onto the items array order, so reordering the entries
     * means reordering the switch cases too. Installation is checked once to label the entries and
     * again on selection, so the launch decision reflects the state at tap time.
     */
    public static void openMapApp(Activity activity, mapData marker) {
        String[] items = new String[]{
                "高德地图",
                "百度地图",
                "腾讯地图"
        };

        // Not-installed entries stay selectable; they only get a suffix label.
        if (!AppUtils.isAppInstalled("com.autonavi.minimap")) {
            items[0] = items[0] + "（未安装）";
        }

        if (!AppUtils.isAppInstalled("com.baidu.BaiduMap")) {
            items[1] = items[1] + "（未安装）";
        }

        if (!AppUtils.isAppInstalled("com.tencent.map")) {
            items[2] = items[2] + "（未安装）";
        }

        BottomMenu.show(items)
                .setOnMenuItemClickListener((dialog, text, which) -> {

                    switch (which) {
                        case 0:

                            if (AppUtils.isAppInstalled("com.autonavi.minimap")) {
                                Intent intent = new Intent();
                                intent.setAction(Intent.ACTION_VIEW);
                                intent.addCategory(Intent.CATEGORY_DEFAULT);
                                // The route URI names the destination by dlat, dlon and the
                                // URL-encoded address as dname; the remaining parameters are
                                // passed as fixed values.
                                StringBuilder stringBuffer = new StringBuilder();
                                stringBuffer.append("androidamap://route?sourceApplication=amap");
                                stringBuffer.append("&dlat=").append(marker.getLat());
                                stringBuffer.append("&dlon=").append(marker.getLng());
                                stringBuffer.append("&dname=").append(Uri.encode(marker.getAddress()));
                                stringBuffer.append("&dev=0");
                                stringBuffer.append("&t=3");
                                intent.setData(Uri.parse(stringBuffer.toString()));
                                activity.startActivity(intent);
                            } else {
                                MyToastUtil.show("请先安装高德地图APP");
                            }
                            break;

                        case 1:
                            if (AppUtils.isAppInstalled("com.baidu.BaiduMap")) {
                                //将火星坐标转为百度坐标
                                double bd_lat;      //Bd_09(百度纬度)
                                double bd_lon;      //Bd_09(百度经度)
                                double gg_lat = marker.getLat();
                                double gg_lon = marker.getLng();
                                // The point is turned into polar form with small sinusoidal
                                // corrections to radius and angle, then shifted by fixed offsets
                                // of 0.0065 in longitude and 0.006 in latitude. For example, lat
                                // 39.9, lng 116.4 comes out near lat 39.906, lng 116.4065, with
                                // the corrections moving it by at most a few ten-thousandths of a
                                // degree.
                                double x_PI = 3.14159265358979324 * 3000.0 / 180.0;
                                double x = gg_lon;
                                double y = gg_lat;
                                double z = Math.sqrt(x * x + y * y) + 0.00002 * Math.sin(y * x_PI);
                                double theta = Math.atan2(y, x) + 0.000003 * Math.cos(x * x_PI);
                                bd_lon = z * Math.cos(theta) + 0.0065;
                                bd_lat = z * Math.sin(theta) + 0.006;
                                Intent intent = new Intent();
                                // Baidu receives the converted coordinates as latitude then
                                // longitude in the location parameter.
                                intent.setData(Uri.parse("baidumap://map/geocoder?location=" + bd_lat + ',' + bd_lon + "&src=andr.baidu.openAPIdemo"));
                                activity.startActivity(intent);
                            } else {
                                MyToastUtil.show("请先安装百度地图APP");
                            }
                            break;

                        case 2:
                            if (AppUtils.isAppInstalled("com.tencent.map")) {

                                // Tencent receives the coordinates unconverted, latitude before
                                // longitude, with a walking route type and the URL-encoded address
                                // as destination name.
                                Uri mUri = Uri.parse("qqmap://map/routeplan?type=walk" + "&to=" + Uri.encode(marker.getAddress()) + "&tocoord=" + marker.getLat() + "," + marker.getLng() + "&referer=呼唤");
                                Intent mIntent = new Intent();
                                mIntent.setData(mUri);
                                activity.startActivity(mIntent);
                            } else {
                                MyToastUtil.show("请先安装腾讯地图APP");
                            }
                            break;
                    }
                    return false;
                }).setCancelButton("取消");

    }


    public interface Listener {
        void onDetail(BottomDialog dialog);
    }

}
