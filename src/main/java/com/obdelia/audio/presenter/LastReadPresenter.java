/*
 * Fetches a list of recommended books for one book id and hands the list to the view. It uses the
 * shared pattern: attach check, parameter map, model observable, scheduler transformer,
 * bindAutoDispose converter, and an HttpObserverNew that toggles loading and routes success or
 * failure to the view.
 */
package com.obdelia.audio.presenter;

import com.obdelia.audio.base.BasePresenter;
import com.obdelia.audio.bean.BookDetialBean;
import com.obdelia.audio.contract.LastReadContract;
import com.obdelia.audio.model.LastReadModel;
import com.obdelia.audio.retrofit.HttpObserverNew;
import com.obdelia.audio.retrofit.RxScheduler;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class LastReadPresenter extends BasePresenter<LastReadContract.View> implements LastReadContract.Presenter {

    /**
     * A single model instance created with the presenter and reused by every call.
     */
    private LastReadModel model = new LastReadModel();

    @Override
    public void getRecommendBook(int bookId) {
        // Without an attached view nothing is requested, because the callbacks below use mView
        // directly.
        if (!isViewAttached()) return;

        Map<String, Object> params = new HashMap<>();
        // The id is sent as passed under the key book_id, with no range check here; for bookId 42
        // the map is {book_id=42}.
        params.put("book_id", bookId);

        model.getRecommendBook(params)
                .compose(RxScheduler.<List<BookDetialBean>>Obs_io_main())
                .as(mView.<List<BookDetialBean>>bindAutoDispose())
                .subscribe(new HttpObserverNew<List<BookDetialBean>>() {
                    @Override
                    protected void onStart() {
                        mView.showLoading();
                    }

                    @Override
                    public void onComplete() {
                        mView.hideLoading();
                    }

                    @Override
                    public void onSuccess(List<BookDetialBean> data, String message, int code) {
                        super.onSuccess(data, message, code);
                        mView.onGetRecommendBookSuccess(data);
                    }

                    @Override
                    public void onFailMessage(int code, String message) {
                        mView.onError(code, message);
                    }
                });

    }

}
