/*
 * Read-only pair of bookid and url, with both kept as strings.
 */
package com.obdelia.audio.bean;

public class PushBean {
    private String bookid;
    private String url;

    public String getBookid() {
        return bookid;
    }

    public String getUrl() {
        return url;
    }
}
