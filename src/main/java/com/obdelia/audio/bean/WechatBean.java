/*
 * Read-only holder for a unionid string.
 */
package com.obdelia.audio.bean;

public class WechatBean {
    private String unionid;

    public String getUnionid() {
        return unionid;
    }
}
