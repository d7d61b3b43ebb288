/*
 * Handles the withdrawal submit step: one call fetches a message code through getWithdrawMsgCode,
 * and the other submits through withdraw. Both forward their params unchanged and return an
 * unsubscribed Observable.
 */
package com.obdelia.audio.model;

import com.obdelia.audio.contract.WithdrawalCommitContract;
import com.obdelia.audio.retrofit.HttpResultNew;
import com.obdelia.audio.retrofit.RetrofitUtilsNew;

import io.reactivex.Observable;

import java.util.Map;

public class WithdrawalCommitModel implements WithdrawalCommitContract.Model {
    @Override
    public Observable<HttpResultNew<String>> withdrawalCommit(Map<String, Object> params) {
        return RetrofitUtilsNew.getApiService().withdraw(params);
    }

    @Override
    public Observable<HttpResultNew<String>> getMsgCode(Map<String, Object> params) {
        return RetrofitUtilsNew.getApiService().getWithdrawMsgCode(params);
    }
}
