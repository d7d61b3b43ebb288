/*
 * Presenter for confirming a withdrawal: it can request a message code and submit a withdrawal
 * with an auth code, each through the shared WithdrawalCommitModel. Both requests run only while a
 * view is attached, show loading on start, hide it on completion and send failures to onError. In
 * both, the String the server returns is not passed on; the view only gets a no-argument success
 * callback.
 */
package com.obdelia.audio.presenter;

import com.obdelia.audio.base.BasePresenter;
import com.obdelia.audio.contract.WithdrawalCommitContract;
import com.obdelia.audio.model.WithdrawalCommitModel;
import com.obdelia.audio.retrofit.HttpObserverNew;
import com.obdelia.audio.retrofit.RxScheduler;

import java.util.HashMap;
import java.util.Map;

public class WithdrawalCommitPresenter extends BasePresenter<WithdrawalCommitContract.View> implements WithdrawalCommitContract.Presenter {

    /**
     * One model instance serves both requests for the presenter's lifetime.
     */
    private final WithdrawalCommitModel mModel = new WithdrawalCommitModel();

    @Override
    public void withdrawalCommit(int selectType, int currency, String authCode) {
        if (isViewAttached()) {
            Map<String, Object> map = new HashMap<>();
            // Keys are snake_case; withdrawalCommit(2, 1, "1234") sends select_type=2, currency=1
            // and auth_code=1234. HashMap accepts a null authCode as a null value.
            map.put("select_type", selectType);
            map.put("currency", currency);
            map.put("auth_code", authCode);
            mModel.withdrawalCommit(map)
                    .compose(RxScheduler.Obs_io_main())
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
                        public void onSuccess(String data, String message, int ret) {
                            // The base success handling runs first; the returned data is then
                            // dropped.
                            super.onSuccess(data, message, ret);
                            // The view learns only that the commit succeeded, not the server's
                            // message.
                            mView.onWithdrawalCommitSuccess();
                        }

                        @Override
                        public void onFailMessage(int code, String message) {
                            mView.onError(code, message);
                        }
                    });

        }
    }

    @Override
    public void getMsgCode() {
        if (isViewAttached()) {
            // The code request carries no parameters; the map stays empty.
            HashMap<String, Object> map = new HashMap<>();
            mModel.getMsgCode(map)
                    .compose(RxScheduler.Obs_io_main())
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
                        public void onSuccess(String data, String message, int ret) {
                            super.onSuccess(data, message, ret);
                            // Signals success only; data and message are not forwarded to the
                            // view.
                            mView.onGetMsgCode();
                        }

                        @Override
                        public void onFailMessage(int code, String message) {
                            mView.onError(code, message);
                        }
                    });
        }
    }

}
