/*
 * Serves search. One call returns the search words as a list of strings, and the other runs the
 * book search itself. Both pass the params map straight to the API service and return its
 * Observable unsubscribed.
 */
package com.obdelia.audio.model;

import com.obdelia.audio.bean.SearchBookBean;
import com.obdelia.audio.contract.SearchContract;
import com.obdelia.audio.retrofit.HttpResultNew;
import com.obdelia.audio.retrofit.RetrofitUtilsNew;

import io.reactivex.Observable;

import java.util.List;
import java.util.Map;

public class SearchModel implements SearchContract.Model {
    @Override
    public Observable<HttpResultNew<List<String>>> getSearchWords(Map<String, Object> params) {
        return RetrofitUtilsNew.getApiService().getSearchWords(params);
    }

    @Override
    public Observable<HttpResultNew<SearchBookBean>> searchBook(Map<String, Object> params) {
        return RetrofitUtilsNew.getApiService().searchBook(params);
    }
}
