/*
 * Gathers the remote calls an audio player screen uses: chapter list, recommendations, book
 * detail, shelf add, record saving and chapter purchase. Each method maps its contract name onto
 * one API service method and returns the Observable without subscribing. Timing, threading and how
 * many requests are in flight at once are therefore left to the caller.
 */
package com.obdelia.audio.model;

import com.obdelia.audio.bean.AudioBookDetailBean;
import com.obdelia.audio.bean.AudioChapterBean;
import com.obdelia.audio.bean.AudioYouLikeBean;
import com.obdelia.audio.contract.PlayAudioContract;
import com.obdelia.audio.retrofit.HttpResultNew;
import com.obdelia.audio.retrofit.RetrofitUtilsNew;

import io.reactivex.Observable;

import java.util.List;
import java.util.Map;

public class PlayAudioModel implements PlayAudioContract.Model {
    @Override
    public Observable<HttpResultNew<List<AudioChapterBean>>> getAudioBookChapter(Map<String, Object> params) {
        return RetrofitUtilsNew.getApiService().getAudioBookChapter(params);
    }

    @Override
    public Observable<HttpResultNew<AudioYouLikeBean>> getYouLikeAudioBook(Map<String, Object> params) {
        return RetrofitUtilsNew.getApiService().getYouLikeAudioBook(params);
    }

    /**
     * The contract name addBookShelf maps onto the service's bookshelfAdd, the same endpoint
     * ReadBookModel uses.
     */
    @Override
    public Observable<HttpResultNew<String>> addBookShelf(Map<String, Object> params) {
        return RetrofitUtilsNew.getApiService().bookshelfAdd(params);
    }

    @Override
    public Observable<HttpResultNew<String>> setBookRecord(Map<String, Object> params) {
        return RetrofitUtilsNew.getApiService().setBookRecord(params);
    }

    @Override
    public Observable<HttpResultNew<AudioBookDetailBean>> getAudioBookDetail(Map<String, Object> params) {
        return RetrofitUtilsNew.getApiService().getAudioBookDetail(params);
    }

    /**
     * The reply comes back as a plain String; this class does not inspect the purchase outcome.
     */
    @Override
    public Observable<HttpResultNew<String>> buyChapter(Map<String, Object> params) {
        return RetrofitUtilsNew.getApiService().buyChapter(params);
    }
}
