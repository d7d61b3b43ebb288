/*
 * Binds the player's operation buttons, each with a title and an icon chosen by position: 0 gets a
 * list icon, 1 a play-mode icon, 2 a speed icon and 3 a timer icon. For positions 1 and 2, the
 * item's type picks the variant.
 */
package com.obdelia.audio.view.adapter;

import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.obdelia.audio.R;
import com.obdelia.audio.bean.OperationBean;

import java.util.List;

public class PlayOperationAdapter extends BaseQuickAdapter<OperationBean, BaseViewHolder> {
    public PlayOperationAdapter(List<OperationBean> listData) {
        super(R.layout.item_opration, listData);
    }

    @Override
    protected void convert(BaseViewHolder helper, OperationBean item) {
        helper.setText(R.id.tv_opration, item.getTitle());
        // findView yields null when the layout has no icon view, in which case only the title is
        // set.
        ImageView ivOpt = helper.findView(R.id.iv_opration);
        if (ivOpt == null) {
            return;
        }
        // Positions outside 0 to 3 set no icon, so the ImageView keeps its previous image.
        switch (item.getPosition()) {
            case 0:
                ivOpt.setImageResource(R.mipmap.ic_list);
                break;
            case 1:
                // play mode
                switch (item.getType()) {
                    case 0:
                        ivOpt.setImageResource(R.mipmap.ic_for_play);
                        break;
                    case 1:
                        ivOpt.setImageResource(R.mipmap.ic_single_for);
                        break;
                    case 2:
                        ivOpt.setImageResource(R.mipmap.ic_list_for);
                        break;
                }
                break;
            case 2:
                // play speed
                switch (item.getType()) {
                    case 0:
                        ivOpt.setImageResource(R.mipmap.ic_x05);
                        break;
                    case 1:
                        ivOpt.setImageResource(R.mipmap.ic_x075);
                        break;
                    case 2:
                        ivOpt.setImageResource(R.mipmap.ic_x1);
                        break;
                    case 3:
                        ivOpt.setImageResource(R.mipmap.ic_x125);
                        break;
                    case 4:
                        ivOpt.setImageResource(R.mipmap.ic_x15);
                        break;
                    case 5:
                        ivOpt.setImageResource(R.mipmap.ic_x2);
                        break;
                    default:
                        ivOpt.setImageResource(R.mipmap.ic_x1);
                }
                break;
            case 3:
                ivOpt.setImageResource(R.mipmap.ic_timer);
                break;
        }
    }
}
