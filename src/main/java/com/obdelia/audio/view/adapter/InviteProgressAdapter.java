/*
 * Renders each sub-task as a row showing its name and amount. It nests a vertical list of the
 * sub-task's second-level entries inside that row through InviteTaskContentAdapter, which picks
 * each entry's icon.
 */
package com.obdelia.audio.view.adapter;

import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.obdelia.audio.R;
import com.obdelia.audio.bean.InviteFriendsActiveDetailBean;

import java.util.List;

public class InviteProgressAdapter extends BaseQuickAdapter<InviteFriendsActiveDetailBean.TaskInfoBean.SubTaskBean, BaseViewHolder> {
    public InviteProgressAdapter(List<InviteFriendsActiveDetailBean.TaskInfoBean.SubTaskBean> data) {
        super(R.layout.item_invite_progress, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, InviteFriendsActiveDetailBean.TaskInfoBean.SubTaskBean item) {
        TextView tvReadMoney = helper.getView(R.id.tv_read_money);
        RecyclerView rv = helper.getView(R.id.rv_invite_task_content);
        helper.setText(R.id.tv_read_day, item.getName());
        tvReadMoney.setText(item.getAmount());

        // A fresh layout manager and inner adapter are set on every bind. A reused row therefore
        // drops the previous sub-task's entries and shows only this item's getSecond_list().
        rv.setLayoutManager(new LinearLayoutManager(getContext()));
        rv.setAdapter(new InviteTaskContentAdapter(item.getSecond_list()));
    }
}
