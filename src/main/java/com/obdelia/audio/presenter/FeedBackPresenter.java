/*
 * Sends a piece of feedback text through FeedBackModel and shows the view's loading state while
 * the request runs. On success it passes the server's message to the view; on failure it passes
 * the code and message.
 */
package com.obdelia.audio.presenter;

import com.obdelia.audio.base.BasePresenter;
import com.obdelia.audio.contract.FeedBackContract;
import com.obdelia.audio.model.FeedBackModel;
import com.obdelia.audio.retrofit.HttpObserverNew;
import com.obdelia.audio.retrofit.RxScheduler;

import java.util.HashMap;
import java.util.Map;

public class FeedBackPresenter extends BasePresenter<FeedBackContract.View> implements FeedBackContract.Presenter {
    private FeedBackModel model = new FeedBackModel();

    @Override
    public void feedBack(String content) {
        // Without an attached view nothing is sent, so feedback submitted while the view is
        // detached is dropped.
        if (!isViewAttached()) {
            return;
        }
        Map<String, Object> params = new HashMap<>();
        // content is sent as given; no trimming or empty check happens here.
        params.put("content", content);
        model.feedBack(params).compose(RxScheduler.Obs_io_main())
                .as(mView.bindAutoDispose())
                .subscribe(new HttpObserverNew<String>() {

                    @Override
                    protected void onStart() {
                        mView.showLoading();
                    }

                    @Override
                    public void onComplete() {
                        mView.hideLoading();
                    }

                    @Override
                    public void onSuccess(String data, String message, int code) {
                        super.onSuccess(data, message, code);
                        // The message, not the returned data string, goes to the view.
                        mView.onFeedBackSuccess(message);
                    }

                    @Override
                    public void onFailMessage(int code, String message) {
                        mView.onError(code, message);
                    }
                });
    }
}
