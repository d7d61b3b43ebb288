/*
 * Binds each recommendation section to a card and tints the card's gradient background with the
 * section's left and right colors. Inside the card, a nested two-column grid shows the section's
 * books. Tapping a book first sends a statistics event chosen by the channel given at
 * construction. It then opens DetailsActivity with the book's article id under the key "bookid".
 */
package com.obdelia.audio.view.adapter;

import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.os.Bundle;
import android.text.TextUtils;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.noober.background.view.BLRelativeLayout;
import com.obdelia.audio.R;
import com.obdelia.audio.bean.ContentBean;
import com.obdelia.audio.bean.RecommendBean;
import com.obdelia.audio.constants.TDStatistics;
import com.obdelia.audio.view.activity.DetailsActivity;

import java.util.List;

/**
 * 推荐页面左右滑动或上下滑动item
 */
public class BookRecommendHorVerListAdapter extends BaseQuickAdapter<RecommendBean.RecommendContentBean, BaseViewHolder> {
    /**
     * Picks the event that tdData sends. The values 0, 1 and 2 each map to one event, and any
     * other value sends nothing.
     */
    private int channel;

    public BookRecommendHorVerListAdapter(List<RecommendBean.RecommendContentBean> data, int channel) {
        super(R.layout.item_bookrecommend_gride_list, data);
        this.channel = channel;
    }

    @Override
    protected void convert(BaseViewHolder helper, RecommendBean.RecommendContentBean item) {
        helper.setText(R.id.tv_title_gride, item.getName());
        helper.setText(R.id.tv_desc_gride, item.getDesc());
        BLRelativeLayout relativeLayout = helper.getView(R.id.rl_gride_list_recommend);
        String left_color = item.getLeft_color();
        String right_color = item.getRight_color();
        // The cast needs the layout's background to be a GradientDrawable. setColors then changes
        // that drawable's colors directly.
        GradientDrawable drawable = (GradientDrawable) relativeLayout.getBackground();
        // The section's colors are used only when both strings are non-empty; otherwise the fixed
        // two-color default applies. Color.parseColor throws IllegalArgumentException for a string
        // it cannot parse.
        if (!TextUtils.isEmpty(left_color) && !TextUtils.isEmpty(right_color)) {
            drawable.setColors(new int[]{Color.parseColor(left_color), Color.parseColor(right_color)});   //分别为开始颜色，结束颜色
        } else {
            drawable.setColors(new int[]{Color.parseColor("#FE6D4E"), Color.parseColor("#FFCBC1")});
        }
        List<ContentBean> bookInfoBeanList = item.getContent();
        RecyclerView recyclerView = helper.getView(R.id.rv_gride_list_recommend);
        // A new layout manager and child adapter are built on every bind, so a recycled card shows
        // only the current section's books.
        recyclerView.setLayoutManager(new GridLayoutManager(getContext(), 2));
        BookRecommendHorVerChildListAdapter mAdapter = new BookRecommendHorVerChildListAdapter(bookInfoBeanList);
        recyclerView.setAdapter(mAdapter);
        mAdapter.setOnItemClickListener((adapter, view, position) -> {
            tdData();
            // The click position is an index into the child grid, so the book is read from the
            // child adapter's data and not from this adapter's data.
            ContentBean bookInfoBean = mAdapter.getData().get(position);
            Bundle bundle = new Bundle();
            bundle.putLong("bookid", bookInfoBean.getArticleid());
            Intent intent = new Intent(getContext(), DetailsActivity.class);
            intent.putExtras(bundle);
            getContext().startActivity(intent);
        });

    }

    /**
     * Called before each navigation so the event is counted per book tap, not per section shown.
     */
    private void tdData() {
        switch (channel) {
            case 0://推荐
                TDStatistics.onEvent("bookstore_page_recommend_book_details");
                break;
            case 1://男生
                TDStatistics.onEvent("bookstore_page_man_book_details");
                break;
            case 2://女生
                TDStatistics.onEvent("bookstore_page_woman_book_details");
                break;

        }
    }
}
