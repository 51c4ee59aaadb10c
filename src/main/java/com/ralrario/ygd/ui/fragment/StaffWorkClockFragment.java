/*
 * Runs the staff clock-in and clock-out screen. On each resume it fetches the server's clock state
 * (type, status, clock and approval ids) and the office positions with an allowed radius. Once the
 * positions arrive it starts a location fix, and every fix goes to changeLoc, which sets isLocOk
 * when the fix lies within comMeter of any office point and recolors the clock button. Pressing
 * the button only shows a dialog until isLocOk is true. Type 2 posts a clock-in; otherwise a
 * pending approval or status 104 opens a web approval page instead of posting a clock-out. A
 * successful post closes the activity.
 */
package com.ralrario.ygd.ui.fragment;

import android.view.View;

import com.ralrario.ygd.R;
import com.ralrario.ygd.api.RetrofitClient;
import com.ralrario.ygd.api.network.NetworkTransformer;
import com.ralrario.ygd.api.network.RxCallback;
import com.ralrario.ygd.bean.ClockData;
import com.ralrario.ygd.bean.LoginData;
import com.ralrario.ygd.bean.OffWorkStoreData;
import com.ralrario.ygd.databinding.FragmentStaffWorkClockBinding;
import com.ralrario.ygd.ui.XCActivity.WebViewMapActivity;
import com.ralrario.ygd.ui.base.BaseFragment;
import com.ralrario.ygd.utils.MyAppUtils;
import com.ralrario.ygd.utils.MyLocManager;
import com.ralrario.ygd.utils.MyToastUtil;
import com.ralrario.ygd.utils.SPManager;
import com.amap.api.location.AMapLocation;
import com.amap.api.maps.AMapUtils;
import com.amap.api.maps.model.LatLng;
import com.blankj.utilcode.util.BarUtils;
import com.kongzue.dialogx.dialogs.MessageDialog;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

/**
 * 员工上下班 打卡页面
 */
