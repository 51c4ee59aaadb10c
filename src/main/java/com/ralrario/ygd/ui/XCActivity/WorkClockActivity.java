/*
 * Checks whether the device is close enough to a target point, then lets the user either submit a
 * photo clock-in or go to an approval page in WebViewMapActivity. Setup is a chain of three steps:
 * reqClock loads the allowed radius, its success triggers getWorkClockStatus, and that result
 * starts location and stores the day's status fields. Each location fix is compared with the point
 * from the intent and sets clockStatus to 0 (cannot clock), 1 (photo clock) or 2 (approval route),
 * and onClick reads that value. Location is stopped in onPause.
 */
package com.ralrario.ygd.ui.XCActivity;

import android.content.Context;
import android.content.Intent;
import android.view.View;

import com.ralrario.ygd.R;
import com.ralrario.ygd.api.RetrofitClient;
import com.ralrario.ygd.api.network.NetworkTransformer;
import com.ralrario.ygd.api.network.RxCallback;
import com.ralrario.ygd.bean.ClockData;
import com.ralrario.ygd.bean.ClockStatusData;
import com.ralrario.ygd.bean.LoginData;
import com.ralrario.ygd.databinding.ActivityWorkClockBinding;
import com.ralrario.ygd.ui.base.BaseActivity;
import com.ralrario.ygd.utils.MyAppUtils;
import com.ralrario.ygd.utils.MyLocManager;
import com.ralrario.ygd.utils.MyToastUtil;
import com.ralrario.ygd.utils.SPManager;
import com.ralrario.ygd.utils.oss.UploadHelper;
import com.amap.api.location.AMapLocation;
import com.amap.api.maps.AMapUtils;
import com.amap.api.maps.model.LatLng;
import com.kongzue.dialogx.dialogs.MessageDialog;
import com.luck.picture.lib.basic.PictureSelector;
import com.luck.picture.lib.config.SelectMimeType;
import com.luck.picture.lib.engine.CompressFileEngine;
import com.luck.picture.lib.entity.LocalMedia;
import com.luck.picture.lib.interfaces.OnResultCallbackListener;

import java.util.ArrayList;
import java.util.Calendar;

//上下班打卡
public class WorkClockActivity extends BaseActivity<ActivityWorkClockBinding> implements View.OnClickListener{

    /**
     * Set only by the location callback: 0 for a failed fix or out of range, 1 when photo clocking
     * is allowed, 2 for the approval route.
     */
    private int clockStatus = 0; //打卡范围状态
    private int type = 0; //打卡类型
    /**
     * Filled from the status response and -1 until then, which also keeps onResume from restarting
     * location. Only 1 enables normal clocking.
     */
    private int ClockLaststatus = -1; //时间是否到了
    private int Last_clock = -1; //还剩多少个拜访没做
    private int type_id = -1; //打卡ID
    private int approval_id = -1; //如果大于0,则有补卡申请
    /**
     * Radius in metres from reqClock. While it is still -1 no distance can be smaller, so every
     * fix counts as out of range.
     */
    private int metre = -1; //范围

    /**
     * Latest fix as text, sent with a photo clock-in; empty until a fix succeeds.
     */
    private String postLat = "",postLng = "";
    /**
     * Target point from the intent; a missing extra gives 0.
     */
    private double lat,lng;
    private int merchant_id;
    private String url;

    public static void start(Context context, Double lng, Double lat, int merchant_id, int type, String url) {

        Intent intent = new Intent(context, WorkClockActivity.class);
        intent.putExtra("lng", lng);
        intent.putExtra("lat", lat);
        intent.putExtra("merchant_id", merchant_id);
        intent.putExtra("type", type);
        intent.putExtra("url", url);
        context.startActivity(intent);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_work_clock;
    }

