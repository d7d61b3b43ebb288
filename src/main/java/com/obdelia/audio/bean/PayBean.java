/*
 * Read-only pair of an order_sn string and a data_str string.
 */
package com.obdelia.audio.bean;

public class PayBean {
    private String order_sn;
    private String data_str;

    public String getOrder_sn() {
        return order_sn;
    }

    public String getData_str() {
        return data_str;
    }
}
