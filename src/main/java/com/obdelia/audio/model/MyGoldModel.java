/*
 * Backs the gold screen with three remote calls: wallet, gold list and exchange. Each one fetches
 * the API service from RetrofitUtilsNew on every call and forwards its params map as given.
 */
package com.obdelia.audio.model;

import com.obdelia.audio.bean.GoldListBean;
import com.obdelia.audio.bean.UserWalletBean;
import com.obdelia.audio.contract.MyGoldContract;
import com.obdelia.audio.retrofit.HttpResultNew;
import com.obdelia.audio.retrofit.RetrofitUtilsNew;

import io.reactivex.Observable;

import java.util.Map;

public class MyGoldModel implements MyGoldContract.Model {
    @Override
    public Observable<HttpResultNew<UserWalletBean>> getUserWallet(Map<String, Object> params) {
        return RetrofitUtilsNew.getApiService().getUserWallet(params);
    }

    @Override
    public Observable<HttpResultNew<GoldListBean>> getGoldList(Map<String, Object> params) {
        return RetrofitUtilsNew.getApiService().getGoldList(params);
    }

    /**
     * The payload type is Object, so no bean type is bound to the exchange reply here; only the
     * HttpResultNew wrapper around it is typed.
     */
    @Override
    public Observable<HttpResultNew<Object>> exchange(Map<String, Object> params) {
        return RetrofitUtilsNew.getApiService().exchange(params);
    }
}
