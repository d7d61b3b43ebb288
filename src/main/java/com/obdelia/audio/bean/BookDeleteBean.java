/*
 * Write-only holder for a book_id and a type; it has setters but no getters.
 */
package com.obdelia.audio.bean;

public class BookDeleteBean {
    private long book_id;
    private int type;

    public void setBook_id(long book_id) {
        this.book_id = book_id;
    }

    public void setType(int type) {
        this.type = type;
    }
}
