/*
 * Search results held as a list of BookCategoryBean items, empty by default.
 */
package com.obdelia.audio.bean;

import java.util.ArrayList;
import java.util.List;

public class SearchBookBean {
    private List<BookCategoryBean> data = new ArrayList<>();

    public List<BookCategoryBean> getData() {
        return data;
    }
}
