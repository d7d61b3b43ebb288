/*
 * Binds each book in a horizontally scrolling recommendation row to a title, an author and a cover
 * image. Unlike the info list, it shows no description and no author prefix.
 */
package com.obdelia.audio.view.adapter;

import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.obdelia.audio.R;
import com.obdelia.audio.bean.ContentBean;
import com.obdelia.audio.view.viewutil.GlideSingleton;

import java.util.List;

/**
 * 推荐页面左右滑动item
 */
public class BookRecommendListAdapter extends BaseQuickAdapter<ContentBean, BaseViewHolder> {
    public BookRecommendListAdapter(List<ContentBean> data) {
        super(R.layout.item_book_recommend_list, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, ContentBean item) {
        helper.setText(R.id.tv_book_name, item.getTitle());
        helper.setText(R.id.tv_book_author, item.getAuthor());
        ImageView bookImg = helper.getView(R.id.iv_book_img_recommend);
        // The cover path and the ic_img_bg fallback are both handed to GlideSingleton, which loads
        // the result into the cell's ImageView.
        GlideSingleton.getInstance().loadImageview(getContext(), item.getImagefname(), bookImg, R.mipmap.ic_img_bg);

    }
}
