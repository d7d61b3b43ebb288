/*
 * One purchase log entry: title, subhead, an integer book_coin amount, and created_at kept as
 * text.
 */
package com.obdelia.audio.bean;

public class AudioChapterBuyLogListBean {
    private String title;
    private String subhead;
    private int book_coin;
    private String created_at;

    public String getTitle() {
        return title;
    }

    public String getSubhead() {
        return subhead;
    }

    public int getBook_coin() {
        return book_coin;
    }

    public String getCreated_at() {
        return created_at;
    }
}
