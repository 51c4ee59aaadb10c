/*
 * Holds one place record with coordinates, administrative names and a selection marker, all filled
 * in one step by the constructor.
 */
package com.ralrario.ygd.bean;

public class AdderssData {

    private int id;
    private String adcode;
    private double lat;
    private double lng;
    private String name;
    private String address;
    private String province;
    private String city;
    private String district;
    private String area_name;
    private int type;
    /**
     * The constructor does not set this, so it starts at 0 until setSelected changes it.
     */
    private int selected;

    /**
     * Stores the arguments as given. Afterwards only lat, lng and selected can change, through
     * their setters; the names and address stay fixed.
     */
    public AdderssData(int id, String adcode, double lat, double lng, String name, String address, String province,
                       String city, String district, String area_name, int type) {
        this.id = id;
        this.adcode = adcode;
        this.lat = lat;
        this.lng = lng;
        this.name = name;
        this.address = address;
        this.province = province;
        this.city = city;
        this.district = district;
        this.area_name = area_name;
        this.type = type;
    }

    public String getAdcode() {
        return adcode;
    }

    public double getLat() {
        return lat;
    }

    public void setLat(double lat) {
        this.lat = lat;
    }

    public double getLng() {
        return lng;
    }

    public void setLng(double lng) {
        this.lng = lng;
    }

    public String getName() {
        return name;
    }

    public String getAddress() {
        return address;
    }

    public String getProvince() {
        return province;
    }

    public String getCity() {
        return city;
    }

    public String getDistrict() {
        return district;
    }

    public String getArea_name() {
        return area_name;
    }

    public int getSelected() {
        return selected;
    }

    public void setSelected(int selected) {
        this.selected = selected;
    }
}
