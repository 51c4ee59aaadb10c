/*
 * Downloads a zip over HTTP with one shared OkHttpClient and unpacks it into a target directory,
 * off the main thread. start() uses download() for the transfer, and DownloadApk also calls
 * download() directly for single files.
 */
package com.ralrario.ygd.utils;

import com.blankj.utilcode.util.FileIOUtils;
import com.blankj.utilcode.util.LogUtils;
import com.blankj.utilcode.util.ThreadUtils;
import com.blankj.utilcode.util.Utils;
import com.blankj.utilcode.util.ZipUtils;

import java.io.File;
import java.io.IOException;

import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

/**
 * 下载H5压缩包并解压到指定目录
 */
public class DownLoaderService {
    private static final OkHttpClient client = new OkHttpClient();

    public interface Listener {
        void onFinish();
    }

    /**
     * 子线程下载、解压，完成后在主线程回调
     */
    public static void start(String url, String dir, Listener listener) {
        File cacheDir = Utils.getApp().getCacheDir();
        // Runs on ThreadUtil's executor, and the zip goes to a uniquely named temp file in the
        // cache dir, so concurrent starts never share a file.
        ThreadUtil.getInstance().execute(() -> {
            File zip = null;
            try {
                zip = File.createTempFile("staff_h5", ".zip", cacheDir);
                download(url, zip);
                ZipUtils.unzipFile(zip.getPath(), dir);
                // onFinish runs on the UI thread only after the download and the unzip both
                // return; any exception is only logged, and the listener is then never called.
                ThreadUtils.runOnUiThread(listener::onFinish);
            } catch (Exception e) {
                LogUtils.e("H5下载失败 " + url + " " + e);
            } finally {
                if (zip != null) {
                    // The temp zip is deleted whether the steps succeed or fail.
                    zip.delete();
                }
            }
        });
    }

    /**
     * 同步下载到文件，需在子线程调用
     */
    static void download(String url, File file) throws IOException {
        // try-with-resources closes the response and its body on every path.
        try (Response response = client.newCall(new Request.Builder().url(url).build()).execute()) {
            // A non-2xx status or a missing body throws, with the status code in the message.
            if (!response.isSuccessful() || response.body() == null) {
                throw new IOException("HTTP " + response.code());
            }
            if (!FileIOUtils.writeFileFromIS(file, response.body().byteStream())) {
                throw new IOException("写入失败 " + file);
            }
        }
    }
}
