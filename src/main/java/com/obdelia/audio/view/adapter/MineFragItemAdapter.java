/*
 * Turns each option key string into a menu row that gets a Chinese label and an icon from a fixed
 * set of seven keys. The list handed to the constructor decides which options appear and in what
 * order.
 */
package com.obdelia.audio.view.adapter;

import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.obdelia.audio.R;

import java.util.List;

public class MineFragItemAdapter extends BaseQuickAdapter<String, BaseViewHolder> {

    public MineFragItemAdapter(List<String> list) {
        super(R.layout.item_mine_option, list);
    }

    @Override
    protected void convert(BaseViewHolder helper, String item) {
        ImageView ivOpt = helper.getView(R.id.iv_icon_option);
        // Keys must match exactly, case included. An unknown key sets neither text nor icon, so
        // the row keeps what the layout or an earlier bind left there. In order, the labels read:
        // reading record, buy audio coins, enter invite code, invite friends, user feedback, about
        // us, log out.
        switch (item) {
            case "read_record":
                helper.setText(R.id.tv_name_option, "阅读记录");
                ivOpt.setImageResource(R.mipmap.ic_read_record);
                break;
            case "buy_audio_coin":
                helper.setText(R.id.tv_name_option, "购买听书币");
                ivOpt.setImageResource(R.mipmap.ic_buy_audio_coin);
                break;
            case "input_invite_code":
                helper.setText(R.id.tv_name_option, "输入邀请码");
                ivOpt.setImageResource(R.mipmap.ic_input_invitecode);
                break;
            case "invite_friend":
                helper.setText(R.id.tv_name_option, "邀请好友");
                ivOpt.setImageResource(R.mipmap.ic_invite_friend);
                break;
            case "user_feedback":
                helper.setText(R.id.tv_name_option, "用户反馈");
                ivOpt.setImageResource(R.mipmap.ic_user_feedback);
                break;
            case "about_our":
                helper.setText(R.id.tv_name_option, "关于我们");
                ivOpt.setImageResource(R.mipmap.ic_about_our);
                break;
            case "user_exit":
                helper.setText(R.id.tv_name_option, "退出登录");
                ivOpt.setImageResource(R.mipmap.ic_exit);
                break;
        }
    }

}
