/*
 * One gold record: created_at, amount and type_msg kept as text, with income as an integer; all
 * fields are read-only.
 */
package com.obdelia.audio.bean;

public class GoldBean {
    private String created_at;
    private String amount;
    private String type_msg;
    private int income;

    public String getCreated_at() {
        return created_at;
    }

    public String getAmount() {
        return amount;
    }

    public String getType_msg() {
        return type_msg;
    }

    public int getIncome() {
        return income;
    }
}
