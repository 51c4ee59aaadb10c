/*
 * Feeds a list of MapAreaBean rows to an adapter-backed list, showing each name with a check mark
 * when the bean is checked and hiding the divider under the last row. Taps on a row's text pass
 * the position and bean to the listener set with setOnItemClickListener. setData only swaps the
 * list reference, so the caller must call notifyDataSetChanged afterwards for the list to redraw.
 */
package com.ralrario.ygd.ui.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.ralrario.ygd.R;
import com.ralrario.ygd.bean.MapAreaBean;

import java.util.List;

public class PopupWindowAdapter extends BaseAdapter {


    private List<MapAreaBean> data;
    private Context context;

    public PopupWindowAdapter(Context context, List<MapAreaBean> data) {
        this.data = data;
        this.context = context;
    }

    public void setData(List<MapAreaBean> data) {
        this.data = data;
    }

    public List<MapAreaBean> getData() {
        return data;
    }

    @Override
    public int getCount() {
        // A null list passed to the constructor or to setData throws here.
        return data.size();
    }

    @Override
    public Object getItem(int position) {
        return data.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }


    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            // Inflates only when no recycled row is offered; otherwise the old row is rebound in
            // full below.
            convertView = LayoutInflater.from(context).inflate(R.layout.popu_area_item, null);
        }

        TextView tvContent = convertView.findViewById(R.id.tvContent);
        View view = convertView.findViewById(R.id.view);
        // Only the final row hides its divider: with three items, position 2 is hidden and
        // positions 0 and 1 show it.
        view.setVisibility(position == data.size() - 1 ? View.GONE : View.VISIBLE);
        MapAreaBean bean = data.get(position);
        tvContent.setText(bean.getName());
        // The end drawable is set or cleared on every bind so a recycled row never keeps a stale
        // check mark.
        tvContent.setCompoundDrawablesWithIntrinsicBounds(null, null, bean.isCheck() ? context.getDrawable(R.mipmap.xuanzhong) : null, null);

        tvContent.setOnClickListener(v -> {
            if (onItemClickListener != null) {
                onItemClickListener.onClick(position, bean);
            }
        });

        return convertView;
    }

    private OnItemClickListener onItemClickListener;

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {

        this.onItemClickListener = onItemClickListener;
    }

    public interface OnItemClickListener {

        void onClick(int pos, MapAreaBean bean);
    }

    class ViewHolder {

    }
}
