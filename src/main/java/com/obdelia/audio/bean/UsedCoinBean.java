/*
 * Read-only holder for an integer book_coin amount.
 */
package com.obdelia.audio.bean;

public class UsedCoinBean {
    private int book_coin;

    public int getBook_coin() {
        return book_coin;
    }
}
