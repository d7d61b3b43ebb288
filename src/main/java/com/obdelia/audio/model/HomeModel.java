/*
 * Serves the home screen with three pass-through calls to the shared Retrofit service: newest app
 * version, today's sign status and setHeart. No request runs until the presenter subscribes.
 */
package com.obdelia.audio.model;

import com.obdelia.audio.bean.AppVersionBean;
import com.obdelia.audio.bean.TodaySignBean;
import com.obdelia.audio.contract.HomeContract;
import com.obdelia.audio.retrofit.HttpResultNew;
import com.obdelia.audio.retrofit.RetrofitUtilsNew;

import io.reactivex.Observable;

import java.util.Map;

public class HomeModel implements HomeContract.Model {
    @Override
    public Observable<HttpResultNew<AppVersionBean>> getAppNewVersion(Map<String, Object> params) {
        return RetrofitUtilsNew.getApiService().getNewVersion(params);
    }

    @Override
    public Observable<HttpResultNew<TodaySignBean>> getTodayIsSign(Map<String, Object> params) {
        return RetrofitUtilsNew.getApiService().getTodayIsSign(params);
    }

    /**
     * The result type is Object, so the caller gets whatever Gson parsed, with no typed bean.
     */
    @Override
    public Observable<HttpResultNew<Object>> setHeart(Map<String, Object> params) {
        return RetrofitUtilsNew.getApiService().setHeart(params);
    }
}
