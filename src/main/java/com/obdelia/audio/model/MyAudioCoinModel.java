/*
 * Supplies the coin screen's data by passing each request map, unchanged, to the API service
 * obtained from RetrofitUtilsNew and returning its Observable. Nothing is subscribed, cached or
 * checked here, so when a call runs, on which thread and how its errors are handled are left to
 * whoever subscribes.
 */
package com.obdelia.audio.model;

import com.obdelia.audio.bean.AudioChapterBuyLogBean;
import com.obdelia.audio.bean.UsedCoinBean;
import com.obdelia.audio.bean.UserWalletBean;
import com.obdelia.audio.contract.MyAudioCoinContract;
import com.obdelia.audio.retrofit.HttpResultNew;
import com.obdelia.audio.retrofit.RetrofitUtilsNew;

import io.reactivex.Observable;

import java.util.Map;

public class MyAudioCoinModel implements MyAudioCoinContract.Model {

    @Override
    public Observable<HttpResultNew<UserWalletBean>> getUserWallet(Map<String, Object> params) {
        return RetrofitUtilsNew.getApiService().getUserWallet(params);
    }

    @Override
    public Observable<HttpResultNew<AudioChapterBuyLogBean>> getBuyChapterLog(Map<String, Object> params) {
        return RetrofitUtilsNew.getApiService().getBuyChapterLog(params);
    }

    @Override
    public Observable<HttpResultNew<UsedCoinBean>> getUsedCoin(Map<String, Object> params) {
        return RetrofitUtilsNew.getApiService().getUsedCoin(params);
    }
}
