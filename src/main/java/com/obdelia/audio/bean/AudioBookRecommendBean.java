/*
 * A titled group of recommended content items; the item list starts empty rather than null.
 */
package com.obdelia.audio.bean;

import java.util.ArrayList;
import java.util.List;

public class AudioBookRecommendBean {
    private String title;
    private List<ContentBean> content = new ArrayList<>();

    public String getTitle() {
        return title;
    }

    public List<ContentBean> getContent() {
        return content;
    }
}
