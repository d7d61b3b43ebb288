/*
 * One package entry: a long id, a title, a price kept as text and an integer book_coin; the class
 * has no setters.
 */
package com.obdelia.audio.bean;

public class VipPackageBean {
    private long id;
    private String title;
    private String price;
    private int book_coin;

    public long getId() {
        return id;
    }

    public String getTitle() {
        return title;
    }

    public String getPrice() {
        return price;
    }

    public int getBook_coin() {
        return book_coin;
    }
}
