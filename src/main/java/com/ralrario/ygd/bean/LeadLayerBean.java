/*
 * Mutable pair of strings, polygon and city_title, each null until set through its setter.
 */
package com.ralrario.ygd.bean;

public class LeadLayerBean {

    private String polygon;
    private String city_title;

    public String getPolygon() {
        return polygon;
    }

    public void setPolygon(String polygon) {
        this.polygon = polygon;
    }

    public String getCity_title() {
        return city_title;
    }

    public void setCity_title(String city_title) {
        this.city_title = city_title;
    }
}
