package com.ralrario.ygd.ui.pointcluster;

import com.amap.api.maps.model.Marker;

import java.util.List;

/**
 * Gets the tapped marker together with the items grouped under it.
 */
public interface ClusterClickListener {
    /**
     * 监听点击回调
     *
     * @param marker Marker
     * @param list   聚合元素
     */
    void onClick(Marker marker, List<ClusterItem> list);
}
