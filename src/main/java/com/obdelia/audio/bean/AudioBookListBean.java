/*
 * One page of audio book results: the current and last page numbers, plus that page's items, which
 * default to an empty list.
 */
package com.obdelia.audio.bean;

import java.util.ArrayList;
import java.util.List;

public class AudioBookListBean {
    private int current_page;
    private int last_page;
    private List<AudioBookDetailBean> data = new ArrayList<>();

    public int getCurrent_page() {
        return current_page;
    }

    public int getLast_page() {
        return last_page;
    }

    public List<AudioBookDetailBean> getData() {
        return data;
    }
}
