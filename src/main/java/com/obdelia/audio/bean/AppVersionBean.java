/*
 * Read-only holder of the force_update integer and the downlaod_url string; the class has no
 * setters.
 */
package com.obdelia.audio.bean;

public class AppVersionBean {
    private int force_update;
    private String downlaod_url;

    public int getForce_update() {
        return force_update;
    }

    public String getDownlaod_url() {
        return downlaod_url;
    }
}
