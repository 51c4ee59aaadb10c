/*
 * Draws a map marker for a shop, inflated from the shop_marker layout through data binding. The
 * constructors only inflate, so initData with the shop values must be called afterwards to set the
 * title, pick a rank badge and colour the title's outline and text.
 */
package com.ralrario.ygd.ui.widget;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.graphics.drawable.StateListDrawable;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.LinearLayout;

import androidx.databinding.DataBindingUtil;

import com.ralrario.ygd.R;
import com.ralrario.ygd.databinding.ShopMarkerBinding;
import com.blankj.utilcode.util.ColorUtils;

/**
 * 地图店铺标记信息
 */
public class ShopMarker extends LinearLayout {

    private ShopMarkerBinding binding;

    public ShopMarker(Context context) {
        super(context);
        initData(context, null, 0);
    }

    public ShopMarker(Context context, AttributeSet attrs) {
        super(context, attrs);
        initData(context, attrs, 0);
    }

    public ShopMarker(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initData(context, attrs, defStyleAttr);
    }


    private void initData(Context context, AttributeSet attrs, int defStyleAttr) {
        binding = DataBindingUtil.inflate(LayoutInflater.from(context), R.layout.shop_marker, this, true);
    }

    /**
     * Ranks 1 to 5 hide ma and show the matching badge image; any other rank, including 0 or a
     * negative one, shows ma and hides the badge. id is not read.
     */
    public void initData(int id, String name, String textColor, int rank, String borderColor) {
        binding.title.setText(name);
        switch (rank) {
            case 1:
                binding.ma.setVisibility(GONE);
                binding.shopIcon.setVisibility(VISIBLE);
                binding.shopIcon.setImageResource(R.mipmap.first);
                break;
            case 2:
                binding.ma.setVisibility(GONE);
                binding.shopIcon.setVisibility(VISIBLE);
                binding.shopIcon.setImageResource(R.mipmap.second);
                break;
            case 3:
                binding.ma.setVisibility(GONE);
                binding.shopIcon.setVisibility(VISIBLE);
                binding.shopIcon.setImageResource(R.mipmap.three);
                break;
            case 4:
                binding.ma.setVisibility(GONE);
                binding.shopIcon.setVisibility(VISIBLE);
                binding.shopIcon.setImageResource(R.mipmap.four);
                break;
            case 5:
                binding.ma.setVisibility(GONE);
                binding.shopIcon.setVisibility(VISIBLE);
                binding.shopIcon.setImageResource(R.mipmap.five);
                break;
            default:
                binding.ma.setVisibility(VISIBLE);
                binding.shopIcon.setVisibility(GONE);
                break;
        }

        // The title background must be a StateListDrawable. Only its current state drawable gets
        // the 4 px border, and only when that drawable is a GradientDrawable, so the other states
        // keep their outline.
        Drawable background = ((StateListDrawable) binding.title.getBackground()).getCurrent();
        if (background instanceof GradientDrawable) {
            ((GradientDrawable) background).setStroke(4, ColorUtils.string2Int(borderColor));
        }
        // A null or empty text colour falls back to the fixed red, while borderColor is parsed
        // exactly as given.
        if (textColor == null || TextUtils.isEmpty(textColor)) {
            binding.title.setTextColor(ColorUtils.string2Int("#d81e06"));
        } else {
            binding.title.setTextColor(ColorUtils.string2Int(textColor));
        }

    }
}
