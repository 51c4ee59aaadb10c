/*
 * Holds one group of map points for point clustering: a fixed centre, a title and id, the items
 * merged into it, and the Marker drawn for the group. Items are added one at a time after
 * construction. The Marker is recorded with setMarker once it has been placed on the map, so that
 * getMarker can find it again later.
 */
package com.ralrario.ygd.ui.pointcluster;

import com.amap.api.maps.model.LatLng;
import com.amap.api.maps.model.Marker;

import java.util.ArrayList;
import java.util.List;

/**
 * 点聚合中的组
 */

public class Cluster {
    private String title;
    private String id;
    private LatLng mLatLng;
    private List<ClusterItem> mClusterItems;

    private Marker mMarker;

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    /**
     * A new cluster starts with an empty item list, so getClusterCount is 0 until addClusterItem
     * is called.
     */
    public Cluster(LatLng mLatLng, String title, String id) {
        this.mLatLng = mLatLng;
        this.title = title;
        this.id = id;
        mClusterItems = new ArrayList<>();
    }

    /**
     * 添加点到集合
     *
     * @param item 添加元素
     */
    void addClusterItem(ClusterItem item) {
        mClusterItems.add(item);
    }

    /**
     * 获取集合数量
     *
     * @return 数量
     */
    int getClusterCount() {
        return mClusterItems.size();
    }

    /**
     * 获取中心位置
     *
     * @return LatLng
     */
    LatLng getCenterLatLng() {
        // The centre is the position given to the constructor. It is not recomputed as items are
        // added, so it stays where the cluster was first created.
        return mLatLng;
    }

    /**
     * 记录聚合点Marker
     */
    void setMarker(Marker marker) {
        mMarker = marker;
    }

    /**
     * 获取聚合点Marker
     *
     * @return Marker
     */
    Marker getMarker() {
        return mMarker;
    }

    /**
     * 获取聚合集合
     */
    List<ClusterItem> getClusterItems() {
        // This is the cluster's own list rather than a copy, so changes made through it change
        // getClusterCount.
        return mClusterItems;
    }
}
