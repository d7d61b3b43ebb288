/*
 * Read-only book item used by both category pages and search results: type, article id, title,
 * description, author, image name and keywords.
 */
package com.obdelia.audio.bean;

import java.util.ArrayList;
import java.util.List;

public class BookCategoryBean {
    private String type;
    private long articleid;
    private String title;
    private String description;
    private String author;
    private String imagefname;
    /**
     * Starts empty, so the keyword list reads as having no entries rather than being null unless
     * something assigns null to it.
     */
    private List<String> keyword = new ArrayList<>();

    public String getType() {
        return type;
    }

    public long getArticleid() {
        return articleid;
    }

    public String getTitle() {
        return title;
    }

    public String getDescription() {
        return description;
    }

    public String getAuthor() {
        return author;
    }

    public String getImagefname() {
        return imagefname;
    }

    public List<String> getKeyword() {
        return keyword;
    }
}
