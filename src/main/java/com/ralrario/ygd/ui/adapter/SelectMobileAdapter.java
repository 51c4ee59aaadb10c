/*
 * Binds phone number strings to rows, writing each into the title and hiding the divider view on
 * the last row only.
 */
package com.ralrario.ygd.ui.adapter;

import com.ralrario.ygd.R;
import com.ralrario.ygd.ui.base.BaseRVAdapter;
import com.ralrario.ygd.ui.base.BaseRVHolder;

public class SelectMobileAdapter extends BaseRVAdapter<String> {


    public SelectMobileAdapter() {
        super(R.layout.adapter_select_mobile);
    }

    @Override
    public void onBindVH(BaseRVHolder holder, String string, int position) {

        holder.setText(R.id.title, string);
        holder.setGone(R.id.view, position == getData().size() - 1);
    }

}
