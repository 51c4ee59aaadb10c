/*
 * Read-only titled point, with latitude and longitude kept as strings as received.
 */
package com.ralrario.ygd.bean;

public class LeadListBean {

    private String title;
    private String lat;
    private String lng;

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
