/*
 * Binds each BookCategoryBean in the book store list to its cover, title, description and author.
 * Up to three keyword tags go into a TagFlowLayout, which is hidden when the keyword list is
 * empty.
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

import java.util.List;

/**
 * description：书城书籍列表
 */
public class BookStoreAdapter extends BaseQuickAdapter<BookCategoryBean, BaseViewHolder> {

    /**
     * Used for the cover load; the tag views take the adapter's getContext() instead.
     */
    private Context context;

    public BookStoreAdapter(Context context, List<BookCategoryBean> data) {
        super(R.layout.item_bookstore_book, data);
        this.context = context;
    }

    @Override
    protected void convert(BaseViewHolder helper, BookCategoryBean item) {
        TextView book_name = helper.getView(R.id.tv_bookstore_book_name);
        TextView book_des = helper.getView(R.id.tv_bookstore_book_des);
        TextView book_author = helper.getView(R.id.tv_bookstore_book_author);
        ImageView book_img = helper.getView(R.id.iv_book_img);

        GlideSingleton.getInstance().loadImageview(context, item.getImagefname(), book_img, R.mipmap.ic_img_bg);

        String name = item.getTitle();
        String des = item.getDescription();
        String author = item.getAuthor();
        book_name.setText(name);
        book_des.setText(des);
        book_author.setText(author);
        TagFlowLayout tagFlowLayout = helper.getView(R.id.flowLayout_search);
        List<String> keywordList;
        // Both branches set visibility, since a recycled row could otherwise keep the last book's
        // tags.
        if (item.getKeyword().size() > 0) {
            tagFlowLayout.setVisibility(View.VISIBLE);
            // More than three keywords are cut to the first three; with four keywords, indices 0
            // to 2 are kept. subList gives a view backed by the bean's list, and lists of three or
            // fewer are used as they are.
            if (item.getKeyword().size() > 3) {
                keywordList = item.getKeyword().subList(0, 3);
            } else {
                keywordList = item.getKeyword();
            }
            // A new TagAdapter is built on each bind, and its getView returns a new TextView for
            // each keyword position.
            TagAdapter tagAdapter = new TagAdapter<String>(keywordList) {
                @Override
                public View getView(FlowLayout parent, int position, String s) {
                    TextView textView = new TextView(getContext());

                    textView.setTextColor(ContextCompat.getColor(getContext(), R.color.color_FE6D4E));
                    // setTextSize(float) is in sp, so each tag's text is 10sp. Padding is 2dp left
                    // and right and 1dp top and bottom.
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
