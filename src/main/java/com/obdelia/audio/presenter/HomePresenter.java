/*
 * Handles three requests through HomeModel: checking for a newer app version for a channel type,
 * asking for today's sign-in state, and sending the setHeart request. Each method returns early
 * without a view, builds a parameter map, calls the model and subscribes with an HttpObserverNew.
 * That observer shows loading when it starts, hides it on completion and forwards success or
 * failure to the view. The three requests are independent and share only the model and the view.
 */
package com.obdelia.audio.presenter;

import com.obdelia.audio.base.BasePresenter;
import com.obdelia.audio.bean.AppVersionBean;
import com.obdelia.audio.bean.TodaySignBean;
import com.obdelia.audio.contract.HomeContract;
import com.obdelia.audio.model.HomeModel;
import com.obdelia.audio.retrofit.HttpObserverNew;
import com.obdelia.audio.retrofit.RxScheduler;

import java.util.HashMap;
import java.util.Map;

public class HomePresenter extends BasePresenter<HomeContract.View> implements HomeContract.Presenter {
    private HomeModel model = new HomeModel();

    @Override
    public void getAppNewVersion(String channel_type) {
        if (!isViewAttached()) {
            return;
        }
        Map<String, Object> params = new HashMap<>();
        // channel_type is passed through unchanged as the only parameter.
        params.put("channel_type", channel_type);
        model.getAppNewVersion(params).compose(RxScheduler.Obs_io_main())
                .as(mView.bindAutoDispose())
                .subscribe(new HttpObserverNew<AppVersionBean>() {

                    @Override
                    protected void onStart() {
                        mView.showLoading();
                    }

                    @Override
                    public void onComplete() {
                        mView.hideLoading();
                    }

                    @Override
                    public void onSuccess(AppVersionBean data, String message, int code) {
                        super.onSuccess(data, message, code);
                        mView.onGetNewVersionSuccess(data);
                    }

                    @Override
                    public void onFailMessage(int code, String message) {
                        mView.onError(code, message);
                    }
                });
    }

    @Override
    public void getTodayIsSign() {
        if (!isViewAttached()) {
            return;
        }
        // No parameters are sent; the model call still receives an empty map rather than null.
        HashMap<String, Object> params = new HashMap<>();
        model.getTodayIsSign(params).compose(RxScheduler.Obs_io_main())
                .as(mView.bindAutoDispose())
                .subscribe(new HttpObserverNew<TodaySignBean>() {

                    @Override
                    protected void onStart() {
                        mView.showLoading();
                    }

                    @Override
                    public void onComplete() {
                        mView.hideLoading();
                    }

                    @Override
                    public void onSuccess(TodaySignBean data, String message, int code) {
                        super.onSuccess(data, message, code);
                        mView.onGetTodayIsSignSuccess(data);
                    }

                    @Override
                    public void onFailMessage(int code, String message) {
                        mView.onError(code, message);
                    }
                });
    }

    @Override
    public void setHeart() {
        if (!isViewAttached()) {
            return;
        }
        HashMap<String, Object> params = new HashMap<>();
        model.setHeart(params).compose(RxScheduler.Obs_io_main())
                .as(mView.bindAutoDispose())
                .subscribe(new HttpObserverNew<Object>() {

                    @Override
                    protected void onStart() {
                        // This request shows the loading indicator even though its result is
                        // discarded, so each call toggles loading on the view.
                        mView.showLoading();
                    }

                    @Override
                    public void onComplete() {
                        mView.hideLoading();
                    }

                    @Override
                    public void onSuccess(Object data, String message, int code) {
                        super.onSuccess(data, message, code);
                        mView.onSetHeartSuccess();
                    }

                    @Override
                    public void onFailMessage(int code, String message) {
                        // Every method reports failures through the same two-argument onError,
                        // with no tag for which request failed.
                        mView.onError(code, message);
                    }
                });
    }
}
