/*
 * Read-only pair of a title string and a content string.
 */
package com.obdelia.audio.bean;

public class BookInfoBean {
    private String title;
    private String content;

    public String getTitle() {
        return title;
    }

    public String getContent() {
        return content;
    }
}
