/*
 * Lists top-up packages with their title and a price prefixed by ¥, and highlights the package at
 * the selected position.
 */
package com.obdelia.audio.view.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.obdelia.audio.R;
import com.obdelia.audio.bean.VipPackageBean;

import java.util.List;

/**
 * 充值套餐，选中的一项高亮
 */
public class SetmealAudioCoinAdapter extends BaseQuickAdapter<VipPackageBean, BaseViewHolder> {
    /**
     * Starts at 0, so the first package is highlighted until a caller sets another position.
     */
    private int selectPosition;

    public SetmealAudioCoinAdapter(List<VipPackageBean> data) {
        super(R.layout.item_setmeal, data);
    }

    /**
     * Only rows bound after this call see the new value, so the list has to be refreshed for the
     * highlight to move.
     */
    public void setSelectPosition(int selectPosition) {
        this.selectPosition = selectPosition;
    }

    @Override
    protected void convert(BaseViewHolder helper, VipPackageBean item) {
        helper.setText(R.id.tv_setmeal_title, item.getTitle())
                .setText(R.id.tv_setmeal_price, "¥" + item.getPrice());
        // Compares the row's layout position with the stored index; for example, a selectPosition
        // of 2 highlights the third row only.
        helper.itemView.setSelected(helper.getLayoutPosition() == selectPosition);
    }
}
