/*
 * Binds each GoldBean into an item_gold_exchange_money row, showing its creation time cut down to
 * minutes, its amount divided down to a 元 figure, and the raw amount beside it.
 */
package com.obdelia.audio.view.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.obdelia.audio.R;
import com.obdelia.audio.bean.GoldBean;

import java.util.List;

public class GoldExchangeAdapter extends BaseQuickAdapter<GoldBean, BaseViewHolder> {
    public GoldExchangeAdapter(List<GoldBean> list) {
        super(R.layout.item_gold_exchange_money, list);
    }

    @Override
    protected void convert(BaseViewHolder helper, GoldBean item) {
        // created_at must hold a space followed by a colon-separated time, so "<day> 13:45:09" is
        // shown as "<day> 13:45" with the seconds dropped.
        String[] split = item.getCreated_at().split(" ");
        String[] time = split[1].split(":");
        helper.setText(R.id.record_date, split[0] + " " + time[0] + ":" + time[1]);
        // Integer division drops the remainder, so an amount of "25000" is shown as "2元".
        helper.setText(R.id.record_des, Integer.parseInt(item.getAmount()) / 10000 + "元");
        helper.setText(R.id.tv_coin_num, item.getAmount());
    }
}
