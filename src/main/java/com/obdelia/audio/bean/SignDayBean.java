/*
 * Read-only pair of integers: sign_days and is_sign_in.
 */
package com.obdelia.audio.bean;

public class SignDayBean {
    private int sign_days;
    private int is_sign_in;

    public int getSign_days() {
        return sign_days;
    }

    public int getIs_sign_in() {
        return is_sign_in;
    }
}
