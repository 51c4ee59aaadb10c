/*
 * Shows a splash layout with a transparent, light status bar. After 1.5 seconds it opens
 * MainActivity when SPManager holds login data, or LoginActivity otherwise, and then finishes
 * itself.
 */
package com.ralrario.ygd.ui.XCActivity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

import com.ralrario.ygd.R;
import com.ralrario.ygd.utils.SPManager;
import com.blankj.utilcode.util.BarUtils;
import com.blankj.utilcode.util.ThreadUtils;

public class SplashActivity extends AppCompatActivity {
    /**
     * The pending navigation task, kept so that onPause can cancel exactly this posted runnable.
     */
    private Runnable next;

    public static void start(Context context) {
        context.startActivity(new Intent(context, SplashActivity.class));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_splash);
        BarUtils.transparentStatusBar(this);
        BarUtils.setStatusBarLightMode(this, true);
    }

    @Override
    protected void onResume() {
        super.onResume();
        //延迟关闭此页面
        ThreadUtils.runOnUiThreadDelayed(next = () -> {
            if (SPManager.getLoginData() != null) {
                MainActivity.start(SplashActivity.this, "");
            } else {
                LoginActivity.start(SplashActivity.this, true);
            }
            finish();
        }, 1500);
    }

    @Override
    protected void onPause() {
        super.onPause();
        // onResume posts the navigation again
        ThreadUtils.getMainHandler().removeCallbacks(next);
    }

    @Override
    protected void onDestroy() {
        // Drops the window background drawable before the activity is destroyed.
        getWindow().setBackgroundDrawable(null);
        super.onDestroy();
    }
}
