/*
 * Read-only id with boxed Double coordinates, which stay null when absent.
 */
package com.ralrario.ygd.bean;

public class wareHouseData {

    private int id;
    private Double lng;
    private Double lat;

    public int getId() {
        return id;
    }

    public Double getLng() {
        return lng;
    }

    public Double getLat() {
        return lat;
    }
}
