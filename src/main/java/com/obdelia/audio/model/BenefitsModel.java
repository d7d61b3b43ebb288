/*
 * Implements the benefits Model with one API service call per method and returns each Observable
 * unchanged. Three methods reach service methods with other names, so a search by the contract's
 * name will not find them.
 */
package com.obdelia.audio.model;

import com.obdelia.audio.bean.CompleteTaskBean;
import com.obdelia.audio.bean.DoSignBean;
import com.obdelia.audio.bean.RuleBean;
import com.obdelia.audio.bean.SignDayBean;
import com.obdelia.audio.bean.SignInDaysBean;
import com.obdelia.audio.bean.TaskBean;
import com.obdelia.audio.bean.UserBean;
import com.obdelia.audio.contract.BenefitsContract;
import com.obdelia.audio.retrofit.HttpResultNew;
import com.obdelia.audio.retrofit.RetrofitUtilsNew;

import io.reactivex.Observable;

import java.util.List;
import java.util.Map;

public class BenefitsModel implements BenefitsContract.Model {
    @Override
    public Observable<HttpResultNew<UserBean>> getUserInfo(Map<String, Object> params) {
        return RetrofitUtilsNew.getApiService().getUserInfo(params);
    }

    @Override
    public Observable<HttpResultNew<List<TaskBean>>> getTaskList(Map<String, Object> params) {
        return RetrofitUtilsNew.getApiService().getTaskList(params);
    }

    @Override
    public Observable<HttpResultNew<SignInDaysBean>> getSignInDays(Map<String, Object> params) {
        // getSignInDays is served by the service's getBreakSign, which yields the SignInDaysBean.
        return RetrofitUtilsNew.getApiService().getBreakSign(params);
    }

    @Override
    public Observable<HttpResultNew<CompleteTaskBean>> taskComplete(Map<String, Object> params) {
        // taskComplete is served by the service's doTask.
        return RetrofitUtilsNew.getApiService().doTask(params);
    }

    @Override
    public Observable<HttpResultNew<SignDayBean>> getSignList(Map<String, Object> params) {
        // getSignList is served by the service's signDayList.
        return RetrofitUtilsNew.getApiService().signDayList(params);
    }

    @Override
    public Observable<HttpResultNew<RuleBean>> getSignRule(Map<String, Object> params) {
        return RetrofitUtilsNew.getApiService().getSignRule(params);
    }

    @Override
    public Observable<HttpResultNew<DoSignBean>> doSignIn(Map<String, Object> params) {
        return RetrofitUtilsNew.getApiService().doSignIn(params);
    }
}
