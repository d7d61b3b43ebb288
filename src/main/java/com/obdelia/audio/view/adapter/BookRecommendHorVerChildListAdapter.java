package com.obdelia.audio.view.adapter;

import com.obdelia.audio.bean.ContentBean;

import java.util.List;

/**
 * A book cell (cover, title, author) of a recommend block's grid.
 */
public class BookRecommendHorVerChildListAdapter extends BookRecommendListAdapter {

    public BookRecommendHorVerChildListAdapter(List<ContentBean> data) {
        super(data);
    }
}
