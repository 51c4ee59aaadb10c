/*
 * Holds the province, city and area lists of AddressBean entries as one object; each field stays
 * null until its setter runs, and the getters and setters pass the same list reference in and out
 * without copying.
 */
package com.ralrario.ygd.bean.AddressJson;

import java.util.ArrayList;

public class AddressInfoBean {
    private ArrayList<AddressBean> province;
    private ArrayList<AddressBean> city;
    private ArrayList<AddressBean> area;

    public ArrayList<AddressBean> getProvince() {
        return province;
    }

    public void setProvince(ArrayList<AddressBean> province) {
        this.province = province;
    }

    public ArrayList<AddressBean> getCity() {
        return city;
    }

    public void setCity(ArrayList<AddressBean> city) {
        this.city = city;
    }

    public ArrayList<AddressBean> getArea() {
        return area;
    }

    public void setArea(ArrayList<AddressBean> area) {
        this.area = area;
    }
}
