/*
 * Fills the same item_coin_record rows as the purchase list, with spending records: chapter title
 * and subhead, coins spent with a minus sign, and the time.
 */
package com.obdelia.audio.view.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.obdelia.audio.R;
import com.obdelia.audio.bean.AudioChapterBuyLogListBean;

import java.util.List;

public class AudioCoinUseRecordAdapter extends BaseQuickAdapter<AudioChapterBuyLogListBean, BaseViewHolder> {

    public AudioCoinUseRecordAdapter(List<AudioChapterBuyLogListBean> data) {
        super(R.layout.item_coin_record, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, AudioChapterBuyLogListBean item) {
        // Title and subhead are joined with one space; an empty subhead still leaves the trailing
        // space.
        helper.setText(R.id.tv_record_desc, item.getTitle() + " " + item.getSubhead())
                .setText(R.id.tv_record_coin, "-" + item.getBook_coin())
                .setText(R.id.tv_record_time, item.getCreated_at());
    }
}
