package com.ralrario.ygd.ui.cluster;

import android.graphics.drawable.Drawable;

import com.amap.api.maps.model.BitmapDescriptor;

/**
 * Draws the markers of a ClusterOverlay.
 */
public interface ClusterRender {
    /**
     * 单个商家的标记
     *
     * @param clusterNum  聚合数量（1）
     * @param title       商家名称
     * @param textColor   名称颜色
     * @param attribute   商家属性
     * @param borderColor 边框颜色
     */
    BitmapDescriptor getDrawAble2(int clusterNum, String title, String textColor, int attribute, String borderColor);

    /**
     * 多个商家聚合时的背景
     */
    Drawable getDrawAble(int clusterNum);
}
