/*
 * Adapts BaseQuickAdapter to a simpler hook: subclasses implement onBindVH and receive each row's
 * item together with its data index.
 */
package com.ralrario.ygd.ui.base;

import androidx.annotation.NonNull;

import com.chad.library.adapter.base.BaseQuickAdapter;

public abstract class BaseRVAdapter<T> extends BaseQuickAdapter<T, BaseRVHolder> {
    public BaseRVAdapter(int layoutResId) {
        super(layoutResId);
    }

    @Override
    public void onBindViewHolder(@NonNull BaseRVHolder holder, int position) {
        super.onBindViewHolder(holder, position);
    }

    @Override
    protected void convert(@NonNull BaseRVHolder holder, T t) {
        // Header rows are subtracted out. With one header, layout position 3 gives data index 2.
        onBindVH(holder, t, holder.getLayoutPosition() - getHeaderLayoutCount());
    }

    public abstract void onBindVH(BaseRVHolder holder, T data, int position);

}
