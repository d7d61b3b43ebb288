/*
 * Wallet values: book_coin as an integer and gold_coin as a string, both read-only.
 */
package com.obdelia.audio.bean;

public class UserWalletBean {
    private int book_coin;
    private String gold_coin;

    public int getBook_coin() {
        return book_coin;
    }

    public String getGold_coin() {
        return gold_coin;
    }
}
