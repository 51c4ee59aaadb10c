/*
 * Runs a location-checked visit clock-in for one merchant or warehouse, with a text note and
 * photos. On start it reads the target coordinates, merchant id and type from the intent, fetches
 * the allowed radius and the mileage-photo rule, checks the clock status, then starts location.
 * Each fix sets clockStatus by comparing its distance to that radius. A submit tap validates the
 * note, the mileage photo and clockStatus, uploads the grid photos through UploadHelper and posts
 * their keys, waiting if no city is known yet. The clickup flag blocks a second post until a
 * request fails or is cancelled, and a successful post finishes the screen.
 */
package com.ralrario.ygd.ui.XCActivity;

import android.content.Context;
import android.content.Intent;
import android.view.View;

import androidx.recyclerview.widget.GridLayoutManager;

import com.ralrario.ygd.R;
import com.ralrario.ygd.api.RetrofitClient;
import com.ralrario.ygd.api.network.NetworkTransformer;
import com.ralrario.ygd.api.network.RxCallback;
import com.ralrario.ygd.api.network.RxJava2NullException;
import com.ralrario.ygd.bean.ClickClockData;
import com.ralrario.ygd.bean.ClockData;
import com.ralrario.ygd.databinding.ActivityShopClockBinding;
import com.ralrario.ygd.ui.adapter.ImagePickerAdapter2;
import com.ralrario.ygd.ui.base.BaseActivity;
import com.ralrario.ygd.utils.GlideEngine;
import com.ralrario.ygd.utils.ImageUtil;
import com.ralrario.ygd.utils.MyAppUtils;
import com.ralrario.ygd.utils.MyLocManager;
import com.ralrario.ygd.utils.MyToastUtil;
import com.ralrario.ygd.utils.SPManager;
import com.ralrario.ygd.utils.oss.UploadHelper;
import com.amap.api.location.AMapLocation;
import com.amap.api.maps.AMapUtils;
import com.amap.api.maps.model.LatLng;
import com.blankj.utilcode.util.StringUtils;
import com.kongzue.dialogx.dialogs.MessageDialog;
import com.luck.picture.lib.basic.PictureSelector;
import com.luck.picture.lib.config.SelectMimeType;
import com.luck.picture.lib.engine.CompressFileEngine;
import com.luck.picture.lib.entity.LocalMedia;
import com.luck.picture.lib.interfaces.OnExternalPreviewEventListener;
import com.luck.picture.lib.interfaces.OnResultCallbackListener;

import java.util.ArrayList;

public class ShopClockActivity extends BaseActivity<ActivityShopClockBinding> implements ImagePickerAdapter2.OnRecyclerViewItemClickListener, View.OnClickListener {
    /**
     * Set to 1 when the latest fix was within metre of the target and to 0 otherwise; submit
     * refuses to post unless it is 1, and a deferred post only resumes when it is 1.
     */
    private int clockStatus = 0;

    /**
     * Launches the screen. With type 0, submit posts a customer clock-in after the monthly visit
     * check; any other value posts a warehouse clock-in. lng and lat are the point the device must
     * be near.
     */
    public static void start(Context context, Double lng, Double lat, int merchant_id, int type) {
        Intent intent = new Intent(context, ShopClockActivity.class);
        intent.putExtra("lng", lng);
        intent.putExtra("lat", lat);
        intent.putExtra("merchant_id", merchant_id);
        intent.putExtra("type", type);
        context.startActivity(intent);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_shop_clock;
    }

    /**
     * Position value the adapter reports for the add tile, which onItemClick answers by opening
     * the camera instead of a preview.
     */
    public static final int IMAGE_ITEM_ADD = -1; //点击加号
    private ImagePickerAdapter2 adapter; //添加图片控件
    /**
     * Target coordinates from the intent; a missing extra reads as 0.
     */
    private double lng, lat;
    /**
     * clock_in_status comes from ClockData: 1 makes a mileage photo mandatory and shows its upload
     * button, while 0 hides it.
     */
    private int merchant_id, type, clock_in_status;
    /**
     * Allowed radius in metres from ClockData. It stays 0 until getClock returns, so no fix counts
     * as in range before then, because a distance is never below 0.
     */
    private int metre;

    /**
     * Filled from each successful fix. postCity staying empty is how submit tells that no usable
     * fix has arrived yet.
     */
    private String postProvince = "正在定位", postCity = "", postDistrict = "", postAddress = "", postLat = "", postLng = "";
    /**
     * Set to 1 when a post starts. It goes back to 0 through getDynamicError, a cancelled
     * over-limit dialog or most isClockNum failures, so repeated submit taps send one request.
     */
    private int clickup = 0;
    /**
     * Key of the mileage photo minus its first five characters, sent as km_graph; it stays empty
     * until a photo is taken.
     */
    private String imgStr1 = "";

