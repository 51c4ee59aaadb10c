// Stand-in for the AMap SDK's Projection: Web Mercator between LatLng and pixels of the map view,
// always for the map's current camera and size.
package com.amap.api.maps;

import android.graphics.Point;

import com.amap.api.maps.model.CameraPosition;
import com.amap.api.maps.model.LatLng;

public class Projection {
    private static final double MAX_LAT = 85.05112878;
    private final AMap map;

    Projection(AMap map) {
        this.map = map;
    }

    public Point toScreenLocation(LatLng latLng) {
        CameraPosition camera = map.getCameraPosition();
        double size = worldSize(map.density(), camera.zoom);
        double x = worldX(latLng.longitude, size) - worldX(camera.target.longitude, size) + map.width() / 2.0;
        double y = worldY(latLng.latitude, size) - worldY(camera.target.latitude, size) + map.height() / 2.0;
        return new Point((int) Math.round(x), (int) Math.round(y));
    }

    public LatLng fromScreenLocation(Point point) {
        CameraPosition camera = map.getCameraPosition();
        double size = worldSize(map.density(), camera.zoom);
        double x = worldX(camera.target.longitude, size) + point.x - map.width() / 2.0;
        double y = worldY(camera.target.latitude, size) + point.y - map.height() / 2.0;
        return fromWorld(x, y, size);
    }

    /** Width of the whole world in pixels at a zoom: 256 dp at zoom 0, doubling each level. */
    static double worldSize(float density, float zoom) {
        return 256 * density * Math.pow(2, zoom);
    }

    static double worldX(double longitude, double size) {
        return (longitude + 180) / 360 * size;
    }

    static double worldY(double latitude, double size) {
        double sin = Math.sin(Math.toRadians(Math.max(-MAX_LAT, Math.min(MAX_LAT, latitude))));
        return (0.5 - Math.log((1 + sin) / (1 - sin)) / (4 * Math.PI)) * size;
    }

    static LatLng fromWorld(double x, double y, double size) {
        double longitude = x / size * 360 - 180;
        double latitude = 90 - 360 * Math.atan(Math.exp((y / size - 0.5) * 2 * Math.PI)) / Math.PI;
        return new LatLng(latitude, longitude);
    }
}
