/*
 * Shows one reading-history row per shelf entry: a cover, a title and the chapter reached. The
 * constructor keeps the Context and uses it for the Glide cover load.
 */
package com.obdelia.audio.view.adapter;

import android.content.Context;
import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.obdelia.audio.R;
import com.obdelia.audio.bean.AudioBookDetailBean;
import com.obdelia.audio.bean.BookDetialBean;
import com.obdelia.audio.bean.BookShelfBean;
import com.obdelia.audio.view.viewutil.GlideSingleton;

import java.util.List;

/**
 * description：阅读记录列表（封面、书名、读到的章节）
 */
public class ReadHistoryAdpter extends BaseQuickAdapter<BookShelfBean, BaseViewHolder> {

    private Context context;

    public ReadHistoryAdpter(Context context, List<BookShelfBean> data) {
        super(R.layout.item_read_history, data);
        this.context = context;
    }

    @Override
    protected void convert(BaseViewHolder helper, BookShelfBean item) {
        AudioBookDetailBean audio = item.getAudio_book_detail();
        BookDetialBean book = item.getBook_detail();
        // Audiobook detail wins over book detail for both the cover and the title. When both are
        // null, the title is set to null and Glide gets a null cover, so the row falls back to the
        // placeholder.
        String cover = audio != null ? audio.getImagefname() : book != null ? book.getImagefname() : null;
        helper.setText(R.id.tv_read_history_name, audio != null ? audio.getTitle() : book != null ? book.getTitle() : null);
        helper.setText(R.id.tv_read_history_chapter, item.getChapter_title());
        ImageView img = helper.getView(R.id.iv_read_history_img);
        GlideSingleton.getInstance().loadImageview(context, cover, img, R.mipmap.ic_img_bg);
    }
}
