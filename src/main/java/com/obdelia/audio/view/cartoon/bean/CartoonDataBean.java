/*
 * Holds a list of image strings for a comic page list, starting empty rather than null.
 */
package com.obdelia.audio.view.cartoon.bean;

import java.util.ArrayList;
import java.util.List;

public class CartoonDataBean {
    private List<String> images = new ArrayList<>();

    public List<String> getImages() {
        // Returns the live list, so callers can add to it directly.
        return images;
    }
}
