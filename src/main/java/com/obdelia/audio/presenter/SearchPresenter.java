/*
 * Handles the search screen's two requests: the hot-word list and a keyword search filtered by
 * type. Both skip silently when no view is attached. Both run on the io scheduler with results on
 * the main thread, and failures reach the view's onError with no tag for which request failed.
 */
package com.obdelia.audio.presenter;

import com.obdelia.audio.base.BasePresenter;
import com.obdelia.audio.bean.SearchBookBean;
import com.obdelia.audio.contract.SearchContract;
import com.obdelia.audio.model.SearchModel;
import com.obdelia.audio.retrofit.HttpObserverNew;
import com.obdelia.audio.retrofit.RxScheduler;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 搜索: the hot words, and the books matching a word (type 1 novels, 3 cartoons).
 */
public class SearchPresenter extends BasePresenter<SearchContract.View> implements SearchContract.Presenter {
    private SearchModel model = new SearchModel();

    @Override
    public void getSearchWords() {
        if (!isViewAttached()) {
            return;
        }
        // No onStart or onComplete override, so fetching hot words shows no loading indicator,
        // unlike searchBook.
        model.getSearchWords(new HashMap<>()).compose(RxScheduler.Obs_io_main())
                .as(mView.bindAutoDispose())
                .subscribe(new HttpObserverNew<List<String>>() {

                    @Override
                    public void onSuccess(List<String> data, String message, int code) {
                        super.onSuccess(data, message, code);
                        mView.onGetSearchWordsSuccess(data);
                    }

                    @Override
                    public void onFailMessage(int code, String message) {
                        mView.onError(code, message);
                    }
                });
    }

    @Override
    public void searchBook(String key, int type) {
        if (!isViewAttached()) {
            return;
        }
        Map<String, Object> params = new HashMap<>();
        // The keyword is sent as given, with no trimming or empty check; an empty string goes out
        // as is.
        params.put("keyword", key);
        params.put("type", type);
        model.searchBook(params).compose(RxScheduler.Obs_io_main())
                .as(mView.bindAutoDispose())
                .subscribe(new HttpObserverNew<SearchBookBean>() {

                    @Override
                    protected void onStart() {
                        mView.showLoading();
                    }

                    @Override
                    public void onComplete() {
                        mView.hideLoading();
                    }

                    // Calls the base onSuccess first, then hands the whole SearchBookBean to the
                    // view.
                    @Override
                    public void onSuccess(SearchBookBean data, String message, int code) {
                        super.onSuccess(data, message, code);
                        mView.onSearchBookSuccess(data);
                    }

                    @Override
                    public void onFailMessage(int code, String message) {
                        mView.onError(code, message);
                    }
                });
    }
}
