/*
 * Fills one ranking row per book with its place, title, author, description and cover; Glide loads
 * the cover with a placeholder image.
 */
package com.obdelia.audio.view.adapter;

import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.obdelia.audio.R;
import com.obdelia.audio.bean.BookDetialBean;
import com.obdelia.audio.view.viewutil.GlideSingleton;

import java.util.List;

/**
 * 排行榜: rank, cover, title, author and description of each book.
 */
public class RankingAdapter extends BaseQuickAdapter<BookDetialBean, BaseViewHolder> {

    public RankingAdapter(List<BookDetialBean> data) {
        super(R.layout.item_ranking, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, BookDetialBean item) {
        // The place comes from the item's position in the adapter data plus one, so the first book
        // shows "1" and the tenth shows "10".
        helper.setText(R.id.tv_rank, String.valueOf(getItemPosition(item) + 1));
        helper.setText(R.id.tv_book_name, item.getTitle());
        helper.setText(R.id.tv_book_author, item.getAuthor());
        helper.setText(R.id.tv_book_desc, item.getDescription());
        ImageView bookImg = helper.getView(R.id.iv_book_img_recommend);
        GlideSingleton.getInstance().loadImageview(getContext(), item.getImagefname(), bookImg, R.mipmap.ic_img_bg);
    }
}
