/*
 * One coin purchase record: money as text, book_coin as an integer, and created_at as text.
 */
package com.obdelia.audio.bean;

public class AudioCoinBuyRecordListBean {
    private String money;
    private int book_coin;
    private String created_at;

    public String getMoney() {
        return money;
    }

    public int getBook_coin() {
        return book_coin;
    }

    public String getCreated_at() {
        return created_at;
    }
}
