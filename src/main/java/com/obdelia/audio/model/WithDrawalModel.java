/*
 * Supplies withdrawal-screen data: user info, a list of integers from getWithdrawal, and a money
 * list. Each call forwards the params map unchanged to the service and returns an unsubscribed
 * Observable.
 */
package com.obdelia.audio.model;

import com.obdelia.audio.bean.GoldListBean;
import com.obdelia.audio.bean.UserBean;
import com.obdelia.audio.contract.WithdrawalContract;
import com.obdelia.audio.retrofit.HttpResultNew;
import com.obdelia.audio.retrofit.RetrofitUtilsNew;

import io.reactivex.Observable;

import java.util.List;
import java.util.Map;

public class WithDrawalModel implements WithdrawalContract.Model {
    @Override
    public Observable<HttpResultNew<UserBean>> getUserInfo(Map<String, Object> params) {
        return RetrofitUtilsNew.getApiService().getUserInfo(params);
    }

    @Override
    public Observable<HttpResultNew<List<Integer>>> getWithdrawal(Map<String, Object> params) {
        return RetrofitUtilsNew.getApiService().getWithdrawal(params);
    }

    /**
     * getMoneyList reuses the getGoldList endpoint, so it yields the same GoldListBean type that
     * MyGoldModel receives.
     */
    @Override
    public Observable<HttpResultNew<GoldListBean>> getMoneyList(Map<String, Object> params) {
        return RetrofitUtilsNew.getApiService().getGoldList(params);
    }
}
