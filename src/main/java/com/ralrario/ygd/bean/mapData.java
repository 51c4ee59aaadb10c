/*
 * Mutable holder for a position and an address. Every field has a setter, and the coordinates are
 * boxed Doubles that stay null until set.
 */
package com.ralrario.ygd.bean;

public class mapData {

    private Double lat;
    private Double lng;
    private String address;

    public Double getLat() {
        return lat;
    }

    public void setLat(Double lat) {
        this.lat = lat;
    }

    public Double getLng() {
        return lng;
    }

    public void setLng(Double lng) {
        this.lng = lng;
    }

    public String getAddress() {
        return address;
    }

    public void setAddress(String address) {
        this.address = address;
    }
}
