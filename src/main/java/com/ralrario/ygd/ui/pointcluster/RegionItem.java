package com.ralrario.ygd.ui.pointcluster;

import com.amap.api.maps.model.LatLng;

/**
 * A plain ClusterItem that stores a position, title, id, address and mobile number. Only the title
 * and id can be changed after construction.
 */
public class RegionItem implements ClusterItem {
    private LatLng mLatLng;
    private String mTitle;
    private String address;
    private String id;
    private String mobile;

    /**
     * The arguments come in the order latLng, title, id, address, mobile. This differs from the
     * field order, so callers must pass the id third.
     */
    public RegionItem(LatLng latLng, String title, String id, String address, String mobile) {
        mLatLng = latLng;
        mTitle = title;
        this.address = address;
        this.mobile = mobile;
        this.id = id;
    }


    @Override
    public LatLng getPosition() {
        return mLatLng;
    }

    @Override
    public String getTitle() {
        return mTitle;
    }

    @Override
    public String getMobile() {
        return mobile;
    }

    @Override
    public String getAddress() {
        return address;
    }

    /**
     * Returns the same field as getTitle, so a change made with setmTitle also shows through
     * getTitle.
     */
    public String getmTitle() {
        return mTitle;
    }

    public void setmTitle(String mTitle) {
        this.mTitle = mTitle;
    }

    public void setId(String id) {
        this.id = id;
    }

    @Override
    public String getId() {
        return id;
    }
}
