/*
 * Forwards the parameter map to the API service's getLikeAudioBook and returns the Observable of
 * the book list as is, leaving subscription to the caller.
 */
package com.obdelia.audio.model;

import com.obdelia.audio.bean.AudioBookDetailBean;
import com.obdelia.audio.contract.AudioRecommendContract;
import com.obdelia.audio.retrofit.HttpResultNew;
import com.obdelia.audio.retrofit.RetrofitUtilsNew;

import io.reactivex.Observable;

import java.util.List;
import java.util.Map;

public class AudioRecommendModel implements AudioRecommendContract.Model {
    @Override
    public Observable<HttpResultNew<List<AudioBookDetailBean>>> getLikeAudioBook(Map<String, Object> params) {
        return RetrofitUtilsNew.getApiService().getLikeAudioBook(params);
    }
}
