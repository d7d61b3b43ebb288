/*
 * One chapter entry: integer id, integer display order and a title, all read-only.
 */
package com.obdelia.audio.bean;

public class ChaptersBean {
    private int id;
    private int displayorder;
    private String title;

    public int getId() {
        return id;
    }

    public int getDisplayorder() {
        return displayorder;
    }

    public String getTitle() {
        return title;
    }
}
