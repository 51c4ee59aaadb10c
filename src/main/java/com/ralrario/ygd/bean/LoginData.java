/*
 * User id and token; only the token is writable, so a refresh can replace it in place.
 */
package com.ralrario.ygd.bean;

public class LoginData {

    private String token;
    private int id;
    private String mobile;
    private String name;

    public String getToken() {
        return token;
    }

    public void setToken(String token) {
        this.token = token;
    }

    public int getId() {
        return id;
    }
}
