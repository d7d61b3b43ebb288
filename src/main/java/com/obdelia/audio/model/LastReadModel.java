/*
 * Fetches recommended books for the last-read screen through the service's getCartoonRecommend
 * endpoint and returns the Observable unsubscribed.
 */
package com.obdelia.audio.model;

import com.obdelia.audio.bean.BookDetialBean;
import com.obdelia.audio.contract.LastReadContract;
import com.obdelia.audio.retrofit.HttpResultNew;
import com.obdelia.audio.retrofit.RetrofitUtilsNew;

import io.reactivex.Observable;

import java.util.List;
import java.util.Map;

public class LastReadModel implements LastReadContract.Model {
    @Override
    public Observable<HttpResultNew<List<BookDetialBean>>> getRecommendBook(Map<String, Object> params) {
        return RetrofitUtilsNew.getApiService().getCartoonRecommend(params);
    }
}
