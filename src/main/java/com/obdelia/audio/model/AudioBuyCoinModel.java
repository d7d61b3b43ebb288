/*
 * Fills the coin-purchase Model by passing each parameter map to one API service method and
 * returning its Observable unchanged.
 */
package com.obdelia.audio.model;

import com.obdelia.audio.bean.PayBean;
import com.obdelia.audio.bean.PayStatusBean;
import com.obdelia.audio.bean.RuleBean;
import com.obdelia.audio.bean.VipPackageBean;
import com.obdelia.audio.contract.AudioBuyCoinContract;
import com.obdelia.audio.retrofit.HttpResultNew;
import com.obdelia.audio.retrofit.RetrofitUtilsNew;

import io.reactivex.Observable;

import java.util.List;
import java.util.Map;

/**
 * The wallet call is MyAudioCoinModel's; the pay calls go to the recharge endpoints.
 */
public class AudioBuyCoinModel extends MyAudioCoinModel implements AudioBuyCoinContract.Model {

    @Override
    public Observable<HttpResultNew<List<VipPackageBean>>> getPackages(Map<String, Object> params) {
        return RetrofitUtilsNew.getApiService().getPackages(params);
    }

    @Override
    public Observable<HttpResultNew<PayBean>> getPayInfo(Map<String, Object> params) {
        // getPayInfo maps to the service's getAudioCoinPayInfo, not to a method of the same name.
        return RetrofitUtilsNew.getApiService().getAudioCoinPayInfo(params);
    }

    @Override
    public Observable<HttpResultNew<PayStatusBean>> checkOrder(Map<String, Object> params) {
        // checkOrder likewise maps to the service's checkAudioOrder.
        return RetrofitUtilsNew.getApiService().checkAudioOrder(params);
    }

    @Override
    public Observable<HttpResultNew<RuleBean>> getRules(Map<String, Object> params) {
        return RetrofitUtilsNew.getApiService().getRules(params);
    }
}
