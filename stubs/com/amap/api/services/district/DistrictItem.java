// Stand-in for the AMap SDK's DistrictItem: one found district.
package com.amap.api.services.district;

public class DistrictItem {
    private final String[] boundary;

    DistrictItem(String[] boundary) {
        this.boundary = boundary;
    }

    /** Boundary rings, each "lng,lat;lng,lat;..."; empty unless the query asked for boundaries. */
    public String[] districtBoundary() {
        return boundary;
    }
}
