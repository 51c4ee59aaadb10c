/*
 * Read-only named place with address text and a single combined location string.
 */
package com.ralrario.ygd.bean.address;

public class PoisData {

    private String name;
    private String address;
    private String location;

    public String getName() {
        return name;
    }

    public String getAddress() {
        return address;
    }

    public String getLocation() {
        return location;
    }
}
