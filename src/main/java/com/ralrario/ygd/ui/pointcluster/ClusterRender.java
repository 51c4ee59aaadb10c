package com.ralrario.ygd.ui.pointcluster;

import android.graphics.drawable.Drawable;

import com.amap.api.maps.model.BitmapDescriptor;

/**
 * Supplies marker images for clusters, either by point count alone or by count plus the cluster
 * itself.
 */
public interface ClusterRender {

    Drawable getDrawAble(int clusterNum);

    BitmapDescriptor getDrawAble2(int clusterNum, Cluster cluster);
}
