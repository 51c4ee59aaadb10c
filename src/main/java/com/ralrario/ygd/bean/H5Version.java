/*
 * Holds a single int version number, read-only once filled.
 */
package com.ralrario.ygd.bean;

public class H5Version {

    private int version;

    public int getVersion() {
        return version;
    }
}
