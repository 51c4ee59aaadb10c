/*
 * Immutable event message: an int code tells events apart, and a String carries the payload; both
 * are fixed at construction.
 */
package com.ralrario.ygd.bean;

public class EventBusBean {
    private int code;
    private String data;

    public EventBusBean(int code, String data) {
        this.code = code;
        this.data = data;
    }

    public int getCode() {
        return code;
    }

    public String getData() {
        return data;
    }
}
