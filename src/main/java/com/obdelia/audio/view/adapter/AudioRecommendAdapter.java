/*
 * Shows an audiobook's title and cover in item_audio_book rows. The adapter sets its own item
 * click listener, so every screen using it opens AudioDetailActivity without wiring clicks itself.
 */
package com.obdelia.audio.view.adapter;

import android.content.Intent;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.obdelia.audio.R;
import com.obdelia.audio.bean.AudioBookDetailBean;
import com.obdelia.audio.view.activity.AudioDetailActivity;
import com.obdelia.audio.view.viewutil.GlideSingleton;

import java.util.List;

/**
 * 有声书封面与书名（找相似、猜你喜欢、有声书列表），点击打开详情
 */
public class AudioRecommendAdapter extends BaseQuickAdapter<AudioBookDetailBean, BaseViewHolder> {

    public AudioRecommendAdapter(List<AudioBookDetailBean> list) {
        super(R.layout.item_audio_book, list);
        setOnItemClickListener((adapter, view, position) -> {
            AudioBookDetailBean item = getItem(position);
            // Starts the activity from the clicked view's context; the listenid goes in "bookId"
            // and the whole bean in "book_detail".
            view.getContext().startActivity(new Intent(view.getContext(), AudioDetailActivity.class)
                    .putExtra("bookId", item.getListenid()).putExtra("book_detail", item));
        });
    }

    @Override
    protected void convert(BaseViewHolder helper, AudioBookDetailBean item) {
        helper.setText(R.id.tv_audio_book_title, item.getTitle());
        // ic_img_bg is passed along with the cover address for this view.
        GlideSingleton.getInstance().loadImageview(getContext(), item.getImagefname(), helper.getView(R.id.iv_audio_book_img), R.mipmap.ic_img_bg);
    }
}
