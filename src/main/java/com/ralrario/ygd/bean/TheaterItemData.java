/*
 * Read-only merchant entry inside a TheaterData group. It holds identity, contact and address
 * text, coordinates as strings, two colour strings and int flags.
 */
package com.ralrario.ygd.bean;

public class TheaterItemData {

    private int merchant_id;
    private String title;
    private String shop_title;
    private String address;
    private String mobile;
    /**
     * Coordinates stay strings, so callers must parse them before any numeric use.
     */
    private String lat;
    private String lng;
    private String order_color;
    private String border_color;
    /**
     * These int flags mirror the int filters that getTheaterData sends, but yc and trial_sale are
     * named differently from the is_yc and is_trial_sale query keys.
     */
    private int is_fast;
    private int is_member;
    private int is_credit;
    private int yc;
    private int trial_sale;
    private int attribute;

    public int getMerchant_id() {
        return merchant_id;
    }

    public String getTitle() {
        return title;
    }

    public String getShop_title() {
        return shop_title;
    }

    public String getAddress() {
        return address;
    }

    public String getMobile() {
        return mobile;
    }

    public String getLat() {
        return lat;
    }

    public String getLng() {
        return lng;
    }

    public String getOrder_color() {
        return order_color;
    }

    public String getBorder_color() {
        return border_color;
    }

    public int getIs_fast() {
        return is_fast;
    }

    public int getIs_member() {
        return is_member;
    }

    public int getIs_credit() {
        return is_credit;
    }

    public int getYc() {
        return yc;
    }

    public int getTrial_sale() {
        return trial_sale;
    }

    public int getAttribute() {
        return attribute;
    }
}
