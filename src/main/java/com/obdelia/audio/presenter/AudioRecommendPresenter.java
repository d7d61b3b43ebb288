/*
 * Asks the server for audio books related to one book and hands the resulting list to the attached
 * view. The request is wrapped in the view's loading indicator, and server failures go to the
 * view's error callback.
 */
package com.obdelia.audio.presenter;

import com.obdelia.audio.base.BasePresenter;
import com.obdelia.audio.bean.AudioBookDetailBean;
import com.obdelia.audio.contract.AudioRecommendContract;
import com.obdelia.audio.model.AudioRecommendModel;
import com.obdelia.audio.retrofit.HttpObserverNew;
import com.obdelia.audio.retrofit.RxScheduler;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class AudioRecommendPresenter extends BasePresenter<AudioRecommendContract.View>
        implements AudioRecommendContract.Presenter {

    /**
     * Model instance owned by this presenter; it builds the request observable for the call.
     */
    private AudioRecommendModel model = new AudioRecommendModel();

    @Override
    public void getLikeAudioBook(long bookId) {
        // Without an attached view mView cannot be used, so the call is dropped silently, with no
        // request and no callback.
        if (!isViewAttached()) return;
        Map<String, Object> map = new HashMap<>();
        map.put("book_id", bookId);
        model.getLikeAudioBook(map).compose(RxScheduler.Obs_io_main())
                .as(mView.bindAutoDispose()).subscribe(new HttpObserverNew<List<AudioBookDetailBean>>() {
            @Override
            protected void onStart() {
                mView.showLoading();
            }

            @Override
            public void onComplete() {
                mView.hideLoading();
            }

            @Override
            public void onSuccess(List<AudioBookDetailBean> data, String msg, int code) {
                super.onSuccess(data, msg, code);
                mView.onGetLikeAudioBookSuccess(data);
            }

            @Override
            public void onFailMessage(int code, String msg) {
                mView.onError(code, msg);
            }
        });
    }

}
