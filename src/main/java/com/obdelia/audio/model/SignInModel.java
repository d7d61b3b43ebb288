/*
 * Supplies the sign-in flow's remote calls: the per-day gold list, the sign-in itself, the
 * signed-days data and task completion. Each forwards its params map unchanged to the service from
 * RetrofitUtilsNew and returns an unsubscribed Observable.
 */
package com.obdelia.audio.model;

import com.obdelia.audio.bean.CompleteTaskBean;
import com.obdelia.audio.bean.SignInBean;
import com.obdelia.audio.bean.SignInDaysBean;
import com.obdelia.audio.bean.SignInDaysGoldBean;
import com.obdelia.audio.contract.SignInContract;
import com.obdelia.audio.retrofit.HttpResultNew;
import com.obdelia.audio.retrofit.RetrofitUtilsNew;

import io.reactivex.Observable;

import java.util.List;
import java.util.Map;

public class SignInModel implements SignInContract.Model {
    @Override
    public Observable<HttpResultNew<List<SignInDaysGoldBean>>> signInGoldList(Map<String, Object> params) {
        return RetrofitUtilsNew.getApiService().signInGoldList(params);
    }

    @Override
    public Observable<HttpResultNew<CompleteTaskBean>> taskComplete(Map<String, Object> params) {
        return RetrofitUtilsNew.getApiService().doTask(params);
    }

    /**
     * doSignIn maps to the service's signIn.
     */
    @Override
    public Observable<HttpResultNew<SignInBean>> doSignIn(Map<String, Object> params) {
        return RetrofitUtilsNew.getApiService().signIn(params);
    }

    /**
     * getSignInDays is served by getBreakSign, and its reply is read as a SignInDaysBean.
     */
    @Override
    public Observable<HttpResultNew<SignInDaysBean>> getSignInDays(Map<String, Object> params) {
        return RetrofitUtilsNew.getApiService().getBreakSign(params);
    }

}
