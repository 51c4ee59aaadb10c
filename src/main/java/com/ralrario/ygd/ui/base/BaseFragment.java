/*
 * Forms the base of every fragment: it keeps its host activity and context, inflates the
 * data-binding layout from getLayoutId into b and then calls bindView with the root view. It
 * carries the same IBaseDisplay dialog and error-message behaviour as BaseActivity, using DialogX
 * wait and tip dialogs. Subclasses provide getLayoutId and refreshToken.
 */
package com.ralrario.ygd.ui.base;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.fragment.app.Fragment;

import com.ralrario.ygd.R;
import com.ralrario.ygd.api.network.ApiException;
import com.google.gson.JsonParseException;
import com.kongzue.dialogx.dialogs.TipDialog;
import com.kongzue.dialogx.dialogs.WaitDialog;

import java.net.ConnectException;
import java.net.SocketTimeoutException;
import java.net.UnknownHostException;

public abstract class BaseFragment<T extends ViewDataBinding> extends Fragment implements IBaseDisplay {

    protected AppCompatActivity mActivity;
    protected Context mContext;
    protected T b;


    @Override
    public void onAttach(@NonNull Context context) {
        // The cast throws ClassCastException if the host is not an AppCompatActivity.
        this.mActivity = (AppCompatActivity) context;
        this.mContext = context;
        super.onAttach(context);
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Inflated with attachToParent false, so the container only supplies layout params and the
        // fragment manager adds the view itself.
        b = DataBindingUtil.inflate(inflater,getLayoutId(), container, false);
        View root = b.getRoot();
        bindView(root);
        return root;
    }

    protected abstract int getLayoutId();

    protected void bindView(View view) {
    }



    /**
     * Returns the host activity, which is null while the fragment is detached.
     */
    @Override
    public Context getContext() {
        return getActivity();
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
     * Looking up the resource strings needs an attached fragment. A detached fragment throws for
     * the mapped exception types.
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

}
