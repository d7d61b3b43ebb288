/*
 * Read-only holder for the integer is_sign_in.
 */
package com.obdelia.audio.bean;

public class TodaySignBean {
    private int is_sign_in;

    public int getIs_sign_in() {
        return is_sign_in;
    }
}
