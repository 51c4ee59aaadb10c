/*
 * Read-only position tied to an int layer_id, with lat and lng as strings.
 */
package com.ralrario.ygd.bean.address;

public class LocationData {

    private int layer_id;
    private String lat;
    private String lng;

    public int getLayer_id() {
        return layer_id;
    }

    public String getLat() {
        return lat;
    }

    public String getLng() {
        return lng;
    }
}
