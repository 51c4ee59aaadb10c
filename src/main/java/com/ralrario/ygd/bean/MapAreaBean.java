/*
 * Id and name pair with a check flag; the flag starts false, and nothing here sets it.
 */
package com.ralrario.ygd.bean;

public class MapAreaBean {

    private String id;
    private String name;
    private boolean check;

    public MapAreaBean(String id, String name) {
        this.id = id;
        this.name = name;
    }

    public String getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public boolean isCheck() {
        return check;
    }
}
