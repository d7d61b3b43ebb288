/*
 * Shows each book in the editor's recommendation list with its title, its author after a fixed
 * prefix, its description, and a cover loaded through GlideSingleton.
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
 * 编辑推荐的列表数据
 *
 */
public class BookRecommendInfoListAdapter extends BaseQuickAdapter<ContentBean, BaseViewHolder> {


    public BookRecommendInfoListAdapter(List<ContentBean> data) {
        super(R.layout.item_book_recommend_info_list, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, ContentBean item) {
        helper.setText(R.id.tv_book_name, item.getTitle());
        // Java string concatenation turns a null author into the text "null" after the prefix.
        helper.setText(R.id.tv_book_author, "作者：" + item.getAuthor());
        helper.setText(R.id.tv_book_desc, item.getDescription());
        ImageView bookImg = helper.getView(R.id.iv_book_img_recommend);
        // R.mipmap.ic_img_bg is passed to GlideSingleton as the fallback image along with the
        // cover path.
        GlideSingleton.getInstance().loadImageview(getContext(), item.getImagefname(), bookImg, R.mipmap.ic_img_bg);

    }
}
