/*
 * Details for one book: type, article id, title, author, description, image name, chapter count,
 * shelf flag and keywords. Only in_shelf has a setter. Unlike most of the list fields in these
 * models, keyword has no initial value, so it stays null until something assigns it.
 */
package com.obdelia.audio.bean;

import java.util.List;

public class BookDetialBean {
    private String type;
    private long articleid;
    private String title;
    private String author;
    private String description;
    private String imagefname;
    private int chapter_count;
    private int in_shelf;
    private List<String> keyword;

    public String getType() {
        return type;
    }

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

    public int getChapter_count() {
        return chapter_count;
    }

    public int getIn_shelf() {
        return in_shelf;
    }

    public void setIn_shelf(int in_shelf) {
        this.in_shelf = in_shelf;
    }

    public List<String> getKeyword() {
        return keyword;
    }
}
