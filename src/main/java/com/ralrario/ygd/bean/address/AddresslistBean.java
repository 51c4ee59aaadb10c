/*
 * One address entry; unlike most beans here, it keeps its position as a single location string
 * rather than separate lat and lng fields.
 */
package com.ralrario.ygd.bean.address;

public class AddresslistBean {

    private String name;
    private String address;
    private String location;
    private String adcode;
    private String district;

    public String getName() {
        return name;
    }

    public String getAddress() {
        return address;
    }

    public String getLocation() {
        return location;
    }

    public String getAdcode() {
        return adcode;
    }

    public String getDistrict() {
        return district;
    }
}