    /**
     * Comma-joined keys of the grid photos, rebuilt on each submit tap and sent as img.
     */
    private String upImgS = "";

    @Override
    protected void bindView() {
        // Every id here is routed to onClick, so each one must exist in the layout or findViewById
        // returns null.
        int[] ids = new int[]{R.id.tv_back, R.id.province, R.id.upload_car, R.id.reset_upload_car, R.id.submit};

        for (int id : ids) {
            findViewById(id).setOnClickListener(this);
        }
        lng = getIntent().getDoubleExtra("lng", 0);
        lat = getIntent().getDoubleExtra("lat", 0);
        merchant_id = getIntent().getIntExtra("merchant_id", 0);
        type = getIntent().getIntExtra("type", 0);
        //初始化定位
        locM.initLocation(this, true);
        // Every fix, first or later, updates the place label, the button and clockStatus, and may
        // resume a deferred post.
        locM.setInf(new MyLocManager.locInf() {
            @Override
            public void locend(AMapLocation aMapLocation) {
                if (aMapLocation != null) {
                    //定位成功
                    if (aMapLocation.getErrorCode() == AMapLocation.LOCATION_SUCCESS) {
                        if (aMapLocation.getProvince() != null) {
                            //省
                            postProvince = aMapLocation.getProvince();
                        }
                        if (aMapLocation.getCity() != null) {
                            //市
                            postCity = aMapLocation.getCity();
                        }
                        if (aMapLocation.getDistrict() != null) {
                            //区
                            postDistrict = aMapLocation.getDistrict();
                        }
                        if (aMapLocation.getAddress() != null) {
                            //地址
                            postAddress = aMapLocation.getAddress();
                        }
                        //经纬度
                        postLat = aMapLocation.getLatitude() + "";
                        postLng = aMapLocation.getLongitude() + "";

                        // Straight-line distance in metres from the target to the fix. For
                        // example, with metre 200 a 150.4 m fix enables posting and a 230.0 m fix
                        // blocks it; a distance equal to metre counts as out of range.
                        float distance = AMapUtils.calculateLineDistance(
                                new LatLng(lat, lng),  // 第一个经纬度
                                new LatLng(aMapLocation.getLatitude(), aMapLocation.getLongitude()) // 第二个经纬度
                        );
                        // The label ends with a prompt because tapping this view requests a fresh
                        // fix in onClick.
                        binding.province.setText(postProvince + postCity + postDistrict + postAddress + "距离（" + distance + "）米点击重新定位");
                        if (distance < metre) {
                            binding.submit.setBackgroundResource(R.drawable.blue_background);
                            binding.submit.setText("发布动态");
                            binding.blockYes.setVisibility(View.VISIBLE);
                            binding.blockNo.setVisibility(View.GONE);
                            clockStatus = 1;
                        } else {
                            binding.submit.setBackgroundResource(R.drawable.red_background);
                            binding.submit.setText("无法发布动态" + "距离（" + distance + "）米");
                            binding.blockYes.setVisibility(View.GONE);
                            binding.blockNo.setVisibility(View.VISIBLE);
                            clockStatus = 0;
                            // The hint dialog appears only on the first out-of-range fix of this
                            // screen, not on every later one.
                            if (isShowTS) {
                                isShowTS = false;
                                MessageDialog.show(
                                        "提示",
                                        "请打开手机WiFi和移动数据再试，如果在室外请尝试把手机对准无遮挡的天空再试。",
                                        "确定"
                                );
                            }
                        }
                        // Set when submit() ran before a city was known; the post resumes on the
                        // next successful fix that is in range.
                        if (isLocSubmit && clockStatus == 1) {
                            // If this fix carried no city, postCity is still empty and submit
                            // parks the post again; clickup is already 1, so the button cannot
                            // start a second one meanwhile.
                            submit();
                        }
                    }
                    //定位失败
                    else {
                        // A failed fix keeps the earlier post fields but forces clockStatus to 0,
                        // so submit stays blocked until a good fix arrives.
                        binding.submit.setBackgroundResource(R.drawable.red_background);
                        binding.submit.setText("无法发布动态");
                        binding.blockYes.setVisibility(View.GONE);
                        binding.blockNo.setVisibility(View.VISIBLE);
                        clockStatus = 0;
                        binding.province.setText("定位失败");
                    }
                }
                //定位失败
                else {
                    // A null location is handled the same way as an error code.
                    binding.submit.setBackgroundResource(R.drawable.red_background);
                    binding.submit.setText("无法发布动态");
                    binding.blockYes.setVisibility(View.GONE);
                    binding.blockNo.setVisibility(View.VISIBLE);
                    clockStatus = 0;
                    binding.province.setText("定位失败");
                }
            }
        });

        // The grid has three columns, and the adapter's imageList is what submit uploads.
        adapter = new ImagePickerAdapter2(this, 3);
        adapter.setOnItemClickListener(this);
        binding.recyclerView.setLayoutManager(new GridLayoutManager(this, 3));
        binding.recyclerView.setHasFixedSize(true);
        binding.recyclerView.setAdapter(adapter);
        // Starts the chain getClock, then getClockStatus, then a location start; onResume can also
        // start location on its own.
        getClock();
    }

