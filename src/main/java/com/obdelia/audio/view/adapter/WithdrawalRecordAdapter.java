/*
 * Reuses the gold-detail row layout and binding unchanged for withdrawal records.
 */
package com.obdelia.audio.view.adapter;

import com.obdelia.audio.bean.GoldBean;

import java.util.List;

/**
 * 提现记录：与金币明细同样的一行（说明、时间、金额）
 */
public class WithdrawalRecordAdapter extends MyGoldAdapter {
    public WithdrawalRecordAdapter(List<GoldBean> listData) {
        super(listData);
    }
}
