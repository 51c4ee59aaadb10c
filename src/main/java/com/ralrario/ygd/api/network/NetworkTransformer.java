/*
 * Wraps an envelope stream so the request runs on an IO thread and results arrive on the main
 * thread. Only the payload of a successful envelope reaches the subscriber. Subscribing first
 * checks connectivity: when offline it shows one shared no-network prompt and disposes, and when
 * online it may show the display's loading dialog. Each envelope then passes a code check and a
 * null-data check. Whichever check throws becomes an error that hides the loading dialog and,
 * unless the data was null, is shown on the display.
 */
package com.ralrario.ygd.api.network;

import android.content.Context;
import android.content.Intent;
import android.provider.Settings;

import com.ralrario.ygd.R;
import com.ralrario.ygd.ui.base.IBaseDisplay;
import com.blankj.utilcode.util.NetworkUtils;
import com.kongzue.dialogx.dialogs.MessageDialog;
import com.kongzue.dialogx.interfaces.DialogLifecycleCallback;

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers;
import io.reactivex.rxjava3.core.Observable;
import io.reactivex.rxjava3.core.ObservableSource;
import io.reactivex.rxjava3.core.ObservableTransformer;
import io.reactivex.rxjava3.functions.Function;
import io.reactivex.rxjava3.schedulers.Schedulers;

public class NetworkTransformer<T> implements ObservableTransformer<BaseBean<T>, T> {
    private final IBaseDisplay mView;
    /**
     * When false, the display's progress dialog is neither shown nor hidden at any stage.
     */
    private final boolean showLoading;
    /**
     * Static, so at most one no-network prompt is open across all transformers. It is cleared
     * when the prompt closes, however it is closed.
     */
    private static boolean isShowPromptDialog;

    /**
     * Shows the loading dialog by default.
     */
    public NetworkTransformer(IBaseDisplay display) {
        this(display, true);
    }

    public NetworkTransformer(IBaseDisplay mView, boolean showLoading) {
        // A display is required because the subscribe, complete and error stages all call into it.
        if (mView == null) throw new RuntimeException("IBaseDisplay is not NULL");
        this.mView = mView;
        this.showLoading = showLoading;
    }

    @Override
    public ObservableSource<T> apply(Observable<BaseBean<T>> observable) {
        return observable
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .doOnSubscribe(disposable -> {
                    // Runs when subscribe is called, on the subscribing thread. When offline, the
                    // prompt is shown and the subscription disposed, so no loading dialog is
                    // opened and none needs hiding.
                    if (!NetworkUtils.isConnected()) {
                        showNoNetWorkDialog(mView.getContext());
                        disposable.dispose();
                    } else if (showLoading) {
                        mView.showProgressDialog();
                    }
                })
                .doOnComplete(() -> {
                    // Hides the dialog once the envelopes have all passed. Failures thrown inside
                    // the two maps below arrive as errors and are handled in doOnError instead.
                    if (showLoading) {
                        mView.hideProgressDialog();
                    }
                })
                .map(filterData())
                .map(checkInnerData())
                .doOnError(e -> {
                    // Placed after the maps so it also sees their exceptions. For example, code
                    // 500 becomes ApiException(500, msg) and is shown, while code 200 with null
                    // data becomes RxJava2NullException and is not shown.
                    if (showLoading) {
                        mView.hideProgressDialog();
                    }
                    if (!(e instanceof RxJava2NullException)) {
                        mView.showError(e);
                    }
                });
    }

    /**
     * 过滤器
     */
    public Function<? super BaseBean<T>, BaseBean<T>> filterData() {
        // Any code other than 200 ends the stream with an ApiException carrying the envelope's
        // code and message.
        return tBaseBean -> {
            if (tBaseBean.code != 200) {
                throw new ApiException(tBaseBean.code, tBaseBean.msg);
            }
            return tBaseBean;
        };
    }

    /**
     * 检测数据
     */
    public Function<? super BaseBean<T>, T> checkInnerData() {
        // Null data is turned into an RxJava2NullException because the stream cannot carry null;
        // RxCallback later turns it into onSuccess(null).
        return tBaseBean -> {
            if (tBaseBean.data == null) {
                throw new RxJava2NullException();
            }
            return tBaseBean.data;
        };
    }

    /**
     * 网络弹窗
     */
    public void showNoNetWorkDialog(Context context) {
        // Returns early while a prompt is still open. The flag is reset by the OK or cancel
        // listeners below, or when the prompt is dismissed otherwise.
        if (isShowPromptDialog) {
            return;
        }
        isShowPromptDialog = true;
        // Opens the no-network prompt with go and cancel buttons; the go button opens the system
        // wireless settings through the given context.
        MessageDialog.show(context.getString(R.string.base_warm_hint), context.getString(R.string.base_no_network_hint), context.getString(R.string.base_go), context.getString(R.string.base_cancel))
                .setOkButtonClickListener((dialog, v) -> {
                    isShowPromptDialog = false;
                    context.startActivity(new Intent(Settings.ACTION_WIRELESS_SETTINGS));
                    return false;
                })
                .setCancelButtonClickListener((dialog, v) -> {
                    isShowPromptDialog = false;
                    return false;
                })
                .setDialogLifecycleCallback(new DialogLifecycleCallback<MessageDialog>() {
                    @Override
                    public void onDismiss(MessageDialog dialog) {
                        isShowPromptDialog = false;
                    }
                });
    }
}
