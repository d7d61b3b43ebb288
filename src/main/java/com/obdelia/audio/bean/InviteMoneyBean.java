/*
 * Read-only holder for a single content string.
 */
package com.obdelia.audio.bean;

public class InviteMoneyBean {
    private String content;

    public String getContent() {
        return content;
    }
}
