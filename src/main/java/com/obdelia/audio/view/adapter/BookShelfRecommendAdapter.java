/*
 * Binds each BookCategoryBean on the bookshelf to its title, description, author and cover, plus
 * at most three keyword tags in a TagFlowLayout. The tag area is hidden when the book has no
 * keywords.
 */
package com.obdelia.audio.view.adapter;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.blankj.utilcode.util.SizeUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.obdelia.audio.R;
import com.obdelia.audio.bean.BookCategoryBean;
import com.obdelia.audio.view.viewutil.GlideSingleton;
import com.zhy.view.flowlayout.FlowLayout;
import com.zhy.view.flowlayout.TagAdapter;
import com.zhy.view.flowlayout.TagFlowLayout;

import java.util.ArrayList;
import java.util.List;

/**
 * description：书架书籍推荐列表
 */
public class BookShelfRecommendAdapter extends BaseQuickAdapter<BookCategoryBean, BaseViewHolder> {

    /**
     * Context from the caller, used for the cover load and for creating and coloring each tag
     * TextView.
     */
    private Context context;

    public BookShelfRecommendAdapter(Context context, List<BookCategoryBean> data) {
        super(R.layout.item_bookshelf_recommend_book, data);
        this.context = context;
    }

    @Override
    protected void convert(BaseViewHolder helper, BookCategoryBean item) {
        helper.setText(R.id.tv_book_name_category, item.getTitle());
        helper.setText(R.id.tv_book_desc_category, item.getDescription());
        helper.setText(R.id.tv_book_author_category, item.getAuthor());
        ImageView book_img = helper.getView(R.id.iv_book_img_category);
        TagFlowLayout tagFlowLayout = helper.getView(R.id.flowLayout_category);
        GlideSingleton.getInstance().loadImageview(context, item.getImagefname(), book_img, R.mipmap.ic_img_bg);
        // Visibility is set in both branches because a recycled row may still show the previous
        // item's tags.
        if (item.getKeyword().size() > 0) {
            tagFlowLayout.setVisibility(View.VISIBLE);
            // Builds a new list instead of a subList view. The loop visits every keyword but
            // copies only indices 0 to 2, so seven keywords give three tags and two keywords give
            // two.
            List<String> keywordList = new ArrayList<>();
            for (int i = 0; i < item.getKeyword().size(); i++) {
                if (i <= 2) {
                    keywordList.add(item.getKeyword().get(i));

                }

            }
            // A new TagAdapter is set on every bind, so the tags always match the current item.
            TagAdapter tagAdapter = new TagAdapter<String>(keywordList) {
                @Override
                public View getView(FlowLayout parent, int position, String s) {
                    // Each tag is a new TextView with 10sp text (setTextSize uses sp), 2dp by 1dp
                    // padding and the sp_label_org background.
                    TextView textView = new TextView(context);

                    textView.setTextColor(ContextCompat.getColor(context, R.color.color_FE6D4E));
                    textView.setTextSize(10.0F);
                    textView.setPadding(SizeUtils.dp2px(2.0F), SizeUtils.dp2px(1.0F), SizeUtils.dp2px(2.0F), SizeUtils.dp2px(1.0F));
                    textView.setText(s);
                    textView.setBackgroundResource(R.drawable.sp_label_org);
                    return textView;
                }
            };
            tagFlowLayout.setAdapter(tagAdapter);
        } else {
            tagFlowLayout.setVisibility(View.GONE);
        }

    }


}