    @Override
    protected void bindView() {
        int[] clickId = {R.id.tv_back,R.id.clock_click,R.id.clock_text};
        for (int j : clickId) {
            findViewById(j).setOnClickListener(this);
        }
        // Starts the radius and status chain; the extras below are read right after, in the same
        // call.
        reqClock();
        url = getIntent().getStringExtra("url");
        lng = getIntent().getDoubleExtra("lng",0);
        lat = getIntent().getDoubleExtra("lat",0);
        merchant_id = getIntent().getIntExtra("merchant_id",0);
        type = getIntent().getIntExtra("type",0);

        Calendar calendar = Calendar.getInstance();//取得当前时间的年月日 时分秒
        int h = calendar.get(Calendar.HOUR_OF_DAY);//获取时
        int m = calendar.get(Calendar.MINUTE);//获取分
        int s = calendar.get(Calendar.SECOND);//获取秒

        // Minutes are zero-padded but hours are not, so 9:05 shows as "9:05" and 14:07 as "14:07".
        String m1 = m < 10? "0"+m : ""+m;
        String time = h+":"+m1;
        binding.clockTime.setText(time);


        initLocation();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Location is restarted on return only after a positive status has been loaded; the first
        // start comes from the status response.
        if(ClockLaststatus > 0){
            locM.startLocation(this,false);
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        locM.stopLocation();
    }

    /**
     * First link of the setup chain: store the radius, then request the day's status.
     */
    private void getClock(ClockData data){
        metre = data.getMetre();
        getWorkClockStatus();
    }

    private void getWorkClockStatus(ClockStatusData data){
        // Location starts only here, at the end of the chain, after the radius has been stored.
        locM.startLocation(this, true);
        ClockLaststatus = data.getStatus(); //时间是否到了
        Last_clock = data.getLast_clock(); //还剩多少个拜访没做
        type_id = data.getClock_id(); //打卡ID
        approval_id = data.getApproval_id(); //如果大于0,则有补卡申请
    }

    /**
     * Success handler of the clock request; the returned string is not used.
     */
    private void clockOffWork(String data){
        finish();
        MyToastUtil.show("打卡成功");
    }

    private final MyLocManager locM = new MyLocManager();

    private void initLocation() {
        locM.initLocation(this,true);
        // Each fix reclassifies clockStatus and repaints the button and both texts.
        locM.setInf(aMapLocation -> {
            if (aMapLocation == null || aMapLocation.getErrorCode() != AMapLocation.LOCATION_SUCCESS) {
                binding.clockClick.setBackgroundResource(R.drawable.photo_clock_background);
                binding.clockTishi.setText("定位失败");
                binding.clockText.setText("请重新定位，然后进行打卡");
                clockStatus = 0;
            } else {
                postLat = ""+aMapLocation.getLatitude();
                postLng = ""+aMapLocation.getLongitude();

                LatLng latLng = new LatLng(lat, lng); //  打卡点位置
                LatLng logLat = new LatLng(aMapLocation.getLatitude(), aMapLocation.getLongitude()); //  当前位置
                // Straight-line distance in metres. For example, with metre 200 a fix 150 m away
                // is in range, while one 250 m away shows "超过打卡距离（250.0米）点击重新定位".
                float distance = AMapUtils.calculateLineDistance(latLng,logLat);
                if(distance < metre){
                    // Within range, status 1 gives normal clocking. Any other status gives 2, with
                    // the text depending on whether visits remain.
                    if (ClockLaststatus == 1) {
                        binding.clockClick.setBackgroundResource(R.drawable.photo_clock_blue);
                        binding.clockTishi.setText("当天任务已完成");
                        binding.clockText.setText("可正常打卡");
                        clockStatus =  1; //正常打卡
                    }else {
                        if (Last_clock > 0) {
                            binding.clockClick.setBackgroundResource(R.drawable.photo_clock_background);
                            binding.clockTishi.setText("当天任务尚未完成");
                            binding.clockText.setText("还剩"+ Last_clock + "个商家需要拜访");
                            clockStatus = 2; //补卡申请
                        }else {
                            binding.clockClick.setBackgroundResource(R.drawable.photo_clock_background);
                            binding.clockTishi.setText("当天任务已完成");
                            binding.clockText.setText("未到打卡时间");
                            clockStatus = 2; //补卡申请
                        }

                    }
                }else {
                    binding.clockClick.setBackgroundResource(R.drawable.photo_clock_background);
                    binding.clockTishi.setText("无法打卡");
                    binding.clockText.setText("超过打卡距离（"+distance+"米）点击重新定位");
                    clockStatus = 0;
                }
            }
        });

    }

    @Override
    public void onClick(View v) {
        switch (v.getId()){
            case R.id.tv_back:
                finish();
                break;
            case R.id.clock_text:
                // Tapping the hint text asks for a new fix, which reruns the classification.
                locM.startLocation(this, true);
                break;
            case R.id.clock_click:
                // Read on every tap; its id is used only in the approval URL.
                LoginData loginData = SPManager.getLoginData();
                // Status 1: take a camera photo, upload it, and submit the clock request with the
                // last fix.
                if (clockStatus == 1) {
                    PictureSelector.create(this)
                        .openCamera(SelectMimeType.ofImage())
                        .setCompressEngine((CompressFileEngine) (context, source, call) -> MyAppUtils.defLuban(context, source, call))
                        .forResult(new OnResultCallbackListener<LocalMedia>() {
                            @Override
                            public void onResult(ArrayList<LocalMedia> result) {
                                // An empty capture sends nothing.
                                if (result.isEmpty()) {
                                    return;
                                }
                                String path = result.get(0).getAvailablePath();
                                String ossPath = UploadHelper.getImageObjKey();
                                UploadHelper.uploadImage(ossPath, path, getContext());
                                // For example, a 20-character key is sent as its last 15
                                // characters.
                                ossPath = ossPath.substring(5); //去掉前缀
                                // Sends the merchant and type from the intent together with the
                                // device's current fix, not the target point.
                                clockOffWork(merchant_id, type, postLng, postLat, ossPath);
                            }
                            @Override
                            public void onCancel() {
                            }
                        });
                }else if (clockStatus == 2){
                    // An existing approval (id above 0) leads to viewing it instead of filing a
                    // new one. The value -1, held before the status loads, counts as none.
                    if (approval_id > 0) {
                        MessageDialog.show("提示","你已提交补卡申请,请前往审批查看!","确定").setOkButtonClickListener((baseDialog, v2) -> {
                            // Relative page path opened in WebViewMapActivity; user_id is fixed at
                            // 0 here.
                            String url = "approval/approval/approval_show?user_id=0&id="+approval_id+"&type=2";
                            WebViewMapActivity.start(getContext(), url);
                            return false;
                        });
                    }else {

                        String title = "";
                        if(Last_clock > 0){
                            title = "当天任务未完成，是否申请提前下班？";
                        }else {
                            title = "当天任务已完成，是否申请提前下班？";
                        }

                        // The BSSID is read when the button is tapped and sent as wifi_identifying
                        // in the request URL.
                        String deviceId = MyAppUtils.getWifiBssid(this);
                        String finalTitle = title;
                        MessageDialog.show("下班打卡",finalTitle,"确定","取消").setOkButtonClickListener((baseDialog, v2) -> {
                            // type_value is always 2 and is_task always 1 here, whichever title
                            // was shown. For example, user 5 with type_id 8 gives
                            // user_id=5&type_value=2&is_task=1&type_id=8&wifi_identifying=
                            // followed by the BSSID.
                            String url = "approval/approval/clock_approval_add?user_id=" + loginData.getId() + "&type_value=2&is_task="+1+"&type_id="+type_id+"&wifi_identifying="+deviceId;
                            WebViewMapActivity.start(getContext(), url);
                            return false;
                        });
                    }
                }else {
                    // Status 0 covers both a failed fix and being out of range, including the time
                    // before the radius has loaded.
                    MyToastUtil.show("不在打卡范围");
                }
                break;
        }
    }

    /**
     * Start of the setup chain. Only the success path is handled here, so a failed request leaves
     * metre at -1.
     */
    private void reqClock() {
        RetrofitClient.getService().getClock()
                .compose(new NetworkTransformer<>(this))
                .subscribe(new RxCallback<ClockData>() {
                    @Override
                    public void onSuccess(ClockData result) {
                        getClock(result);
                    }
                });
    }

    /**
     * Second link of the chain; its result starts location.
     */
    private void getWorkClockStatus() {
        RetrofitClient.getService().getWorkClockStatus()
                .compose(new NetworkTransformer<>(this))
                .subscribe(new RxCallback<ClockStatusData>() {
                    @Override
                    public void onSuccess(ClockStatusData result) {
                        getWorkClockStatus(result);
                    }
                });
    }

    /**
     * Submits the clock request; on success the screen closes with a toast.
     */
    private void clockOffWork(int merchant_id, int type, String lng, String lat, String photo) {
        RetrofitClient.getService().clockOffWork(merchant_id, type, lng, lat, photo)
                .compose(new NetworkTransformer<>(this))
                .subscribe(new RxCallback<String>() {
                    @Override
                    public void onSuccess(String result) {
                        clockOffWork(result);
                    }
                });
    }

    @Override
    public void refreshToken() {

    }
}