    /**
     * Keeps the out-of-range hint dialog to at most one showing per screen instance.
     */
    private boolean isShowTS = true;

    @Override
    protected void onResume() {
        super.onResume();
        // Location restarts on each resume only when the place label has text, and onStop stops it
        // again.
        if (!binding.province.getText().toString().isEmpty()) {
            //开始定位
            locM.startLocation(ShopClockActivity.this, false);
        }
    }

    /**
     * Applies the server's radius and mileage-photo rule. The reset button is hidden because no
     * photo has been taken yet.
     */
    public void getClock(ClockData data) {
        metre = data.getMetre();
        clock_in_status = data.getClock_in_status();
        if (clock_in_status == 0) {
            binding.uploadCar.setVisibility(View.GONE);
        } else {
            binding.uploadCar.setVisibility(View.VISIBLE);
        }
        binding.resetUploadCar.setVisibility(View.GONE);
    }

    private final MyLocManager locM = new MyLocManager();

    @Override
    protected void onStop() {
        super.onStop();
        //停止定位
        locM.stopLocation();
    }

    /**
     * True while a post waits for a fix that has a city; the location callback then calls submit
     * again.
     */
    private boolean isLocSubmit = false;

    /**
     * Success handler for the customer post. The response is not read, so the string-body fallback
     * can pass null here; it sets SPManager's setStartWebsoc flag to true, shows a toast and
     * closes the screen.
     */
    private void clickClock(ClickClockData data) {
        binding.submit.setBackgroundResource(R.drawable.blue_background);
        binding.submit.setText("发布动态");
        SPManager.setStartWebsoc(true);
        MyToastUtil.show("打卡成功");
        finish();
    }

    /**
     * Runs after the status request succeeds. The returned string is not used; its arrival only
     * triggers the permission request and a fresh location start.
     */
    private void getClockStatus(String str) {
        binding.province.setText("正在定位");
        MyAppUtils.reqPermissionBackLocation(this, null);
        //开始定位
        locM.startLocation(this, true);
    }

    private void warehouseClock(String data) {
        binding.submit.setBackgroundResource(R.drawable.blue_background);
        binding.submit.setText("发布动态");
        SPManager.setStartWebsoc(true);
        MyToastUtil.show("打卡成功");
        finish();
    }

