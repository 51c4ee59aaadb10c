/*
 * Holds a single int, is_popup, which has a getter but no setter.
 */
package com.ralrario.ygd.bean;

public class ClickClockData {

    private int is_popup;

    public int getIs_popup() {
        return is_popup;
    }

}
