/*
 * Forwards both category requests to the API service and returns their Observables unchanged.
 */
package com.obdelia.audio.model;

import com.obdelia.audio.bean.BookCategoryListBean;
import com.obdelia.audio.bean.BookCategoryTitleBean;
import com.obdelia.audio.contract.BookCategoryContract;
import com.obdelia.audio.retrofit.HttpResultNew;
import com.obdelia.audio.retrofit.RetrofitUtilsNew;

import io.reactivex.Observable;

import java.util.List;
import java.util.Map;

public class BookCategoryModel implements BookCategoryContract.Model {
    @Override
    public Observable<HttpResultNew<List<BookCategoryTitleBean>>> getBookCategoryTitleList(Map<String, Object> params) {
        // The title list comes from the service's getBookCategoryList, while the books for the
        // chosen filters come from getBookCategory.
        return RetrofitUtilsNew.getApiService().getBookCategoryList(params);
    }

    @Override
    public Observable<HttpResultNew<BookCategoryListBean>> getBookCategory(Map<String, Object> params) {
        return RetrofitUtilsNew.getApiService().getBookCategory(params);
    }
}
