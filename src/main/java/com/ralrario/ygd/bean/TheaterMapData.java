/*
 * Read-only id, type and title; id and type have the same types as the id and type parameters of
 * getTheaterData and getShopList.
 */
package com.ralrario.ygd.bean;

public class TheaterMapData {

    private int id;
    private String type;
    private String title;

    public int getId() {
        return id;
    }

    public String getType() {
        return type;
    }

    public String getTitle() {
        return title;
    }
}
