/*
 * Tree node of a cascading address list. Each node holds a label, a value and coordinate strings,
 * and children nests the same type for deeper levels.
 */
package com.ralrario.ygd.bean.AddressJson;

import java.util.List;

public class AddressBean {

    private String label;
    private String value;
    private String lat;
    private String lng;
    private List<AddressBean> children;

    public String getLabel() {
        return label;
    }

    public String getValue() {
        return value;
    }

    public String getLat() {
        return lat;
    }

    public String getLng() {
        return lng;
    }

    public List<AddressBean> getChildren() {
        return children;
    }
}
