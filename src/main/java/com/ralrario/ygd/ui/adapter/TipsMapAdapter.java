/*
 * Binds map legend color entries to rows, each showing the entry title next to a swatch whose
 * style depends on the entry type.
 */
package com.ralrario.ygd.ui.adapter;

import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.text.TextUtils;

import com.ralrario.ygd.R;
import com.ralrario.ygd.bean.TipsMapBean;
import com.ralrario.ygd.ui.base.BaseRVAdapter;
import com.ralrario.ygd.ui.base.BaseRVHolder;
import com.blankj.utilcode.util.ColorUtils;

public class TipsMapAdapter extends BaseRVAdapter<TipsMapBean.ColorBean> {

    public TipsMapAdapter() {
        super(R.layout.adapter_tips_map);
    }

    @Override
    public void onBindVH(BaseRVHolder holder, TipsMapBean.ColorBean bean, int position) {

        holder.setText(R.id.title, bean.getTitle());

        // Only the type font_color gets a solid fill; any other type, null included, gets a white
        // rounded rectangle outlined in the entry color.
        if (TextUtils.equals(bean.getType(), "font_color")) {
            holder.setBackgroundColor(R.id.view, Color.parseColor(bean.getColor()));
        } else {

            GradientDrawable gradientDrawable = new GradientDrawable();
            gradientDrawable.setShape(GradientDrawable.RECTANGLE); // 矩形
            gradientDrawable.setCornerRadius(10f);  // 设置圆角弧度
            gradientDrawable.setColor(Color.WHITE);  // 设置内部填充颜色
            // Stroke width is 5 pixels and corner radius 10 pixels.
            gradientDrawable.setStroke(5, ColorUtils.string2Int(bean.getColor()));  // 设置外框粗细和颜色
            holder.getView(R.id.view).setBackground(gradientDrawable);
        }
    }

}
