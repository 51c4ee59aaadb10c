/*
 * Binds TheaterItemData items into the R.layout.activity_cincode_car rows of a
 * BaseQuickAdapter-based list, putting each item's title into the title view.
 */
package com.ralrario.ygd.ui.adapter;

import android.content.Context;

import com.ralrario.ygd.R;
import com.ralrario.ygd.bean.TheaterItemData;
import com.ralrario.ygd.ui.base.BaseRVAdapter;
import com.ralrario.ygd.ui.base.BaseRVHolder;

public class MapAddressAdapter extends BaseRVAdapter<TheaterItemData> {
    final Context mContext;

    public MapAddressAdapter(Context mContext) {
        super(R.layout.activity_cincode_car);
        this.mContext = mContext;
    }

    @Override
    public void onBindVH(BaseRVHolder holder, TheaterItemData bean, int position) {
        // Only the title is bound; the stored context is not read here.
        holder.setText(R.id.title, bean.getTitle());
    }
}
