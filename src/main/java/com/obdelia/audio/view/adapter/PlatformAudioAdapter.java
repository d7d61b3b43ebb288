/*
 * Binds ContentBean items into audio rows showing the title, the listen count and a cover loaded
 * through GlideSingleton. The Context given to the constructor is stored and used for that image
 * load.
 */
package com.obdelia.audio.view.adapter;

import android.content.Context;
import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.obdelia.audio.R;
import com.obdelia.audio.bean.ContentBean;
import com.obdelia.audio.view.viewutil.GlideSingleton;

import java.util.List;

public class PlatformAudioAdapter extends BaseQuickAdapter<ContentBean, BaseViewHolder> {
    private Context context;
    public PlatformAudioAdapter(Context context, List<ContentBean> data) {
        super(R.layout.item_platformsupport_audio, data);
        this.context = context;
    }

    @Override
    protected void convert(BaseViewHolder helper, ContentBean item) {
        helper.setText(R.id.tv_book_name, item.getTitle());
        // The listen count is turned into a String so that the CharSequence overload of setText is
        // chosen.
        helper.setText(R.id.tv_play_num, String.valueOf(item.getListens()));
        ImageView ivImg = helper.getView(R.id.iv_book_img);
        GlideSingleton.getInstance().loadImageview(context, item.getImagefname(), ivImg, R.mipmap.ic_img_bg);
    }


}
