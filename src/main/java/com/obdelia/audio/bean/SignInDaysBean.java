/*
 * Read-only holder for the integer is_break.
 */
package com.obdelia.audio.bean;

public class SignInDaysBean {
    private int is_break;

    public int getIs_break() {
        return is_break;
    }
}
