/*
 * Posts a text entry with photos and the device's current address. bindView reads the type extra,
 * wires the clicks and the three-column photo grid, registers a location listener and starts
 * locating; each successful fix stores the address and coordinates. Submitting checks the text,
 * blocks repeat taps with clickup, and waits for a fix through isLocSubmit if no latitude exists
 * yet. The post then uploads each photo under a new object key, joins the trimmed keys with commas
 * and sends them with the text, type and coordinates. On success it posts 1002 through
 * EventBusUtils and closes the page.
 */
package com.ralrario.ygd.ui.XCActivity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.view.View;

import androidx.recyclerview.widget.GridLayoutManager;

import com.ralrario.ygd.R;
import com.ralrario.ygd.api.RetrofitClient;
import com.ralrario.ygd.api.network.NetworkTransformer;
import com.ralrario.ygd.api.network.RxCallback;
import com.ralrario.ygd.databinding.ActivityDynamicBinding;
import com.ralrario.ygd.ui.adapter.ImagePickerAdapter2;
import com.ralrario.ygd.ui.base.BaseActivity;
import com.ralrario.ygd.utils.EventBusUtils;
import com.ralrario.ygd.utils.GlideEngine;
import com.ralrario.ygd.utils.MyAppUtils;
import com.ralrario.ygd.utils.MyLocManager;
import com.ralrario.ygd.utils.MyToastUtil;
import com.ralrario.ygd.utils.oss.UploadHelper;
import com.amap.api.location.AMapLocation;
import com.luck.picture.lib.basic.PictureSelector;
import com.luck.picture.lib.config.SelectMimeType;
import com.luck.picture.lib.engine.CompressFileEngine;
import com.luck.picture.lib.entity.LocalMedia;
import com.luck.picture.lib.interfaces.OnExternalPreviewEventListener;
import com.luck.picture.lib.interfaces.OnResultCallbackListener;

import java.util.ArrayList;

/**
 * 发布动态：内容、照片和当前位置
 */
public class DynamicActivity extends BaseActivity<ActivityDynamicBinding> implements ImagePickerAdapter2.OnRecyclerViewItemClickListener, View.OnClickListener {
    public static final int IMAGE_ITEM_ADD = -1; //点击加号
    private ImagePickerAdapter2 adapter; //添加图片控件
    private final MyLocManager locM = new MyLocManager();
    private int type;
    /**
     * These are filled only by a successful fix. submit treats an empty postLat as meaning no fix
     * has arrived yet. postAddress keeps its last value when a fix has a null address.
     */
    private String postAddress = "", postLat = "", postLng = "";
    /**
     * 防止重复发布：请求出错后恢复为0
     */
    private int clickup = 0;
    /**
     * Set when submit ran before any fix. The listener then calls submit again, and submit clears
     * this flag once coordinates exist.
     */
    private boolean isLocSubmit = false;

    public static void start(Activity act, int type) {
        Intent intent = new Intent(act, DynamicActivity.class);
        intent.putExtra("type", type);
        act.startActivity(intent);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_dynamic;
    }

    @Override
    protected void bindView() {
        type = getIntent().getIntExtra("type", 0);
        b.tvTitle.setText("发布动态");
        b.tvBack.setOnClickListener(this);
        b.detailAddress.setOnClickListener(this);
        b.submit.setOnClickListener(this);

        adapter = new ImagePickerAdapter2(this, 3);
        adapter.setOnItemClickListener(this);
        b.recyclerView.setLayoutManager(new GridLayoutManager(this, 3));
        b.recyclerView.setHasFixedSize(true);
        b.recyclerView.setAdapter(adapter);

        //初始化定位
        locM.initLocation(this, true);
        // Runs for every fix, including those started by tapping the address or by submit. A
        // failed fix only changes the label and keeps earlier coordinates, so a pending submit
        // waits for a later success.
        locM.setInf(aMapLocation -> {
            if (aMapLocation != null && aMapLocation.getErrorCode() == AMapLocation.LOCATION_SUCCESS) {
                if (aMapLocation.getAddress() != null) {
                    postAddress = aMapLocation.getAddress();
                }
                // Concatenation turns the double into a string, for example 30.5 becomes "30.5",
                // which makes postLat non-empty for submit.
                postLat = aMapLocation.getLatitude() + "";
                postLng = aMapLocation.getLongitude() + "";
                b.detailAddress.setText(postAddress);
                // 定位前点了发布，定位成功后继续发布
                if (isLocSubmit) {
                    submit();
                }
            } else {
                b.detailAddress.setText("定位失败");
            }
        });
        // Shows progress until the listener replaces the text with the address or the failure
        // text.
        b.detailAddress.setText("正在定位");
        //开始定位
        locM.startLocation(this, true);
    }

