/*
 * Binds each invited friend into a row with a display name and the invite time.
 */
package com.obdelia.audio.view.adapter;

import android.text.TextUtils;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.obdelia.audio.R;
import com.obdelia.audio.bean.InviteFriendListBean;

import java.util.List;

public class InviteFriendsListAdapter extends BaseQuickAdapter<InviteFriendListBean, BaseViewHolder> {
    public InviteFriendsListAdapter(List<InviteFriendListBean> data) {
        super(R.layout.adapter_invite_friends_layout, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, InviteFriendListBean item) {
        // TextUtils.isEmpty treats both null and "" as empty, so in either case the phone number
        // is shown in place of the nickname.
        String nick_name = item.getNick_name();
        helper.setText(R.id.tv_name, TextUtils.isEmpty(nick_name) ? item.getPhone() : nick_name)
                .setText(R.id.tv_time, item.getInviter_time());
    }

}
