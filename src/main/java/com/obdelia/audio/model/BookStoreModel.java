/*
 * Forwards the store's two requests to the API service and returns their Observables unchanged.
 */
package com.obdelia.audio.model;

import com.obdelia.audio.bean.BookCategoryListBean;
import com.obdelia.audio.bean.BookStoreRecommendBean;
import com.obdelia.audio.contract.BookStoreContract;
import com.obdelia.audio.retrofit.HttpResultNew;
import com.obdelia.audio.retrofit.RetrofitUtilsNew;

import io.reactivex.Observable;

import java.util.Map;

public class BookStoreModel implements BookStoreContract.Model {
    @Override
    public Observable<HttpResultNew<BookCategoryListBean>> getGoodBooks(Map<String, Object> params) {
        return RetrofitUtilsNew.getApiService().getGoodBooks(params);
    }

    @Override
    public Observable<HttpResultNew<BookStoreRecommendBean>> getRecommendList(Map<String, Object> params) {
        // getRecommendList uses the service's getRecommendBook, which yields a
        // BookStoreRecommendBean; BookShelfModel's getRecommendList calls a different service
        // method.
        return RetrofitUtilsNew.getApiService().getRecommendBook(params);
    }
}
