/*
 * Loads reading history by forwarding the params map to the service's getReadHistory. The result
 * is typed as a BookShelfListBean and is returned without subscribing.
 */
package com.obdelia.audio.model;

import com.obdelia.audio.bean.BookShelfListBean;
import com.obdelia.audio.contract.ReadHistoryContract;
import com.obdelia.audio.retrofit.HttpResultNew;
import com.obdelia.audio.retrofit.RetrofitUtilsNew;

import io.reactivex.Observable;

import java.util.Map;

public class ReadHistoryModel implements ReadHistoryContract.Model {
    @Override
    public Observable<HttpResultNew<BookShelfListBean>> getReadHistory(Map<String, Object> params) {
        return RetrofitUtilsNew.getApiService().getReadHistory(params);
    }
}
