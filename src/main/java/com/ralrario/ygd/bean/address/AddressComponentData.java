/*
 * Read-only administrative breakdown of one location: adcode plus province, city and district
 * names, all strings.
 */
package com.ralrario.ygd.bean.address;

public class AddressComponentData {

    private String adcode;
    private String province;
    private String city;
    private String district;

    public String getAdcode() {
        return adcode;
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
}
