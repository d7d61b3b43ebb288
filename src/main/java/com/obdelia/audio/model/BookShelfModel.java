/*
 * Implements the bookshelf Model by forwarding each parameter map to one API service call and
 * returning its Observable unchanged.
 */
package com.obdelia.audio.model;

import com.obdelia.audio.bean.BookCategoryListBean;
import com.obdelia.audio.bean.BookDetialBean;
import com.obdelia.audio.bean.BookShelfListBean;
import com.obdelia.audio.contract.BookShelfContract;
import com.obdelia.audio.retrofit.HttpResultNew;
import com.obdelia.audio.retrofit.RetrofitUtilsNew;

import io.reactivex.Observable;

import java.util.Map;

public class BookShelfModel implements BookShelfContract.Model {
    @Override
    public Observable<HttpResultNew<BookShelfListBean>> getBookShelfList(Map<String, Object> params) {
        return RetrofitUtilsNew.getApiService().getBookshelfList(params);
    }

    @Override
    public Observable<HttpResultNew<BookCategoryListBean>> getRecommendList(Map<String, Object> params) {
        return RetrofitUtilsNew.getApiService().getRecommendList(params);
    }

    @Override
    public Observable<HttpResultNew<BookDetialBean>> getRecommendBook(Map<String, Object> params) {
        // getRecommendBook is served by getBookShelfRecommendBook, not by the service's
        // getRecommendBook, which BookStoreModel uses for its recommend list.
        return RetrofitUtilsNew.getApiService().getBookShelfRecommendBook(params);
    }

    @Override
    public Observable<HttpResultNew<String>> deleteBook(Map<String, Object> params) {
        // deleteBook goes to the service's bookshelfBatchDel.
        return RetrofitUtilsNew.getApiService().bookshelfBatchDel(params);
    }
}
