/*
 * Sends the user's feedback map to the shared Retrofit service and returns the resulting
 * Observable for the presenter to subscribe.
 */
package com.obdelia.audio.model;

import com.obdelia.audio.contract.FeedBackContract;
import com.obdelia.audio.retrofit.HttpResultNew;
import com.obdelia.audio.retrofit.RetrofitUtilsNew;

import io.reactivex.Observable;

import java.util.Map;

public class FeedBackModel implements FeedBackContract.Model {
    @Override
    public Observable<HttpResultNew<String>> feedBack(Map<String, Object> params) {
        return RetrofitUtilsNew.getApiService().feedBack(params);
    }
}
