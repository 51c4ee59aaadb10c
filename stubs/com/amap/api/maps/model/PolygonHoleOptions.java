// Stand-in for the AMap SDK's PolygonHoleOptions: a polygon-shaped hole.
package com.amap.api.maps.model;

import java.util.List;

public class PolygonHoleOptions extends BaseHoleOptions {

    public PolygonHoleOptions addAll(List<LatLng> latLngs) {
        points.addAll(latLngs);
        return this;
    }
}
