/*
 * Binds each second-level task entry into a row with its name and an icon chosen by relation type.
 * InviteProgressAdapter creates one of these adapters for each sub-task row.
 */
package com.obdelia.audio.view.adapter;

import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.obdelia.audio.R;
import com.obdelia.audio.bean.InviteFriendsActiveDetailBean;

import java.util.List;

public class InviteTaskContentAdapter extends BaseQuickAdapter<InviteFriendsActiveDetailBean.TaskInfoBean.SubTaskBean.SecondBean, BaseViewHolder> {
    public InviteTaskContentAdapter(List<InviteFriendsActiveDetailBean.TaskInfoBean.SubTaskBean.SecondBean> data) {
        super(R.layout.item_invite_content, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, InviteFriendsActiveDetailBean.TaskInfoBean.SubTaskBean.SecondBean item) {
        helper.setText(R.id.tv_content, item.getName());
        ImageView iv = helper.getView(R.id.iv_content);
        // Types 1 and 2 share the read icon, 3 gets video, 4 audio and 5 share. Any other value
        // sets no image, so the ImageView keeps whatever it already showed.
        switch (item.getRelation_type()) {
            case 1:
            case 2:
                iv.setImageResource(R.mipmap.ic_task_read);
                break;
            case 3:
                iv.setImageResource(R.mipmap.ic_task_video);
                break;
            case 4:
                iv.setImageResource(R.mipmap.ic_task_audio);
                break;
            case 5:
                iv.setImageResource(R.mipmap.ic_task_share);
                break;
        }
    }
}
