/*
 * Lists the display callbacks that BaseActivity and BaseFragment give to code driving the screens.
 */
package com.ralrario.ygd.ui.base;

import android.content.Context;

public interface IBaseDisplay {
    Context getContext();

    void showProgressDialog();
    void showProgressDialog(CharSequence message);

    void hideProgressDialog();

    void showError(Throwable throwable);

    void refreshToken();
}
