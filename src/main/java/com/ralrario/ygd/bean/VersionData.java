/*
 * Update info returned by getVersion: an Android version string, content text, an is_force int and
 * a url string.
 */
package com.ralrario.ygd.bean;

public class VersionData {

    private String version_android;
    private String content;
    private int is_force;
    private String url;

    public String getVersion_android() {
        return version_android;
    }

    public String getContent() {
        return content;
    }

    public int getIs_force() {
        return is_force;
    }

    public String getUrl() {
        return url;
    }
}
