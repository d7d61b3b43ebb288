/*
 * Read-only holder for the user_share_url string.
 */
package com.obdelia.audio.bean;

public class InviteFriendPosterBean {
    private String user_share_url;

    public String getUser_share_url() {
        return user_share_url;
    }
}
