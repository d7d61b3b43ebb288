/*
 * Forwards chapter-list requests for books and for cartoons to the shared Retrofit service and
 * returns the Observable untouched, so the calling presenter decides threading and when the
 * request actually runs by subscribing.
 */
package com.obdelia.audio.model;

import com.obdelia.audio.bean.ChaptersBean;
import com.obdelia.audio.contract.ChapterListContract;
import com.obdelia.audio.retrofit.HttpResultNew;
import com.obdelia.audio.retrofit.RetrofitUtilsNew;

import io.reactivex.Observable;

import java.util.List;
import java.util.Map;

public class ChapterListModel implements ChapterListContract.Model {

    @Override
    public Observable<HttpResultNew<List<ChaptersBean>>> getBookChapterList(Map<String, Object> params) {
        return RetrofitUtilsNew.getApiService().getBookChapterList(params);
    }

    @Override
    public Observable<HttpResultNew<List<ChaptersBean>>> getCartoonChapterList(Map<String, Object> params) {
        // Takes the same parameter map and returns the same result type as the book list; only the
        // service endpoint differs.
        return RetrofitUtilsNew.getApiService().getCartoonChapterList(params);
    }
}
