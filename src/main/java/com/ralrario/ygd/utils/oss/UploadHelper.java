/*
 * Makes random object keys under the image directory and uploads a local file or content URI to
 * the OSS bucket in the background, logging only the outcome. A caller takes a key from
 * getImageObjKey, uses it in its own request, and passes the same key to uploadImage. The upload
 * result never returns to the caller, so a failed upload leaves a key that points to no object.
 */
package com.ralrario.ygd.utils.oss;

import android.content.Context;
import android.net.Uri;

import com.ralrario.ygd.utils.Constant;
import com.alibaba.sdk.android.oss.ClientException;
import com.alibaba.sdk.android.oss.OSSClient;
import com.alibaba.sdk.android.oss.ServiceException;
import com.alibaba.sdk.android.oss.callback.OSSCompletedCallback;
import com.alibaba.sdk.android.oss.common.auth.OSSPlainTextAKSKCredentialProvider;
import com.alibaba.sdk.android.oss.model.PutObjectRequest;
import com.alibaba.sdk.android.oss.model.PutObjectResult;
import com.blankj.utilcode.util.LogUtils;

import java.util.UUID;

/**
 * 图片上传到OSS
 */
public class UploadHelper {
    private static final String BUCKET_NAME = "your-oss-bucket-name";
    /**
     * 上传目录，5个字符；发给服务器的是去掉它之后的部分
     */
    private static final String IMAGE_DIR = "pics/";

    public static String getImageObjKey() {
        // Example: a UUID's 36 characters lose their four hyphens, leaving 32 hex characters, so a
        // key is pics/ plus 32 characters plus .jpg, 41 characters in all.
        return IMAGE_DIR + UUID.randomUUID().toString().replace("-", "") + ".jpg";
    }

    /**
     * 后台上传，不等待结果
     */
    public static void uploadImage(String objectKey, String localPath, Context context) {
        // A new client is built on each call, from the application context, with the endpoint
        // taken from Constant.getApiUrl().
        OSSClient oss = new OSSClient(context.getApplicationContext(), Constant.getApiUrl(),
                new OSSPlainTextAKSKCredentialProvider("YOUR_OSS_ACCESS_KEY_ID", "YOUR_OSS_ACCESS_KEY_SECRET"));
        PutObjectRequest put = localPath.startsWith("content://")
                ? new PutObjectRequest(BUCKET_NAME, objectKey, Uri.parse(localPath))
                : new PutObjectRequest(BUCKET_NAME, objectKey, localPath);
        // asyncPutObject returns at once; the callbacks only log the object key, plus the
        // exceptions on failure.
        oss.asyncPutObject(put, new OSSCompletedCallback<PutObjectRequest, PutObjectResult>() {
            @Override
            public void onSuccess(PutObjectRequest request, PutObjectResult result) {
                LogUtils.i("上传成功 " + request.getObjectKey());
            }

            @Override
            public void onFailure(PutObjectRequest request, ClientException clientException, ServiceException serviceException) {
                LogUtils.e("上传失败 " + request.getObjectKey(), clientException, serviceException);
            }
        });
    }
}
