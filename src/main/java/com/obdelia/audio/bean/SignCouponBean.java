/*
 * Read-only holder for an integer count.
 */
package com.obdelia.audio.bean;

public class SignCouponBean {
    private int count;

    public int getCount() {
        return count;
    }
}
