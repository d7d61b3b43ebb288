/*
 * Binds each GoldBean into a detail row showing its type message, its creation time and a signed 元
 * amount.
 */
package com.obdelia.audio.view.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.obdelia.audio.R;
import com.obdelia.audio.bean.GoldBean;

import java.util.List;

public class MyGoldAdapter extends BaseQuickAdapter<GoldBean, BaseViewHolder> {
    public MyGoldAdapter(List<GoldBean> listData) {
        super(R.layout.adapter_my_gold_detail_layout, listData);
    }

    @Override
    protected void convert(BaseViewHolder helper, GoldBean item) {
        helper.setText(R.id.tv_desc, item.getType_msg())
                .setText(R.id.tv_time, item.getCreated_at());
        // Only an income of exactly 1 gets "+"; every other value gets "-". An amount of "5" thus
        // becomes "+5元" or "-5元", printed as given without division.
        if (item.getIncome() == 1) {
            helper.setText(R.id.tv_gold_sum, "+" + item.getAmount() + "元");
        } else {
            helper.setText(R.id.tv_gold_sum, "-" + item.getAmount() + "元");
        }
    }

}
