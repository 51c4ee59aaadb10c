/*
 * Binds tag entries to rows, showing each tag followed by a full-width colon as the title and its
 * description as the content.
 */
package com.ralrario.ygd.ui.adapter;

import com.ralrario.ygd.R;
import com.ralrario.ygd.bean.TipsMapBean;
import com.ralrario.ygd.ui.base.BaseRVAdapter;
import com.ralrario.ygd.ui.base.BaseRVHolder;

public class TipsMapTagAdapter extends BaseRVAdapter<TipsMapBean.TagBean> {


    public TipsMapTagAdapter() {
        super(R.layout.adapter_tips_map_tag);
    }

    @Override
    public void onBindVH(BaseRVHolder holder, TipsMapBean.TagBean bean, int position) {

        holder.setText(R.id.title, String.format("%s：", bean.getTag()));
        holder.setText(R.id.content, bean.getTag_desc());


    }

}
