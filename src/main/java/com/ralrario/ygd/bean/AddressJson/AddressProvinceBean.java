/*
 * Recursive code and name node; the same type serves every level, so depth in the tree, not the
 * type, tells the level.
 */
package com.ralrario.ygd.bean.AddressJson;

import java.util.List;

/**
 * 省市区编码：省的children是市，市的children是区
 */
public class AddressProvinceBean {

    private String code;
    private String name;
    private List<AddressProvinceBean> children;

    public String getCode() {
        return code;
    }

    public String getName() {
        return name;
    }

    public List<AddressProvinceBean> getChildren() {
        return children;
    }
}
