/*
 * Fills each item_coin_record row with a coin purchase: the amount paid after "充值 ¥", the coins
 * gained with a plus sign, and the creation time.
 */
package com.obdelia.audio.view.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.obdelia.audio.R;
import com.obdelia.audio.bean.AudioCoinBuyRecordListBean;

import java.util.List;

public class AudioCoinBuyRecordAdapter extends BaseQuickAdapter<AudioCoinBuyRecordListBean, BaseViewHolder> {

    public AudioCoinBuyRecordAdapter(List<AudioCoinBuyRecordListBean> data) {
        super(R.layout.item_coin_record, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, AudioCoinBuyRecordListBean item) {
        // Money and coin count are appended to fixed text as they are, without formatting.
        helper.setText(R.id.tv_record_desc, "充值 ¥" + item.getMoney())
                .setText(R.id.tv_record_coin, "+" + item.getBook_coin())
                .setText(R.id.tv_record_time, item.getCreated_at());
    }
}
