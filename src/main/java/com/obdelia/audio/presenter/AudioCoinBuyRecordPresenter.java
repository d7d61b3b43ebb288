/*
 * Fetches one page of the user's coin purchase records through AudioCoinBuyRecordModel and gives
 * it to the attached view. The request is skipped when no view is attached. Loading shows on start
 * and hides on completion, and failures go to onError with the server code and message.
 */
package com.obdelia.audio.presenter;

import com.obdelia.audio.base.BasePresenter;
import com.obdelia.audio.bean.AudioCoinBuyRecordBean;
import com.obdelia.audio.contract.AudioCoinBuyRecordContract;
import com.obdelia.audio.model.AudioCoinBuyRecordModel;
import com.obdelia.audio.retrofit.HttpObserverNew;
import com.obdelia.audio.retrofit.RxScheduler;

import java.util.HashMap;
import java.util.Map;

public class AudioCoinBuyRecordPresenter extends BasePresenter<AudioCoinBuyRecordContract.View>
        implements AudioCoinBuyRecordContract.Presenter {

    private AudioCoinBuyRecordModel model = new AudioCoinBuyRecordModel();

    @Override
    public void getBuyRecord(int page) {
        // Without an attached view the request is never sent.
        if (!isViewAttached())
            return;
        Map<String, Object> map = new HashMap<>();
        // The page is sent unchanged under page, and this presenter keeps no paging state, so the
        // caller picks each page.
        map.put("page", page);
        model.getBuyRecord(map)
                .compose(RxScheduler.Obs_io_main())
                .as(mView.bindAutoDispose())
                .subscribe(new HttpObserverNew<AudioCoinBuyRecordBean>() {

                    @Override
                    protected void onStart() {
                        mView.showLoading();
                    }

                    @Override
                    public void onComplete() {
                        mView.hideLoading();
                    }

                    @Override
                    public void onSuccess(AudioCoinBuyRecordBean data, String msg, int code) {
                        super.onSuccess(data, msg, code);
                        // The record bean goes to the view unchanged after the base handler runs.
                        mView.onGetBuyRecordSuccess(data);
                    }

                    @Override
                    public void onFailMessage(int code, String msg) {
                        mView.onError(code, msg);
                    }
                });
    }
}
