/*
 * Wraps a list of AddresslistBean entries under tips; the setter keeps the given list reference.
 */
package com.ralrario.ygd.bean.address;

import java.util.List;

public class AddressBean {

    private List<AddresslistBean> tips;

    public List<AddresslistBean> getTips() {
        return tips;
    }

    public void setTips(List<AddresslistBean> tips) {
        this.tips = tips;
    }

}
