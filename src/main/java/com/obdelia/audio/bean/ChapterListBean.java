/*
 * Pairs a book's details with its chapter list; the list has no initial value and may be null.
 */
package com.obdelia.audio.bean;

import java.util.List;

public class ChapterListBean {
    private BookDetialBean info;
    private List<ChaptersBean> chapters;

    public BookDetialBean getInfo() {
        return info;
    }

    public List<ChaptersBean> getChapters() {
        return chapters;
    }
}
