/*
 * Read-only holder for an integer pay_status.
 */
package com.obdelia.audio.bean;

public class PayStatusBean {
    private int pay_status;

    public int getPay_status() {
        return pay_status;
    }
}
