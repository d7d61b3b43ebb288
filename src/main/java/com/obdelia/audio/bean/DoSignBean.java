/*
 * Read-only result holding an integer sign_type and a notice_msg text.
 */
package com.obdelia.audio.bean;

public class DoSignBean {
    private int sign_type;
    private String notice_msg;

    public int getSign_type() {
        return sign_type;
    }

    public String getNotice_msg() {
        return notice_msg;
    }
}
