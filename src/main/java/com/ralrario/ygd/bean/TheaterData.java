/*
 * One group returned by getTheaterData: a city title, a colour string, a polygon string and the
 * merchants inside, each a TheaterItemData.
 */
package com.ralrario.ygd.bean;

import java.util.List;

public class TheaterData {

    private String city_title;
    private String theater_color;
    private String polygon;
    private List<TheaterItemData> merchant_info;

    public String getCity_title() {
        return city_title;
    }

    public String getTheater_color() {
        return theater_color;
    }

    public String getPolygon() {
        return polygon;
    }

    public List<TheaterItemData> getMerchant_info() {
        return merchant_info;
    }
}
