/*
 * Mutable event carrying a type string and a code string, both of which can be set and read.
 */
package com.obdelia.audio.bean;

public class LoginEvent {
    private String type;
    private String code;

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }
}
