/*
 * Read-only entry from getShopList with an int id, a title, and latitude and longitude kept as
 * strings.
 */
package com.ralrario.ygd.bean;

public class ShopListBean {

    private int id;
    private String title;
    private String lat;
    private String lng;

    public int getId() {
        return id;
    }

    public String getTitle() {
        return title;
    }

    public String getLat() {
        return lat;
    }

    public String getLng() {
        return lng;
    }
}
