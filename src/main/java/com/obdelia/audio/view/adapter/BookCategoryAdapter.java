package com.obdelia.audio.view.adapter;

import android.content.Context;

import com.obdelia.audio.bean.BookCategoryBean;

import java.util.List;

/**
 * 书库书籍列表: the rows of the store's book list.
 */
public class BookCategoryAdapter extends BookStoreAdapter {

    public BookCategoryAdapter(Context context, List<BookCategoryBean> data) {
        super(context, data);
    }
}
