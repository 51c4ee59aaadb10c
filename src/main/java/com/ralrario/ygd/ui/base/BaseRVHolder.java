/*
 * A plain BaseViewHolder subclass that only passes the item view to its parent constructor.
 */
package com.ralrario.ygd.ui.base;

import android.view.View;

import androidx.annotation.NonNull;

import com.chad.library.adapter.base.viewholder.BaseViewHolder;

public class BaseRVHolder extends BaseViewHolder {

    public BaseRVHolder(@NonNull View view) {
        super(view);
    }
}