    /**
     * Resets clickup so that submit can be tapped again after a failed request.
     */
    private void getDynamicError(String message) {
        MyToastUtil.show(message);
        clickup = 0;
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_back:
                finish();
                break;
            // A tap on the place label forces a new fix.
            case R.id.province:
                //开始定位
                locM.startLocation(ShopClockActivity.this, true);
                break;
            case R.id.reset_upload_car:
            // Both buttons open the camera for the mileage photo, and a retake replaces imgStr1.
            case R.id.upload_car:
                //拍照上传
                PictureSelector.create(this)
                        .openCamera(SelectMimeType.ofImage())
                        // 设置自定义压缩引擎或使用默认压缩
                        .setCompressEngine((CompressFileEngine) MyAppUtils::defLuban)
                        // 拍照结果回调
                        .forResult(new OnResultCallbackListener<LocalMedia>() {
                            @Override
                            public void onResult(ArrayList<LocalMedia> result) {
                                if (result.isEmpty()) {
                                    return;
                                }
                                // The upload starts right away, before submit. imgStr1 keeps the
                                // key without its first five characters.
                                String file_name = UploadHelper.getImageObjKey();
                                imgStr1 = file_name.substring(5);
                                UploadHelper.uploadImage(file_name, result.get(0).getAvailablePath(), getContext());
                                ImageUtil.loadImage(binding.uploadPhotoImg, result.get(0).getAvailablePath(), false);
//                    重新上传
                                binding.resetUploadCar.setVisibility(View.VISIBLE);
                                binding.uploadCar.setVisibility(View.GONE);
                            }

                            @Override
                            public void onCancel() {
                                // 拍照取消回调
                            }
                        });
                break;
            case R.id.submit:
                //发布动态
                if (binding.dealNumEnd.getText().toString().trim().length() == 0) {
                    MyToastUtil.show("请输入打卡内容");
                    return;
                }
                if (clock_in_status == 1) {
                    if (StringUtils.isEmpty(imgStr1)) {
                        MyToastUtil.show("请上传里程图");
                        return;
                    }
                }
                if (clockStatus != 1) {
                    MyToastUtil.show("不在打卡范围");
                    return;
                }
                String str = "";
                // Each tap uploads every grid photo again under a new key, so keys from earlier
                // taps are not reused.
                ArrayList<LocalMedia> imageList = adapter.imageList;
                for (int i = 0; i < imageList.size(); i++) {
                    LocalMedia media = imageList.get(i);
                    String file_name = UploadHelper.getImageObjKey();
                    UploadHelper.uploadImage(file_name, media.getAvailablePath(), this);
                    String file_name2 = file_name.substring(5);
                    // A key is appended only if its text is not already in the string; for
                    // example, keys k1 and k2 give "k1,k2".
                    if (str.isEmpty()) {
                        str = file_name2;
                    } else {
                        if (!str.contains(file_name2)) {
                            str += "," + file_name2;
                        }
                    }
                }
                upImgS = str;
                // Uploads for all grid photos have already started by this check. An empty grid
                // yields an empty string and stops here.
                if (str.isEmpty() || adapter.imageList.size() == 0) {
                    MyToastUtil.show("请上传图片");
                    return;
                }
                // The button shows the posting state even when clickup blocks this tap.
                binding.submit.setBackgroundResource(R.drawable.red_background);
                binding.submit.setText("正在发布动态");
                // Only a tap made while clickup is 0 starts submit; later taps change only the
                // button.
                if (clickup == 0) {
                    clickup = 1;
                    submit();
                }
                break;
        }
    }

    @Override
    public void onItemClick(View view, int position) {
        // At -1 (the add tile), the camera result is appended to the grid.
        if (position == IMAGE_ITEM_ADD) {
            //打开相机
            PictureSelector.create(this)
                    .openCamera(SelectMimeType.ofImage())
                    // 设置自定义压缩引擎或使用默认压缩
                    .setCompressEngine((CompressFileEngine) MyAppUtils::defLuban)
                    // 拍照结果回调
                    .forResult(new OnResultCallbackListener<LocalMedia>() {
                        @Override
                        public void onResult(ArrayList<LocalMedia> result) {
                            if (result.isEmpty()) {
                                return;
                            }
                            adapter.addImage(result.get(0));
                        }

                        @Override
                        public void onCancel() {

                        }
                    });
        } else {
            //点击
            switch (view.getId()) {
                // Opens a preview at the tapped position; a delete made in the preview removes the
                // same index from the adapter.
                case R.id.iv_img:
                    PictureSelector.create(this)
                            .openPreview()
                            .setImageEngine(GlideEngine.createGlideEngine())
                            // 设置监听
                            .setExternalPreviewEventListener(new OnExternalPreviewEventListener() {
                                @Override
                                public void onPreviewDelete(int p) {
                                    adapter.removeIndex(p);
                                }

                                @Override
                                public boolean onLongPressDownload(Context context, LocalMedia media) {
                                    return false;
                                }
                            })
                            .startActivityPreview(position, true, adapter.imageList);
                    break;
                // The delete badge removes the photo directly, without a preview.
                case R.id.list_jia:
                    adapter.removeIndex(position);
                    break;
            }
        }
    }

    /**
     * 打卡信息
     */
    private void getClock() {
        // On success, the config is applied before the status request. There is no onError
        // override here, so clickup is not touched.
        RetrofitClient.getService().getClock()
                .compose(new NetworkTransformer<>(this))
                .subscribe(new RxCallback<ClockData>() {
                    @Override
                    public void onSuccess(ClockData data) {
                        ShopClockActivity.this.getClock(data);
                        getClockStatus();
                    }
                });
    }

    /**
     * 检查商户本月拜访次数
     **/
    private void isClockNum(IsClockNumInf inf) {
        // Calls inf.onPostClock only when the visit may go ahead, so the real post runs only after
        // this check.
        RetrofitClient.getService().isClockNum(merchant_id)
                .compose(new NetworkTransformer<>(this))
                .subscribe(new RxCallback<ClickClockData>() {
                    @Override
                    public void onSuccess(ClickClockData data) {
                        // An is_popup of 0 shows the over-limit dialog, where continue posts
                        // anyway and cancel resets clickup. A null body or any other value posts
                        // straight away.
                        if (data != null && data.getIs_popup() == 0)
                            MessageDialog.show(
                                            "提示",
                                            "该商户本月已超过拜访次数！将不记录当天拜访任务。",
                                            "继续发布", "取消")
                                    .setOkButtonClickListener((dialog, v) -> {
                                        inf.onPostClock();
                                        return false;
                                    })
                                    .setCancelButtonClickListener((dialog, v) -> {
                                        clickup = 0;
                                        return false;
                                    });
                        else inf.onPostClock();
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        MyToastUtil.show(e.getMessage());
                        // A RxJava2NullException leaves clickup at 1, so submit stays blocked
                        // after that error.
                        if (!(e instanceof RxJava2NullException)) clickup = 0;
                    }
                });
    }

    /**
     * 发布门店打卡动态
     **/
    private void clickClock(String deal_num, String province, String city, String area, String address, String lng,
                            String lat, String img, String km_graph) {
        // Customer post; lng is sent before lat here, the reverse of warehouseClock's
        // latitude-then-longitude order.
        RetrofitClient.getService().ClickClock(merchant_id, deal_num, province, city, area, address, lng, lat, img,
                        km_graph)
                .compose(new NetworkTransformer<>(this))
                .subscribe(new RxCallback<ClickClockData>() {
                    @Override
                    public void onSuccess(ClickClockData data) {
                        clickClock(data);
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        String message = e.getMessage();
                        // A Gson error saying a string came where an object was expected is
                        // treated as success, by passing null to clickClock(ClickClockData).
                        if (message != null && message.contains("Expected BEGIN_OBJECT but was STRING")) {
                            ShopClockActivity.this.clickClock(null);
                        } else getDynamicError(message);
                    }
                });
    }

    /**
     * 获取打卡状态
     **/
    private void getClockStatus() {
        // Fetches the clock status for merchant_id. Only success starts location; a failure shows
        // the message and resets clickup.
        RetrofitClient.getService().getClockStatus(merchant_id)
                .compose(new NetworkTransformer<>(this))
                .subscribe(new RxCallback<String>() {
                    @Override
                    public void onSuccess(String data) {
                        ShopClockActivity.this.getClockStatus(data);
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        getDynamicError(e.getMessage());
                    }
                });
    }

    /**
     * 仓库拜访打卡
     **/
    private void warehouseClock(String deal_num, String latitude, String longitude, String img, String km_graph) {
        // Warehouse post. It skips the monthly visit check and sends only coordinates, with no
        // province, city or address.
        RetrofitClient.getService().warehouseClock(merchant_id, deal_num, latitude, longitude, img,
                        km_graph)
                .compose(new NetworkTransformer<>(this))
                .subscribe(new RxCallback<String>() {
                    @Override
                    public void onSuccess(String data) {
                        warehouseClock(data);
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        getDynamicError(e.getMessage());
                    }
                });
    }

    /**
     * Called from the submit tap and, when isLocSubmit is set, from the location callback.
     */
    private void submit() {
        // An empty postCity means no fix with a city yet, so the post is parked and a location
        // request is started.
        if (postCity.isEmpty()) {
            //尚未取得定位，定位完成后再提交
            isLocSubmit = true;
            locM.startLocation(this, false);
        } else {
            isLocSubmit = false;
            // The note is read again at send time, so edits made during a deferred wait are
            // included.
            String dealNumEnd = binding.dealNumEnd.getText().toString().trim();
            //发布动态
            if (type == 0) {
//                客户打卡
                isClockNum(() -> clickClock(dealNumEnd + "", postProvince + "", postCity + "", postDistrict + "",
                        postAddress + "", postLng, postLat, upImgS, imgStr1));
            } else {
//                仓库打卡
                warehouseClock(dealNumEnd + "", postLat + "", postLng + "", upImgS, imgStr1);
            }
        }
    }

    @Override
    public void refreshToken() {

    }

    /**
     * Lets isClockNum run the actual post only after the monthly visit check allows it.
     */
    interface IsClockNumInf {
        void onPostClock();
    }
}
