/*
 * Binds each chapter into the chapter item layout and shows only its title.
 */
package com.obdelia.audio.view.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.obdelia.audio.R;
import com.obdelia.audio.bean.ChaptersBean;

import java.util.List;

/**
 * 章节列表（小说目录、漫画目录）
 */
public class ChapterAdapter extends BaseQuickAdapter<ChaptersBean, BaseViewHolder> {

    public ChapterAdapter(List<ChaptersBean> data) {
        super(R.layout.item_chapter, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, ChaptersBean item) {
        helper.setText(R.id.tv_chapter_title, item.getTitle());
    }
}
