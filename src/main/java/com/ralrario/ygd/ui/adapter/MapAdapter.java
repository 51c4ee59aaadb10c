/*
 * Fills a ListView with AdderssData rows, each showing a name, the district and address joined,
 * and a marker for the selected entry. getView reuses recycled row views through a ViewHolder kept
 * in the view's tag. MapList is public, so callers can change it in place before refreshing the
 * list.
 */
package com.ralrario.ygd.ui.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.ralrario.ygd.R;
import com.ralrario.ygd.bean.AdderssData;

import java.util.List;

public class MapAdapter extends BaseAdapter {
    private Context mContext;
    public final List<AdderssData> MapList;

    public MapAdapter(Context mContext, List<AdderssData> MapList) {
        this.mContext = mContext;
        this.MapList = MapList;
    }

    @Override
    public int getCount() {
        return MapList.size();
    }

    @Override
    public Object getItem(int position) {
        return position;
    }

    @Override
    public long getItemId(int position) {
        return 0;
    }

    @Override
    public View getView(int position, View view, ViewGroup viewGroup) {
        AdderssData item = MapList.get(position);
        ViewHolder viewHolder = null;
        // The first use of a row view inflates it and caches its children in the tag; later uses
        // read them back, so findViewById runs once per row view.
        if (null == view) {
            viewHolder = new ViewHolder();
            view = View.inflate(mContext, R.layout.map_item, null);

            viewHolder.main_text = view.findViewById(R.id.main_text);
            viewHolder.main_address = view.findViewById(R.id.main_address);
            viewHolder.item_select = view.findViewById(R.id.item_select);
            view.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) view.getTag();
        }
        // A null item skips binding, which leaves whatever a recycled view last showed.
        if (item != null) {
            viewHolder.main_text.setText(item.getName());
            viewHolder.main_address.setText(item.getDistrict()+item.getAddress());
            // Only a selected value of 1 shows the marker; any other value hides it.
            if (item.getSelected() == 1) {
                viewHolder.item_select.setVisibility(View.VISIBLE);
            } else {
                viewHolder.item_select.setVisibility(View.GONE);
            }
        }
        return view;
    }

    public static class ViewHolder {
        TextView main_text;
        TextView main_address;
        ImageView item_select;
    }
}
