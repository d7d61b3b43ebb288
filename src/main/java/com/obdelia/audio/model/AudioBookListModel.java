/*
 * Passes the parameter map straight to the API service's getAudioBooks and returns its Observable
 * without subscribing, so the caller decides when the request runs.
 */
package com.obdelia.audio.model;

import com.obdelia.audio.bean.AudioBookListBean;
import com.obdelia.audio.contract.AudioBookListContract;
import com.obdelia.audio.retrofit.HttpResultNew;
import com.obdelia.audio.retrofit.RetrofitUtilsNew;

import io.reactivex.Observable;

import java.util.Map;

public class AudioBookListModel implements AudioBookListContract.Model {
    @Override
    public Observable<HttpResultNew<AudioBookListBean>> getAudioBooks(Map<String, Object> params) {
        return RetrofitUtilsNew.getApiService().getAudioBooks(params);
    }
}
