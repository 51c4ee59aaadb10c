/*
 * Adapter that turns Observer events into start, success and finish hooks, with empty defaults for
 * onStart and onFinish.
 */
package com.ralrario.ygd.api.network;

import com.ralrario.ygd.utils.MyToastUtil;

import io.reactivex.rxjava3.disposables.Disposable;

public abstract class RxCallback<T> implements Callback<T> {
    @Override
    public void onSubscribe(Disposable d) {
        onStart();
    }

    @Override
    public void onStart() {

    }

    @Override
    public void onNext(T t) {
        onSuccess(t);
        onFinish();
    }

    @Override
    public void onError(Throwable e) {
        // Null data counts as success with a null value, and an ApiException shows its message as
        // a toast. Other errors reach only onFinish.
        if (e instanceof RxJava2NullException) {
            onSuccess(null);
        } else if (e instanceof ApiException) {
            MyToastUtil.show(e.getMessage());
        }
        onFinish();
    }

    @Override
    public void onComplete() {
        onFinish();
    }

    @Override
    public void onFinish() {
    }
}
