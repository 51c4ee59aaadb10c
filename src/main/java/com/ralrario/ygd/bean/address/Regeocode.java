/*
 * Holds an AddressComponentData and a list of PoisData, each with a getter and setter.
 */
package com.ralrario.ygd.bean.address;

import java.util.List;

public class Regeocode {

    private AddressComponentData addressComponent;
    private List<PoisData> pois;

    public AddressComponentData getAddressComponent() {
        return addressComponent;
    }

    public void setAddressComponent(AddressComponentData addressComponent) {
        this.addressComponent = addressComponent;
    }

    public List<PoisData> getPois() {
        return pois;
    }

    /**
     * Stores the given list reference as is, and a null list is kept as null.
     */
    public void setPois(List<PoisData> pois) {
        this.pois = pois;
    }

}
