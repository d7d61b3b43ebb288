/*
 * Event carrying one mutable option string.
 */
package com.obdelia.audio.bean;

public class PlayEvent {
    private String option;

    public String getOption() {
        return option;
    }

    public void setOption(String option) {
        this.option = option;
    }
}
