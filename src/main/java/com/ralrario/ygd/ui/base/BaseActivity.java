/*
 * Forms the base of every activity: it sets up a transparent, light-mode status bar, inflates the
 * data-binding layout named by getLayoutId and then calls bindView for subclass setup. It
 * implements the IBaseDisplay dialog methods with DialogX wait and tip dialogs, turning common
 * network and parsing exceptions into string-resource messages. When
 * isClickBlankArea2HideSoftInput is set, a touch outside the focused EditText clears its focus and
 * hides the keyboard. Subclasses must still supply getLayoutId and refreshToken.
 */
package com.ralrario.ygd.ui.base;

import android.content.Context;
import android.os.Bundle;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;

import androidx.appcompat.app.AppCompatActivity;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.ralrario.ygd.R;
import com.ralrario.ygd.api.network.ApiException;
import com.blankj.utilcode.util.BarUtils;
import com.blankj.utilcode.util.KeyboardUtils;
import com.google.gson.JsonParseException;
import com.kongzue.dialogx.dialogs.TipDialog;
import com.kongzue.dialogx.dialogs.WaitDialog;

import java.net.ConnectException;
import java.net.SocketTimeoutException;
import java.net.UnknownHostException;

public abstract class BaseActivity<T extends ViewDataBinding> extends AppCompatActivity implements IBaseDisplay {

    /**
     * b and binding always hold the same binding object, assigned together in onCreate.
     */
    protected T b;
    protected T binding;
    /**
     * 是否点击空白区域隐藏键盘
     */
    protected boolean isClickBlankArea2HideSoftInput = false;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        BarUtils.transparentStatusBar(this);
        BarUtils.setStatusBarLightMode(this, true);
        // DataBindingUtil.setContentView inflates the layout and installs it, so b is ready before
        // bindView runs.
        binding = b = DataBindingUtil.setContentView(this, getLayoutId());
        setContentView(b.getRoot());
        bindView();
    }

    protected abstract int getLayoutId();

    protected void bindView() {
    }

    @Override
    public Context getContext() {
        return this;
    }

    @Override
    public void showProgressDialog() {
        showWaitDialog("");
    }

    @Override
    public void showProgressDialog(CharSequence message) {
        // A null message throws here, since toString is called on it.
        showWaitDialog(message.toString());
    }

    @Override
    public void hideProgressDialog() {
        WaitDialog.dismiss();
    }

    private void showWaitDialog(String message) {
        WaitDialog.show(message)
                .setOnBackPressedListener((baseDialog) -> true);
    }


    /**
     * Connection, unknown-host, timeout and JSON failures get fixed resource texts, and any other
     * throwable shows its own message.
     */
    @Override
    public void showError(Throwable throwable) {
        String msg;
        if (throwable instanceof ConnectException) {
            msg = getString(R.string.base_connect_failed);
        } else if (throwable instanceof UnknownHostException) {
            msg = getString(R.string.base_request_serve_failed);
        } else if (throwable instanceof SocketTimeoutException) {
            msg = getString(R.string.base_socket_timeout);
        } else if (throwable instanceof JsonParseException) {
            msg = getString(R.string.base_parse_failed);
        } else if (throwable instanceof ApiException) {
            msg = throwable.getMessage();
        } else {
            msg = throwable.getMessage();
        }
        // A null or empty message falls back to a generic "unknown error" text.
        TipDialog.show(msg == null || msg.isEmpty() ? "未知错误！" : msg, WaitDialog.TYPE.ERROR);
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        // Only the first touch-down of a gesture is checked, and the event is always passed on
        // afterwards.
        if (isClickBlankArea2HideSoftInput && ev.getAction() == MotionEvent.ACTION_DOWN) {
            View view = getCurrentFocus();
            if (view == null) return super.dispatchTouchEvent(ev);
            if (isShouldHideKeyboard(view, ev)) {
                view.clearFocus();
                KeyboardUtils.hideSoftInput(view);
            }
        }
        return super.dispatchTouchEvent(ev);
    }

    /**
     * Returns true only when the focused view is an EditText and the touch lies outside its window
     * rectangle. For example, a field at (20,100) sized 200x50 spans x 20–220 and y 100–150, so a
     * touch at (300,120) returns true. The inequalities are strict, so a touch exactly on an edge
     * also counts as outside.
     */
    private boolean isShouldHideKeyboard(View v, MotionEvent event) {
        if (v instanceof EditText) {
            int[] location = {0, 0};
            v.getLocationInWindow(location);
            int left = location[0], top = location[1], bottom = top + v.getHeight(), right = left
                    + v.getWidth();
            return !(event.getX() > left && event.getX() < right && event.getY() > top && event.getY() < bottom);
        }
        // 如果焦点不是EditText则忽略
        return false;
    }

}
