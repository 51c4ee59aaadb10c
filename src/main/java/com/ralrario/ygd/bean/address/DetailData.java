/*
 * Holds one Regeocode, null until set, with a getter and setter.
 */
package com.ralrario.ygd.bean.address;

public class DetailData {

    private Regeocode regeocode;

    public Regeocode getRegeocode() {
        return regeocode;
    }

    public void setRegeocode(Regeocode regeocode) {
        this.regeocode = regeocode;
    }


}
