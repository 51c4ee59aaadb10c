/*
 * Signs a user in with phone number and password. bindView prefills the saved mobile and hooks the
 * login button. When SPManager.getIsShowGuide() is true it also shows the privacy dialog, whose
 * actions open a web page, exit the app, or dismiss the dialog and call App.initCrash. login()
 * validates both fields through RegistUtils and posts them. A non-null response saves the login
 * data, mobile and login version, then opens MainActivity and closes this page.
 */
package com.ralrario.ygd.ui.XCActivity;

import android.app.Activity;
import android.content.Intent;

import com.ralrario.ygd.App;
import com.ralrario.ygd.R;
import com.ralrario.ygd.api.RetrofitClient;
import com.ralrario.ygd.api.network.NetworkTransformer;
import com.ralrario.ygd.api.network.RxCallback;
import com.ralrario.ygd.bean.LoginData;
import com.ralrario.ygd.databinding.ActivityLoginBinding;
import com.ralrario.ygd.ui.base.BaseActivity;
import com.ralrario.ygd.ui.dialog.PrivacyDialog;
import com.ralrario.ygd.utils.RegistUtils;
import com.ralrario.ygd.utils.SPManager;
import com.blankj.utilcode.util.AppUtils;
import com.kongzue.dialogx.dialogs.CustomDialog;

/**
 * 登录
 */
public class LoginActivity extends BaseActivity<ActivityLoginBinding> {

    /**
     * @param flag true: 新任务栈打开并清空原有页面（退出登录、token失效）
     */
    public static void start(Activity act, boolean flag) {
        Intent intent = new Intent(act, LoginActivity.class);
        if (flag) {
            // CLEAR_TASK with NEW_TASK removes every existing activity of the task, so Back from
            // this page cannot return to pages of the old session.
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        }
        act.startActivity(intent);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_login;
    }

    @Override
    protected void bindView() {
        super.bindView();
        b.etPhone.setText(SPManager.getMobile());
        b.tvLogin.setOnClickListener(v -> login());
        if (SPManager.getIsShowGuide()) {
            PrivacyDialog.showDialog(new PrivacyDialog.Listener() {
                @Override
                public void openWebView(String url) {
                    MyWebViewActivity.start(LoginActivity.this, url);
                }

                @Override
                public void dialogExit(CustomDialog dialog) {
                    AppUtils.exitApp();
                }

                @Override
                public void dialogNext(CustomDialog dialog) {
                    dialog.dismiss();
                    // initCrash runs only when the user continues past the dialog; if the dialog
                    // is not shown, this page never calls it.
                    App.initCrash(getApplicationContext());
                }
            });
        }
    }

    private void login() {
        String mobile = b.etPhone.getText().toString().trim();
        String password = b.etPwd.getText().toString();
        // The phone number is trimmed but the password is sent exactly as typed, spaces included.
        if (!RegistUtils.checkPhone(this, mobile) || !RegistUtils.checkPwd(this, password)) {
            return;
        }
        RetrofitClient.getService().login(mobile, password)
                .compose(new NetworkTransformer<>(this))
                .subscribe(new RxCallback<LoginData>() {
                    @Override
                    public void onSuccess(LoginData data) {
                        // A null response leaves the user on this page with nothing saved.
                        if (data == null) {
                            return;
                        }
                        SPManager.setLoginData(data);
                        SPManager.setMobile(mobile);
                        SPManager.setLoginVersion();
                        MainActivity.start(LoginActivity.this, "");
                        finish();
                    }
                });
    }

    @Override
    public void refreshToken() {

    }
}
