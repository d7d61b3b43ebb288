/*
 * Event object carrying a single mutable type string.
 */
package com.obdelia.audio.bean;

public class EventBean {
    private String type;

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }
}
