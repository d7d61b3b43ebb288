/*
 * Requests one page of the audio book list through AudioBookListModel and hands the result to the
 * attached view. The call does nothing without an attached view. Loading is shown when the request
 * starts and hidden on completion, and failures go to the view's onError.
 */
package com.obdelia.audio.presenter;

import com.obdelia.audio.base.BasePresenter;
import com.obdelia.audio.bean.AudioBookListBean;
import com.obdelia.audio.contract.AudioBookListContract;
import com.obdelia.audio.model.AudioBookListModel;
import com.obdelia.audio.retrofit.HttpObserverNew;
import com.obdelia.audio.retrofit.RxScheduler;

import java.util.HashMap;
import java.util.Map;

public class AudioBookListPresenter extends BasePresenter<AudioBookListContract.View>
        implements AudioBookListContract.Presenter {

    private AudioBookListModel model = new AudioBookListModel();

    @Override
    public void getAudioBooks(int page) {
        // Without an attached view the request is skipped entirely.
        if (!isViewAttached())
            return;
        Map<String, Object> map = new HashMap<>();
        // The page number is sent as given under page; this presenter keeps no paging state, so
        // the caller decides which page to ask for.
        map.put("page", page);
        model.getAudioBooks(map)
                .compose(RxScheduler.Obs_io_main())
                .as(mView.bindAutoDispose())
                .subscribe(new HttpObserverNew<AudioBookListBean>() {

                    @Override
                    protected void onStart() {
                        mView.showLoading();
                    }

                    @Override
                    public void onComplete() {
                        mView.hideLoading();
                    }

                    @Override
                    public void onSuccess(AudioBookListBean data, String msg, int code) {
                        super.onSuccess(data, msg, code);
                        // The whole list bean is handed to the view unchanged after the base
                        // handler runs.
                        mView.onGetAudioBookSuccess(data);
                    }

                    @Override
                    public void onFailMessage(int code, String msg) {
                        // The failure code and message are passed on as is, and hideLoading is not
                        // called here.
                        mView.onError(code, msg);
                    }
                });
    }
}
