/*
 * Shows one filter option per row, with its key as the label. Each option's select flag is copied
 * onto the label view's selected state, so the highlight changes only when the row is bound again.
 */
package com.obdelia.audio.view.adapter;

import android.content.Context;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.obdelia.audio.R;
import com.obdelia.audio.bean.BookCategoryTitleBean;

import java.util.List;

/**
 * A row of filter options; the selected one is highlighted.
 */
public class CategoryTypeAdapter extends BaseQuickAdapter<BookCategoryTitleBean.Category, BaseViewHolder> {

    public CategoryTypeAdapter(Context context, List<BookCategoryTitleBean.Category> data) {
        super(R.layout.item_category_type, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, BookCategoryTitleBean.Category item) {
        helper.setText(R.id.tv_category_type, item.getKey());
        helper.getView(R.id.tv_category_type).setSelected(item.isSelect());
    }
}
