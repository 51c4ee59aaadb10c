/*
 * Application subclass whose onCreate sets up process-wide services once at startup, in a fixed
 * order: crash reporting first, then logging, then the global dialog style.
 */
package com.ralrario.ygd;

import android.app.Application;
import android.content.Context;

import com.ralrario.ygd.utils.SPManager;
import com.blankj.utilcode.util.AppUtils;
import com.blankj.utilcode.util.LogUtils;
import com.blankj.utilcode.util.ProcessUtils;
import com.kongzue.dialogx.DialogX;
import com.kongzue.dialogx.style.MaterialStyle;
import com.tencent.bugly.crashreport.CrashReport;

public class App extends Application {

    public static final int env = 0;

    @Override
    public void onCreate() {
        super.onCreate();
        initCrash(this);
        initLogUtils();
        initDialog();
    }

    /**
     * Public and static, so any Context can be passed in. It returns early without setting up
     * crash reporting while SPManager.getIsShowGuide() is true.
     */
    public static void initCrash(Context context) {
        if (SPManager.getIsShowGuide()) return;
        String processName = ProcessUtils.getCurrentProcessName();//获取当前进程名
        CrashReport.UserStrategy strategy = new CrashReport.UserStrategy(context);
        // Only the process whose name equals the package name uploads reports. A null name is
        // treated as that main process too, and any other named process does not upload.
        strategy.setUploadProcess(processName == null || (processName.equals(AppUtils.getAppPackageName())));//设置是否为上报进程
        /*第三个参数为SDK调试模式开关*/
        CrashReport.initCrashReport(context, "YOUR_BUGLY_APP_ID", false, strategy);
    }

    /**
     * 初始化LogUtils
     */
    private void initLogUtils() {
        // Turns off both the log border and all LogUtils output.
        LogUtils.getConfig().setBorderSwitch(false).setLogSwitch(false);
    }

    /**
     * 初始化弹窗样式
     */
    private void initDialog() {
        // DialogX is initialized first; the global Material style and light theme set below then
        // apply to dialogs created afterwards.
        DialogX.init(this);
        DialogX.globalStyle = MaterialStyle.style();
        DialogX.globalTheme = DialogX.THEME.LIGHT;
    }
}
