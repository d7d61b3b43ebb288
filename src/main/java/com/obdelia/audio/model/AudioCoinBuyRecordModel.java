/*
 * Returns the API service's getBuyRecord Observable for the given parameter map, unchanged and
 * unsubscribed; it is the only Model call of the purchase-record contract.
 */
package com.obdelia.audio.model;

import com.obdelia.audio.bean.AudioCoinBuyRecordBean;
import com.obdelia.audio.contract.AudioCoinBuyRecordContract;
import com.obdelia.audio.retrofit.HttpResultNew;
import com.obdelia.audio.retrofit.RetrofitUtilsNew;

import io.reactivex.Observable;

import java.util.Map;

public class AudioCoinBuyRecordModel implements AudioCoinBuyRecordContract.Model {

    @Override
    public Observable<HttpResultNew<AudioCoinBuyRecordBean>> getBuyRecord(Map<String, Object> params) {
        return RetrofitUtilsNew.getApiService().getBuyRecord(params);
    }
}
