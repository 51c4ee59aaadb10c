/*
 * Binds TaskDetailBean items into popup_item rows, with each row showing the task title and its
 * finish day.
 */
package com.ralrario.ygd.ui.adapter;

import android.content.Context;

import com.ralrario.ygd.R;
import com.ralrario.ygd.bean.TaskDetailBean;
import com.ralrario.ygd.ui.base.BaseRVAdapter;
import com.ralrario.ygd.ui.base.BaseRVHolder;
import com.blankj.utilcode.util.StringUtils;

public class PopupAdapter extends BaseRVAdapter<TaskDetailBean> {
    final Context mContext;

    public PopupAdapter(Context mContext) {
        super(R.layout.popup_item);
        this.mContext = mContext;
    }

    @Override
    public void onBindVH(BaseRVHolder holder, TaskDetailBean bean, int position) {

        // getTitle must not return null here. An empty title clears main_text.
        if (bean.getTitle().length() > 0) {
            // The text is always written because the holder is reused by other items.
            holder.setText(R.id.main_text, bean.getTitle());
        } else {
            holder.setText(R.id.main_text, "");
        }
        // An empty or missing finish day is shown as "未完成", so an unfinished task never shows the
        // previous row's date.
        if(!StringUtils.isEmpty(bean.getFinish_day())){
            holder.setText(R.id.main_address, bean.getFinish_day());
        }else{
            holder.setText(R.id.main_address, "未完成");
        }
    }
}
