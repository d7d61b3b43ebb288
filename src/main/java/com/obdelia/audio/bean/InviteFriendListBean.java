/*
 * One invited-friend entry: nick_name, phone and inviter_time, all kept as strings and read-only.
 */
package com.obdelia.audio.bean;

public class InviteFriendListBean {
    private String nick_name;
    private String phone;
    private String inviter_time;

    public String getNick_name() {
        return nick_name;
    }

    public String getPhone() {
        return phone;
    }

    public String getInviter_time() {
        return inviter_time;
    }
}
