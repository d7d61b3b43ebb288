/*
 * Passes the account-deletion request straight to the shared Retrofit service and returns its
 * Observable for the presenter to schedule and subscribe.
 */
package com.obdelia.audio.model;

import com.obdelia.audio.contract.DestroyAccountContract;
import com.obdelia.audio.retrofit.HttpResultNew;
import com.obdelia.audio.retrofit.RetrofitUtilsNew;

import io.reactivex.Observable;

import java.util.Map;

public class DestroyAccountModel implements DestroyAccountContract.Model {
    @Override
    public Observable<HttpResultNew<String>> deleteAccount(Map<String, Object> params) {
        return RetrofitUtilsNew.getApiService().deleteAccount(params);
    }
}
