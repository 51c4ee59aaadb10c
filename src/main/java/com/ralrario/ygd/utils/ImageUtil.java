/*
 * Loads a path into an ImageView with Glide, bound to the view's lifecycle, and can crop the
 * result to a circle.
 */
package com.ralrario.ygd.utils;

import android.widget.ImageView;

import com.bumptech.glide.Glide;

public class ImageUtil {

    /**
     * isCircle为true时裁成圆形
     */
    public static void loadImage(ImageView imageView, String path, boolean isCircle) {
        if (isCircle) {
            Glide.with(imageView).load(path).circleCrop().into(imageView);
        } else {
            Glide.with(imageView).load(path).into(imageView);
        }
    }
}
