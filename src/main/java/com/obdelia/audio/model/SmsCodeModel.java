/*
 * Wraps the three remote calls of SMS-code login: requesting a code, logging in and fetching the
 * user's info. Each passes its params straight to the API service and returns the Observable.
 * Nothing here orders the calls, so any sequencing is done by the caller.
 */
package com.obdelia.audio.model;

import com.obdelia.audio.bean.LoginBean;
import com.obdelia.audio.bean.UserBean;
import com.obdelia.audio.contract.SmsCodeContract;
import com.obdelia.audio.retrofit.HttpResultNew;
import com.obdelia.audio.retrofit.RetrofitUtilsNew;

import io.reactivex.Observable;

import java.util.Map;

public class SmsCodeModel implements SmsCodeContract.Model {
    /**
     * login goes to the service's userLogin.
     */
    @Override
    public Observable<HttpResultNew<LoginBean>> login(Map<String, Object> params) {
        return RetrofitUtilsNew.getApiService().userLogin(params);
    }

    @Override
    public Observable<HttpResultNew<String>> getSmsCode(Map<String, Object> params) {
        return RetrofitUtilsNew.getApiService().getSmsCode(params);
    }

    @Override
    public Observable<HttpResultNew<UserBean>> getUserInfo(Map<String, Object> params) {
        return RetrofitUtilsNew.getApiService().getUserInfo(params);
    }
}