public class StaffWorkClockFragment extends BaseFragment<FragmentStaffWorkClockBinding> implements View.OnClickListener {
    private final MyLocManager locM = new MyLocManager();
    /**
     * Office points, cleared and refilled on every successful getClock; while it is empty, no fix
     * can count as in range.
     */
    private final List<LatLng> comList = new ArrayList<>();
    /**
     * Allowed radius in meters, 500 until the server's office_metre replaces it.
     */
    private int comMeter = 500;
    /**
     * Coordinates of the last fix, or -1 after a failed fix; both are sent as strings with the
     * clock posts.
     */
    private double lat = 0, lng = 0;
    /**
     * Server clock type: 2 selects clock-in, and any other value, including the -1 reset, is
     * handled as clock-out.
     */
    private int type = -1;
    private int status = -1;
    private int clock_id = -1;
    /**
     * A value above 0 means an application already exists, so clock-out opens that approval
     * instead of posting.
     */
    private int approval_id = -1;
    /**
     * -1 until the server state is known, 1 when the server color equals #ff0000, otherwise 0;
     * only 0 allows the blue button.
     */
    private int cType = -1;
    private boolean isLocOk = false;

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_staff_work_clock;
    }

    @Override
    protected void bindView(View v) {
        super.bindView(v);
        for (int id : new int[]{R.id.tv_back, R.id.re_loc, R.id.clock_click}) {
            v.findViewById(id).setOnClickListener(this);
        }
        // Pads the nav bar down by the status bar height so it sits below the status bar.
        b.navBarFl.setPadding(0, BarUtils.getStatusBarHeight(), 0, 0);
        // Stays hidden until getOffWorkStore succeeds and shows it.
        b.clockLl.setVisibility(View.INVISIBLE);
        locM.initLocation(getContext(), true);
        // Every fix from the location manager, successful or not, is passed to changeLoc.
        locM.setInf(this::changeLoc);
        refClockTime();
    }

    @Override
    public void onResume() {
        super.onResume();
        // The two requests run in parallel, and either may finish first; getOffWorkStore repaints
        // with whatever isLocOk holds at that moment.
        getOffWorkStore();
        getClock();
    }

    @Override
    public void onPause() {
        super.onPause();
        // Fixes stop here and restart only after getClock succeeds on the next resume.
        locM.stopLocation();
    }

    @Override
    public void refreshToken() {
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.tv_back) {
            getActivity().finish();
        } else if (id == R.id.re_loc) {
            // Requests a fresh fix by hand; this button appears only after getClock succeeds.
            locM.startLocation(getActivity(), true);
        } else if (id == R.id.clock_click) {
            if (!isLocOk) {
                MessageDialog.show("打卡", "请在规定范围内打卡！", "确定");
                return;
            }
            if (type == 2) {//上班打卡
                reqWorkClockStore();
            } else {//下班
                if (approval_id > 0) {
                    MessageDialog.show("提示", "你已提交补卡申请,请前往审批查看!", "确定").setOkButtonClickListener((dialog, v1) -> {
                        WebViewMapActivity.start(getContext(), "approval/approval/approval_show?user_id=0&id=" + approval_id + "&type=2");
                        return false;
                    });
                } else {
                    // Status 104 opens an approval form carrying the user id, clock_id and WiFi
                    // BSSID in place of posting a clock-out.
                    if (status == 104) {
                        MessageDialog.show("下班打卡", "未到下班时间 是否提前下班！", "确定", "取消").setOkButtonClickListener((dialog, v1) -> {
                            LoginData loginData = SPManager.getLoginData();
                            String wifi = MyAppUtils.getWifiBssid(getActivity());
                            WebViewMapActivity.start(getContext(), "approval/approval/clock_approval_add?user_id=" + loginData.getId() + "&type_value=2&is_task=2&type_id=" + clock_id + "&wifi_identifying=" + wifi);
                            return false;
                        });
                    } else {
                        reqOffWorkClockStore();
                    }
                }
            }
        }
    }

    private void changeLoc(AMapLocation aMapLocation) {
        // The displayed time is refreshed on every fix, not only at bind time.
        refClockTime();
        // Reset first so a failed or incomplete fix never leaves an earlier in-range result
        // active.
        isLocOk = false;
        String strLoc = "";
        if (aMapLocation == null || aMapLocation.getErrorCode() != AMapLocation.LOCATION_SUCCESS) {//定位失败
            lat = -1;
            lng = -1;
        } else {
            lat = aMapLocation.getLatitude();
            lng = aMapLocation.getLongitude();
            strLoc = aMapLocation.getAddress();
        }
        // Any negative coordinate, including the -1 set just above, is reported as a failure.
        if (lng < 0 || lat < 0) {//定位失败
            refClockBg(1);
            b.locTv.setText("定位失败");
            return;
        }
        // A fix with an empty address is shown as still locating, and isLocOk stays false.
        if (strLoc.isEmpty()) {
            refClockBg(1);
            b.locTv.setText("定位中...");
            return;
        }
        //距离判断
        LatLng myLatLng = new LatLng(lat, lng);
        // The first office point closer than comMeter is enough. With comMeter 500, a fix 480 m
        // from the second office passes even when it is far from the first; exactly 500 m fails.
        for (LatLng latLng : comList) {
            if (AMapUtils.calculateLineDistance(myLatLng, latLng) < comMeter) {
                isLocOk = true;
                break;
            }
        }
        if (isLocOk) {
            refClockBg(0);
            b.locTv.setText(strLoc);
        } else {
            refClockBg(1);
            b.locTv.setText(strLoc + "（不在打卡范围内）");
        }
    }

    private void getOffWorkStore() {
        RetrofitClient.getService().getOffWorkStore(MyAppUtils.getWifiBssid(getActivity()))
                .compose(new NetworkTransformer<>(this))
                .subscribe(new RxCallback<OffWorkStoreData>() {
                    @Override
                    public void onSuccess(OffWorkStoreData data) {
                        OffWorkStoreData.Status status = data.getStatus();
                        // A missing status resets every field to -1, which also keeps the button
                        // grey through cType.
                        if (status == null) {
                            type = -1;
                            StaffWorkClockFragment.this.status = -1;
                            clock_id = -1;
                            approval_id = -1;
                            cType = -1;
                            return;
                        }
                        type = status.getType();
                        StaffWorkClockFragment.this.status = status.getStatus();
                        clock_id = status.getClock_id();
                        approval_id = status.getApproval_id();
                        b.stateTv.setText(status.getTitle());
                        cType = 0;
                        if (status.getColor().equals("#ff0000")) {
                            cType = 1;
                        }
                        // Repaints the button because cType may have changed, and switches the
                        // title between clock-in (type 2) and clock-out.
                        mActivity.runOnUiThread(() -> {
                            refClockBg(isLocOk ? 0 : 1);
                            if (type == 2) {
                                b.titleTv.setText("上班打卡");
                            } else {
                                b.titleTv.setText("下班打卡");
                            }
                            b.clockLl.setVisibility(View.VISIBLE);
                            // An is_wifi value of 1 hides the WiFi notice; any other value shows
                            // it.
                            if (status.getIs_wifi() == 1) {
                                b.wifiTypeTv.setVisibility(View.GONE);
                            } else {
                                b.wifiTypeTv.setVisibility(View.VISIBLE);
                            }
                        });
                    }
                });
    }

    private void getClock() {
        RetrofitClient.getService().getClock().compose(new NetworkTransformer<>(this))
                .subscribe(new RxCallback<ClockData>() {
                    @Override
                    public void onSuccess(ClockData data) {
                        // Clearing first keeps repeated resumes from piling up duplicate points.
                        comList.clear();
                        // Null data leaves the list empty and keeps the previous comMeter.
                        if (data != null) {
                            addComLatLng(data.getWh_office_position());
                            addComLatLng(data.getGz_office_position());
                            comMeter = data.getOffice_metre();
                        }
                        b.reLoc.setVisibility(View.VISIBLE);
                        // Location starts only after the office points are loaded, so the first
                        // range check runs against the current list.
                        locM.startLocation(getActivity(), true);
                    }
                });
    }

    private void reqWorkClockStore() {
        // Sends the server's type and status with the last fix and the WiFi BSSID.
        RetrofitClient.getService().workClockStore(type, status, "" + lat, "" + lng,
                        MyAppUtils.getWifiBssid(getActivity()))
                .compose(new NetworkTransformer<>(this))
                .subscribe(new RxCallback<String>() {
                    @Override
                    public void onSuccess(String data) {
                        MyToastUtil.show("上班打卡成功！");
                        getActivity().finish();
                    }
                });
    }

    private void reqOffWorkClockStore() {
        RetrofitClient.getService().offWorkClockStore(type, status, "" + lat, "" + lng,
                        MyAppUtils.getWifiBssid(getActivity()))
                .compose(new NetworkTransformer<>(this))
                .subscribe(new RxCallback<String>() {
                    @Override
                    public void onSuccess(String data) {
                        MyToastUtil.show("下班打卡成功！");
                        getActivity().finish();
                    }
                });
    }

    private void addComLatLng(double[] p) {
        // The array is read as longitude then latitude, so {114.3, 30.6} becomes LatLng(30.6,
        // 114.3); it needs at least two elements.
        comList.add(new LatLng(p[1], p[0]));
    }

    private void refClockTime() {
        Calendar calendar = Calendar.getInstance();
        int hour = calendar.get(Calendar.HOUR_OF_DAY);
        int minute = calendar.get(Calendar.MINUTE);
        // Only minutes are zero-padded, so 9:05 shows as "9:05" and 14:07 as "14:07".
        String min = minute < 10 ? "0" + minute : "" + minute;
        b.clockTime.setText(hour + ":" + min);
    }

    /**
     * Blue only when this fix is in range (0) and the server state is normal (cType 0).
     */
    private void refClockBg(int rangeState) {
        // Callers pass 0 or 1; a cType of -1 before the server state arrives also gives the grey
        // background.
        if (rangeState == 0 && cType == 0) {
            b.clockClick.setBackgroundResource(R.drawable.photo_clock_blue);
        } else {
            b.clockClick.setBackgroundResource(R.drawable.photo_clock_background);
        }
    }
}
