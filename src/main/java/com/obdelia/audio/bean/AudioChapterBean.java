/*
 * Read-only data for one audio chapter: the subhead, integer displayorder, price and buy_status
 * values, and a url string.
 */
package com.obdelia.audio.bean;

public class AudioChapterBean {
    private String subhead;
    private int displayorder;
    private int price;
    private int buy_status;
    private String url;

    public String getSubhead() {
        return subhead;
    }

    public int getDisplayorder() {
        return displayorder;
    }

    public int getPrice() {
        return price;
    }

    public int getBuy_status() {
        return buy_status;
    }

    public String getUrl() {
        return url;
    }
}