    @Override
    protected void onStop() {
        // Nothing in this class restarts location on return; a new fix comes from tapping the
        // address or from submit.
        super.onStop();
        //停止定位
        locM.stopLocation();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        locM.destroy();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_back:
                finish();
                break;
            case R.id.detail_address:
                //重新定位
                locM.startLocation(this, true);
                break;
            case R.id.submit:
                // Text of only whitespace counts as empty, so no post starts and clickup stays 0.
                if (b.dealNumEnd.getText().toString().trim().length() == 0) {
                    MyToastUtil.show("请输入打卡内容");
                    return;
                }
                // From the first accepted tap onward, further taps do nothing. Only a failed
                // request sets clickup back to 0.
                if (clickup == 0) {
                    clickup = 1;
                    submit();
                }
                break;
        }
    }

    @Override
    public void onItemClick(View view, int position) {
        // The camera result is compressed through MyAppUtils::defLuban. Only the first returned
        // item is added, and an empty result is ignored.
        if (position == IMAGE_ITEM_ADD) {
            //打开相机
            PictureSelector.create(this)
                    .openCamera(SelectMimeType.ofImage())
                    .setCompressEngine((CompressFileEngine) MyAppUtils::defLuban)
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
            // For an existing image the tapped view decides the action. iv_img opens a preview of
            // adapter.imageList at this position, where a delete removes that index from the
            // adapter. list_jia removes the image directly.
            switch (view.getId()) {
                case R.id.iv_img:
                    PictureSelector.create(this)
                            .openPreview()
                            .setImageEngine(GlideEngine.createGlideEngine())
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
                case R.id.list_jia:
                    adapter.removeIndex(position);
                    break;
            }
        }
    }

    /**
     * 尚未定位时先定位，定位成功后再提交
     */
    private void submit() {
        // Example: tapping submit before any fix sets isLocSubmit and requests a location. When
        // the fix arrives the listener calls back here, postLat is no longer empty, and the post
        // goes ahead.
        if (postLat.isEmpty()) {
            isLocSubmit = true;
            locM.startLocation(this, false);
            return;
        }
        isLocSubmit = false;
        String img = "";
        // Each upload starts with its own key and local path. The key without its first five
        // characters is appended, so two photos give "k1,k2" and no photos give an empty string.
        for (LocalMedia media : adapter.imageList) {
            String file_name = UploadHelper.getImageObjKey();
            UploadHelper.uploadImage(file_name, media.getAvailablePath(), this);
            img = img.isEmpty() ? file_name.substring(5) : img + "," + file_name.substring(5);
        }
        addDynamic(b.dealNumEnd.getText().toString().trim(), img);
    }

    /**
     * 发布动态
     */
    private void addDynamic(String content, String img) {
        RetrofitClient.getService().addDynamic(type, content, postAddress, postLng, postLat, img)
                .compose(new NetworkTransformer<>(this))
                .subscribe(new RxCallback<String>() {
                    @Override
                    public void onSuccess(String data) {
                        MyToastUtil.show("发布成功");
                        EventBusUtils.post(1002, null);
                        finish();
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        clickup = 0;
                    }
                });
    }

    @Override
    public void refreshToken() {

    }
}
