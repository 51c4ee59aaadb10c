/*
 * Mutable holder of the int h5_version and two strings, h5_version_download_url and
 * h5_version_download_file_name, each with a getter and setter.
 */
package com.ralrario.ygd.bean;

public class ConfigData {

    private int h5_version;
    /**
     * The strings stay null until set, while h5_version defaults to 0.
     */
    private String h5_version_download_url;
    private String h5_version_download_file_name;

    public int getH5_version() {
        return h5_version;
    }

    /**
     * Stored as given; no comparison with any other version is made here.
     */
    public void setH5_version(int h5_version) {
        this.h5_version = h5_version;
    }

    public String getH5_version_download_url() {
        return h5_version_download_url;
    }

    public void setH5_version_download_url(String h5_version_download_url) {
        this.h5_version_download_url = h5_version_download_url;
    }

    public String getH5_version_download_file_name() {
        return h5_version_download_file_name;
    }

    public void setH5_version_download_file_name(String h5_version_download_file_name) {
        this.h5_version_download_file_name = h5_version_download_file_name;
    }
}
