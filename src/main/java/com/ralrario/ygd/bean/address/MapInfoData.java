/*
 * Mutable holder of four strings (title, polygon, province_title and city_title), each null until
 * set and reached through a getter and setter.
 */
package com.ralrario.ygd.bean.address;

public class MapInfoData {

    private String title;
    /**
     * Kept as a plain string; no parsing or validation happens in this class.
     */
    private String polygon;
    private String province_title;
    private String city_title;

    public String getPolygon() {
        return polygon;
    }

    public void setPolygon(String polygon) {
        this.polygon = polygon;
    }

    public String getProvince_title() {
        return province_title;
    }

    public void setProvince_title(String province_title) {
        this.province_title = province_title;
    }

    public String getCity_title() {
        return city_title;
    }

    public void setCity_title(String city_title) {
        this.city_title = city_title;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }
}
