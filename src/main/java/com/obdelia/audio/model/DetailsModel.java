/*
 * Backs the detail screen by forwarding five calls to the shared Retrofit service: detail,
 * recommendations, book info and the two bookshelf operations. Each returns the service's
 * Observable untouched, and the caller builds the parameter map.
 */
package com.obdelia.audio.model;

import com.obdelia.audio.bean.BookDetialBean;
import com.obdelia.audio.bean.BookInfoBean;
import com.obdelia.audio.contract.DetailsContract;
import com.obdelia.audio.retrofit.HttpResultNew;
import com.obdelia.audio.retrofit.RetrofitUtilsNew;

import io.reactivex.Observable;

import java.util.List;
import java.util.Map;

public class DetailsModel implements DetailsContract.Model {

    @Override
    public Observable<HttpResultNew<BookDetialBean>> getBookDetial(Map<String, Object> params) {
        return RetrofitUtilsNew.getApiService().getBookDetial(params);
    }

    /**
     * The request goes to the service's getCartoonRecommend endpoint, the same one LastReadModel
     * uses, so the params map here must suit that call.
     */
    @Override
    public Observable<HttpResultNew<List<BookDetialBean>>> getBookRecommend(Map<String, Object> params) {
        // 猜你喜欢：按 book_id 推荐同类书籍
        return RetrofitUtilsNew.getApiService().getCartoonRecommend(params);
    }

    @Override
    public Observable<HttpResultNew<BookInfoBean>> getBookInfo(Map<String, Object> params) {
        return RetrofitUtilsNew.getApiService().getBookInfo(params);
    }

    @Override
    public Observable<HttpResultNew<String>> addBookShelf(Map<String, Object> params) {
        // The contract's addBookShelf and deleteBook map onto the service's bookshelfAdd and
        // bookshelfDel endpoints.
        return RetrofitUtilsNew.getApiService().bookshelfAdd(params);
    }

    @Override
    public Observable<HttpResultNew<String>> deleteBook(Map<String, Object> params) {
        return RetrofitUtilsNew.getApiService().bookshelfDel(params);
    }
}
