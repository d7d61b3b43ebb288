/*
 * Read-only holder for a single integer status; the class has no setter.
 */
package com.obdelia.audio.bean;

public class AppStatusBean {
    private int status;

    public int getStatus() {
        return status;
    }
}
