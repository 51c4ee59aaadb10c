/*
 * Read-only clock record that ties an id to a merchant_id and a position; lng and lat are boxed
 * Doubles, so they may be null.
 */
package com.ralrario.ygd.bean;

public class ClockBean {

    private int id;
    private int merchant_id;
    private Double lng;
    private Double lat;

    public int getId() {
        return id;
    }

    public int getMerchant_id() {
        return merchant_id;
    }

    public Double getLng() {
        return lng;
    }

    public Double getLat() {
        return lat;
    }
}
