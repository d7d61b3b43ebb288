/*
 * Lists audio chapters, marks paid chapters and the ones already bought, and highlights the row at
 * selectPosition. The highlighted row gets an accent text color and a gif that mirrors
 * PlayAudioManager's state at the moment of binding.
 */
package com.obdelia.audio.view.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.cunoraz.gifview.library.GifView;
import com.obdelia.audio.R;
import com.obdelia.audio.bean.AudioChapterBean;
import com.obdelia.audio.view.audio.PlayAudioManager;

import java.util.List;

public class PlayChapterListAdapter extends BaseQuickAdapter<AudioChapterBean, BaseViewHolder> {
    /**
     * Compared with getLayoutPosition in convert to pick the highlighted row.
     */
    private int selectPosition;

    public PlayChapterListAdapter(int selectPosition, List<AudioChapterBean> list) {
        super(R.layout.item_select_chapter_list, list);
        this.selectPosition = selectPosition;
    }

    /**
     * Only stores the index; the host must refresh the rows before the new highlight appears.
     */
    public void setSelectPosition(int selectPosition) {
        this.selectPosition = selectPosition;
    }

    @Override
    protected void convert(BaseViewHolder helper, AudioChapterBean item) {
        ImageView chapterState = helper.getView(R.id.iv_chapter_need_buy);
        TextView isChaperBuyed = helper.getView(R.id.tv_chapter_buyed);
        // A price above 0 shows the paid marker, and the bought label appears only if buy_status
        // is also 1. Free chapters hide both, which also resets views reused from paid rows.
        if (item.getPrice() > 0) {
            chapterState.setVisibility(View.VISIBLE);
            if (item.getBuy_status() == 1) {
                isChaperBuyed.setVisibility(View.VISIBLE);
            } else {
                isChaperBuyed.setVisibility(View.GONE);
            }
        }else {
            chapterState.setVisibility(View.GONE);
            isChaperBuyed.setVisibility(View.GONE);
        }
        TextView tv = helper.getView(R.id.tv_select_chapter);
        tv.setText(item.getSubhead());
        // findView returns null when the layout lacks the gif. Binding then stops after the name
        // and buy markers, and no highlight color is set.
        GifView gifView = helper.findView(R.id.iv_musicplay);
        if (gifView == null) {
            return;
        }
        if (helper.getLayoutPosition() == selectPosition) {
            int playerState = PlayAudioManager.getInstance().getPlayerState();
            // The gif runs while playing, shows paused while paused, and is hidden in any other state.
            if (playerState == PlayAudioManager.STATE_PLAYING) {
                gifView.setVisibility(View.VISIBLE);
                gifView.play();
            } else if (playerState == PlayAudioManager.STATE_PAUSED) {
                gifView.setVisibility(View.VISIBLE);
                gifView.pause();
            } else {
                gifView.setVisibility(View.GONE);
            }
            // Non-selected rows get black_33 in the else branch, so reused rows lose this accent.
            tv.setTextColor(getContext().getResources().getColor(R.color.color_FE6D4E));
        } else {
            // Other rows always hide the gif, even while audio is playing.
            gifView.setVisibility(View.GONE);
            tv.setTextColor(getContext().getResources().getColor(R.color.black_33));
        }
    }


}
