/*
 * Implements the account Model by returning the API service's observables unchanged, one per
 * method, without subscribing. The method names match the service's, and bindInviteCode's payload
 * type is Object.
 */
package com.obdelia.audio.model;

import com.obdelia.audio.bean.InviteMoneyBean;
import com.obdelia.audio.bean.ReadTimeBean;
import com.obdelia.audio.bean.UserBean;
import com.obdelia.audio.contract.AccountContract;
import com.obdelia.audio.retrofit.HttpResultNew;
import com.obdelia.audio.retrofit.RetrofitUtilsNew;

import io.reactivex.Observable;

import java.util.Map;

public class AccountModel implements AccountContract.Model {
    @Override
    public Observable<HttpResultNew<UserBean>> getUserInfo(Map<String, Object> params) {
        return RetrofitUtilsNew.getApiService().getUserInfo(params);
    }

    @Override
    public Observable<HttpResultNew<ReadTimeBean>> getReadTime(Map<String, Object> params) {
        return RetrofitUtilsNew.getApiService().getReadTime(params);
    }

    /**
     * The Object payload means callers get no typed result from binding an invite code.
     */
    @Override
    public Observable<HttpResultNew<Object>> bindInviteCode(Map<String, Object> params) {
        return RetrofitUtilsNew.getApiService().bindInviteCode(params);
    }

    @Override
    public Observable<HttpResultNew<InviteMoneyBean>> inviteMoney(Map<String, Object> params) {
        return RetrofitUtilsNew.getApiService().inviteMoney(params);
    }
}
