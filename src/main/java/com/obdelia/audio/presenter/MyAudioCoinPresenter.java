/*
 * Feeds a coin screen with three independent requests: the user's wallet, one page of chapter
 * purchase records and a UsedCoinBean. Each builds a parameter map, gets an observable from
 * MyAudioCoinModel and passes it through the scheduler transformer and the view's bindAutoDispose
 * converter. It then subscribes with an HttpObserverNew that shows loading on start, hides it on
 * completion and forwards the bean or the failure. Failures from all three go to the same untagged
 * onError, so the view cannot tell them apart by callback.
 */
package com.obdelia.audio.presenter;

import com.obdelia.audio.base.BasePresenter;
import com.obdelia.audio.bean.AudioChapterBuyLogBean;
import com.obdelia.audio.bean.UsedCoinBean;
import com.obdelia.audio.bean.UserWalletBean;
import com.obdelia.audio.contract.MyAudioCoinContract;
import com.obdelia.audio.model.MyAudioCoinModel;
import com.obdelia.audio.retrofit.HttpObserverNew;
import com.obdelia.audio.retrofit.RxScheduler;

import java.util.HashMap;
import java.util.Map;

public class MyAudioCoinPresenter extends BasePresenter<MyAudioCoinContract.View> implements MyAudioCoinContract.Presenter {

    /**
     * Created with the presenter and shared by the three requests.
     */
    private MyAudioCoinModel model = new MyAudioCoinModel();

    @Override
    public void getUserWallet() {

        // Skips the request entirely when the view is detached, since the callbacks call mView
        // directly.
        if (!isViewAttached()) return;

        // The wallet request takes no parameters, so the map stays empty.
        HashMap<String, Object> params = new HashMap<>();
        model.getUserWallet(params)
                .compose(RxScheduler.<UserWalletBean>Obs_io_main())
                .as(mView.<UserWalletBean>bindAutoDispose())
                .subscribe(new HttpObserverNew<UserWalletBean>() {
                    @Override
                    protected void onStart() {
                        mView.showLoading();
                    }

                    @Override
                    public void onComplete() {
                        mView.hideLoading();
                    }

                    @Override
                    public void onSuccess(UserWalletBean data, String message, int code) {
                        // The base onSuccess runs first, then the wallet bean is forwarded as
                        // received.
                        super.onSuccess(data, message, code);
                        mView.onGetUserWalletSuccess(data);
                    }

                    @Override
                    public void onFailMessage(int code, String message) {
                        mView.onError(code, message);
                    }
                });
    }

    @Override
    public void getBuyChapterLog(int page) {
        if (!isViewAttached()) return;

        Map<String, Object> params = new HashMap<>();
        // Only the page number is sent, unvalidated. The presenter keeps no paging state, so the
        // caller must track which page comes next.
        params.put("page", page);
        model.getBuyChapterLog(params)
                .compose(RxScheduler.<AudioChapterBuyLogBean>Obs_io_main())
                .as(mView.<AudioChapterBuyLogBean>bindAutoDispose())
                .subscribe(new HttpObserverNew<AudioChapterBuyLogBean>() {
                    @Override
                    protected void onStart() {
                        mView.showLoading();
                    }

                    @Override
                    public void onComplete() {
                        mView.hideLoading();
                    }

                    @Override
                    public void onSuccess(AudioChapterBuyLogBean data, String message, int code) {
                        super.onSuccess(data, message, code);
                        // The page bean is forwarded as received; nothing here combines it with
                        // earlier pages.
                        mView.onGetBuyChapterLogSuccess(data);
                    }

                    @Override
                    public void onFailMessage(int code, String message) {
                        mView.onError(code, message);
                    }
                });
    }

    @Override
    public void getUsedCoin() {
        if (!isViewAttached()) return;

        HashMap<String, Object> params = new HashMap<>();
        // Like getUserWallet, this sends an empty map and forwards the bean on success.
        model.getUsedCoin(params)
                .compose(RxScheduler.<UsedCoinBean>Obs_io_main())
                .as(mView.<UsedCoinBean>bindAutoDispose())
                .subscribe(new HttpObserverNew<UsedCoinBean>() {
                    @Override
                    protected void onStart() {
                        mView.showLoading();
                    }

                    @Override
                    public void onComplete() {
                        mView.hideLoading();
                    }

                    @Override
                    public void onSuccess(UsedCoinBean data, String message, int code) {
                        super.onSuccess(data, message, code);
                        mView.onGetUsedCoinSuccess(data);
                    }

                    @Override
                    public void onFailMessage(int code, String message) {
                        mView.onError(code, message);
                    }
                });

    }
}
