/*
 * Provides the loading screen's two startup requests, status check and promote list, as
 * pass-throughs to the shared Retrofit service.
 */
package com.obdelia.audio.model;

import com.obdelia.audio.bean.AppStatusBean;
import com.obdelia.audio.bean.PromoteListBean;
import com.obdelia.audio.contract.LoadingContract;
import com.obdelia.audio.retrofit.HttpResultNew;
import com.obdelia.audio.retrofit.RetrofitUtilsNew;

import io.reactivex.Observable;

import java.util.List;
import java.util.Map;

public class LoadingModel implements LoadingContract.Model {
    /**
     * The contract's getCheck is served by the service's getVersionStatus endpoint and parsed into
     * AppStatusBean.
     */
    @Override
    public Observable<HttpResultNew<AppStatusBean>> getCheck(Map<String, Object> params) {
        return RetrofitUtilsNew.getApiService().getVersionStatus(params);
    }

    @Override
    public Observable<HttpResultNew<List<PromoteListBean>>> getPromoteList(Map<String, Object> params) {
        return RetrofitUtilsNew.getApiService().getPromoteList(params);
    }
}
