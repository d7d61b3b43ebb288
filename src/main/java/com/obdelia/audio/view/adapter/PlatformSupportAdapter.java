/*
 * Binds ContentBean items into item_platformsupport rows with a title and a cover image.
 * PlatformRecommendAdapter binds book details the same way, and PlatformAudioAdapter also adds a
 * listen count.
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

public class PlatformSupportAdapter extends BaseQuickAdapter<ContentBean, BaseViewHolder> {
    private Context context;

    public PlatformSupportAdapter(Context context, List<ContentBean> data) {
        super(R.layout.item_platformsupport, data);
        this.context = context;
    }

    @Override
    protected void convert(BaseViewHolder helper, ContentBean item) {
        helper.setText(R.id.tv_book_name, item.getTitle());
        ImageView ivImg = helper.getView(R.id.iv_book_img);
        // The image is loaded with the Context saved at construction together with the item's
        // image name and ic_img_bg.
        GlideSingleton.getInstance().loadImageview(context, item.getImagefname(), ivImg, R.mipmap.ic_img_bg);
    }
}
