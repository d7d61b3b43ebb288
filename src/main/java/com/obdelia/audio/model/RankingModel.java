/*
 * Fetches a ranking list of book details by handing the caller's params map unchanged to the API
 * service from RetrofitUtilsNew. The Observable is returned unsubscribed and nothing is cached.
 */
package com.obdelia.audio.model;

import com.obdelia.audio.bean.BookDetialBean;
import com.obdelia.audio.contract.RankingContract;
import com.obdelia.audio.retrofit.HttpResultNew;
import com.obdelia.audio.retrofit.RetrofitUtilsNew;

import io.reactivex.Observable;

import java.util.List;
import java.util.Map;

public class RankingModel implements RankingContract.Model {
    @Override
    public Observable<HttpResultNew<List<BookDetialBean>>> getRankingList(Map<String, Object> params) {
        return RetrofitUtilsNew.getApiService().getRankingList(params);
    }
}
