/*
 * Mutable record of a title, an integer position and an integer type, each with its own getter and
 * setter.
 */
package com.obdelia.audio.bean;

public class OperationBean {
    private String title;
    private int position;
    private int type;

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public int getPosition() {
        return position;
    }

    public void setPosition(int position) {
        this.position = position;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }
}
