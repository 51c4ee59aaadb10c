/*
 * Backs a grid of picked images that ends in an "add" tile while fewer than maxImgCount images are
 * held. setImages, addImage and removeIndex change imageList, then refIsAdded recomputes isAdded,
 * then the whole list is redrawn. getItemCount and SelectedPicViewHolder.bind both read imageList
 * and isAdded, so the flag must be refreshed before notifyDataSetChanged. Clicks on either image
 * view reach the listener with the item's data index, or -1 for the add tile.
 */
package com.ralrario.ygd.ui.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import com.ralrario.ygd.R;
import com.ralrario.ygd.utils.ImageUtil;
import com.luck.picture.lib.entity.LocalMedia;

import java.util.ArrayList;
import java.util.List;

public class ImagePickerAdapter2 extends RecyclerView.Adapter<ImagePickerAdapter2.SelectedPicViewHolder> {
    /**
     * Public and shared with the holders; when it is changed from outside, refIsAdded is not run.
     */
    public final ArrayList<LocalMedia> imageList = new ArrayList<>();
    private final Context mContext;
    private final int maxImgCount;
    private OnRecyclerViewItemClickListener listener;

    /**
     * True while there is room for another image, which makes the last grid position the add tile.
     */
    private boolean isAdded = true;

    public ImagePickerAdapter2(Context mContext, int maxImgCount) {
        this.mContext = mContext;
        this.maxImgCount = maxImgCount;
    }

    public void setOnItemClickListener(OnRecyclerViewItemClickListener listener) {
        this.listener = listener;
    }

    /**
     * Copies at most maxImgCount entries; with a max of 9 and 12 items, only the first 9 are kept.
     */
    public void setImages(List<LocalMedia> list) {
        imageList.clear();
        for (int i = 0; i < list.size(); i++) {
            if (i < maxImgCount) {
                imageList.add(list.get(i));
            }
        }
        refIsAdded();
        notifyDataSetChanged();
    }

    /**
     * Duplicates are found through LocalMedia.equals; this path does not check maxImgCount.
     */
    public void addImage(LocalMedia image) {
        if(imageList.contains(image)){
            return;
        }
        imageList.add(image);
        refIsAdded();
        notifyDataSetChanged();
    }

    /**
     * -1 is the add tile's click position, so passing that index straight back from a click does
     * nothing here.
     */
    public void removeIndex(int index) {
        if (index == -1) {
            return;
        }
        // An out-of-range index is printed and swallowed, and the list is still redrawn.
        try {
            imageList.remove(index);
        } catch (Exception e) {
            e.printStackTrace();
        }
        refIsAdded();
        notifyDataSetChanged();
    }

    private void refIsAdded() {
        isAdded = imageList.size() < maxImgCount;
    }

    @Override
    public SelectedPicViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new SelectedPicViewHolder(LayoutInflater.from(mContext).inflate(R.layout.list_item_image, parent, false));
    }


    @Override
    public void onBindViewHolder(SelectedPicViewHolder holder, int position) {
        holder.bind(position);
    }

    @Override
    public int getItemCount() {
        // With a max of 9 and 3 images this returns 4, the extra slot being the add tile; at 9
        // images it returns 9.
        int count = imageList.size();
        if (count < maxImgCount) {
            count = count + 1;
        }
        return count;
    }

    public class SelectedPicViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {

        private final ImageView iv_img;
        private final ImageView list_jia;
        /**
         * Index sent to the listener: the image's position in imageList, or -1 for the add tile.
         */
        private int clickPosition;


        public SelectedPicViewHolder(View view) {
            super(view);
            iv_img = view.findViewById(R.id.iv_img);
            //删除按钮
            list_jia = view.findViewById(R.id.list_jia);
        }

        /**
         * Listeners are set on every bind because holders are recycled between image and add-tile
         * positions.
         */
        public void bind(int position) {
            iv_img.setOnClickListener(this);
            list_jia.setOnClickListener(this);
            if (isAdded && position == getItemCount() - 1) {
                iv_img.setImageResource(R.mipmap.add_img);
                list_jia.setVisibility(View.GONE);
                clickPosition=-1;
            } else {
                // A position past the data leaves the holder's views and clickPosition as they
                // were.
                if(position>=imageList.size()){
                    return;
                }
                LocalMedia imageItem = imageList.get(position);
                ImageUtil.loadImage(iv_img, imageItem.getAvailablePath(), false);
                list_jia.setVisibility(View.VISIBLE);
                clickPosition=position;
            }
        }


        @Override
        public void onClick(View v) {
            // Callers tell the image from the delete icon by the view they receive.
            if (listener != null) {
                listener.onItemClick(v, clickPosition);
            }
        }
    }

    public interface OnRecyclerViewItemClickListener {
        void onItemClick(View view, int position);

    }
}
