// Stand-in for the AMap SDK's MyLocationStyle: how the map shows the device's own location.
package com.amap.api.maps.model;

public class MyLocationStyle {
    private int myLocationType = 1;
    private boolean showMyLocation = true;

    public MyLocationStyle myLocationType(int type) {
        this.myLocationType = type;
        return this;
    }

    public MyLocationStyle showMyLocation(boolean show) {
        this.showMyLocation = show;
        return this;
    }

    /** 1: the map centres on its next fix once; other types leave the camera alone. */
    public int getMyLocationType() {
        return myLocationType;
    }

    /** Whether the map draws the location dot. */
    public boolean isMyLocationShowing() {
        return showMyLocation;
    }
}
