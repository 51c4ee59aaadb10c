// Stand-in for the AMap SDK's LatLngBounds: the smallest box holding the included points.
package com.amap.api.maps.model;

public class LatLngBounds {
    public final LatLng southwest;
    public final LatLng northeast;

    LatLngBounds(LatLng southwest, LatLng northeast) {
        this.southwest = southwest;
        this.northeast = northeast;
    }

    public static class Builder {
        private double south = Double.NaN, west, north, east;

        public Builder include(LatLng latLng) {
            if (Double.isNaN(south)) {
                south = north = latLng.latitude;
                west = east = latLng.longitude;
            } else {
                south = Math.min(south, latLng.latitude);
                north = Math.max(north, latLng.latitude);
                west = Math.min(west, latLng.longitude);
                east = Math.max(east, latLng.longitude);
            }
            return this;
        }

        public LatLngBounds build() {
            if (Double.isNaN(south)) {
                throw new IllegalStateException("no included points");
            }
            return new LatLngBounds(new LatLng(south, west, false), new LatLng(north, east, false));
        }
    }
}
