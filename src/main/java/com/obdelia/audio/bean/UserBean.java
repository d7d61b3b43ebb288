/*
 * Read-only user profile: header image, nick name, vip status, coin and balance values, inviter
 * id, creation time, invite count, invite code and real name. gold_coin and balance are strings
 * while book_coin is an integer, so arithmetic on the first two needs parsing first. The class has
 * no setters.
 */
package com.obdelia.audio.bean;

public class UserBean {
    private String header_image;
    private String nick_name;
    private int vip_status;
    private String gold_coin;
    private String balance;
    private int book_coin;
    private int inviter_user_id;
    private String created_at;
    private int invit_count;
    private String inviter_code;
    private String real_name;

    public String getHeader_image() {
        return header_image;
    }

    public String getNick_name() {
        return nick_name;
    }

    public int getVip_status() {
        return vip_status;
    }

    public String getGold_coin() {
        return gold_coin;
    }

    public String getBalance() {
        return balance;
    }

    public int getBook_coin() {
        return book_coin;
    }

    public int getInviter_user_id() {
        return inviter_user_id;
    }

    public String getCreated_at() {
        return created_at;
    }

    public int getInvit_count() {
        return invit_count;
    }

    public String getInviter_code() {
        return inviter_code;
    }

    public String getReal_name() {
        return real_name;
    }
}
