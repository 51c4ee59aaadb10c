/*
 * Declares what one map point must supply to be added to a Cluster: position, title, image, ids,
 * 0/1 flags, address and display strings.
 */
package com.ralrario.ygd.ui.cluster;

import com.amap.api.maps.model.LatLng;

public interface ClusterItem {
    /**
     * 返回聚合元素的地理位置
     */
    LatLng getPosition();

    /**
     * 返回聚合元素的标题
     */
    String getTitle();

    /**
     * 返回聚合元素的图片(全称)
     */
    String getmImage();

    /**
     * 商家ID
     */
    int getmBusinessId();

    /**
     * 是否里他最近 0 1
     */
    int getmTimelyArrivalStatus();

    /**
     * 是否用户绑定 0 /1
     */
    int getmIsMember();

    /**
     * 返回聚合元素的地址
     */
    String getmBusinessAddress();

    /**
     * 返回聚合元素的商家的名称（简称）
     */
    String getmAbbreviation();

    /**
     * The RegionItem implementation returns each of these exactly as it was passed in.
     */
    String getMobile();
    String getMorder_color();
    int getMattribute();
    int getMyc();
    int getMtrial_sale();

    int getMis_credit();

    String getBorder_color();
}
