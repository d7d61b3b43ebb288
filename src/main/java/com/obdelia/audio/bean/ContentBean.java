/*
 * Read-only summary of one content item inside recommendation groups: article id, title, author,
 * description, image name, keywords and listen count.
 */
package com.obdelia.audio.bean;

import java.util.ArrayList;
import java.util.List;

public class ContentBean {
    private long articleid;
    private String title;
    private String author;
    private String description;
    private String imagefname;
    /**
     * Starts empty, so the keyword list reads as having no entries rather than null unless
     * something assigns null.
     */
    private List<String> keyword = new ArrayList<>();
    private int listens;

    public long getArticleid() {
        return articleid;
    }

    public String getTitle() {
        return title;
    }

    public String getAuthor() {
        return author;
    }

    public String getDescription() {
        return description;
    }

    public String getImagefname() {
        return imagefname;
    }

    public List<String> getKeyword() {
        return keyword;
    }

    public int getListens() {
        return listens;
    }
}
