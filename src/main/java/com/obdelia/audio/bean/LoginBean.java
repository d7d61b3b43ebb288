/*
 * Read-only holder of a token string; the class has no setter.
 */
package com.obdelia.audio.bean;

public class LoginBean {
    private String token;

    public String getToken() {
        return token;
    }
}
