/*
 * The Presenter asks for the filter titles and then requests a page of books with five int
 * arguments; the Model takes each request as a parameter map, and the View gets the title list,
 * the list bean or an error.
 */
package com.obdelia.audio.contract;

import com.obdelia.audio.base.BaseView;
import com.obdelia.audio.bean.BookCategoryListBean;
import com.obdelia.audio.bean.BookCategoryTitleBean;
import com.obdelia.audio.retrofit.HttpResultNew;

import io.reactivex.Observable;

import java.util.List;
import java.util.Map;

/**
 * 书库: the filter groups (0 progress, 1 category), then the books matching the chosen filters.
 */
public interface BookCategoryContract {

    interface View extends BaseView {

        void onBookCategoryTitleListSuccess(List<BookCategoryTitleBean> list);

        void onBookCategorySuccess(BookCategoryListBean bookCategoryListBean);

        void onError(int code, String msg);

    }

    interface Model {

        Observable<HttpResultNew<List<BookCategoryTitleBean>>> getBookCategoryTitleList(Map<String, Object> params);

        Observable<HttpResultNew<BookCategoryListBean>> getBookCategory(Map<String, Object> params);

    }

    interface Presenter {

        void getBookCategoryTitleList();

        /**
         * All five filters are plain ints, so none of them can be passed as null.
         */
        void getBookCategory(int progress, int word_total, int sort, int channel, int page);

    }
}
