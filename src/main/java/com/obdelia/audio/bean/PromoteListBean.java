/*
 * Read-only pair of an integer index and a link string.
 */
package com.obdelia.audio.bean;

public class PromoteListBean {
    private int index;
    private String link;

    public int getIndex() {
        return index;
    }

    public String getLink() {
        return link;
    }
}
