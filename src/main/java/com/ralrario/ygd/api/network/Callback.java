/*
 * Observer with start, success and finish hooks, which RxCallback drives from the Observer events.
 */
package com.ralrario.ygd.api.network;

import io.reactivex.rxjava3.core.Observer;

public interface Callback<T> extends Observer<T> {

    @Override
    void onError(Throwable e);

    void onStart();

    void onSuccess(T t);

    void onFinish();
}
