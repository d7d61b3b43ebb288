/*
 * Wraps a list of RecommendBean.RecommendContentBean sections that starts empty.
 */
package com.obdelia.audio.bean;

import java.util.ArrayList;
import java.util.List;

public class BookStoreRecommendBean {
    private List<RecommendBean.RecommendContentBean> list = new ArrayList<>();

    public List<RecommendBean.RecommendContentBean> getList() {
        return list;
    }
}
