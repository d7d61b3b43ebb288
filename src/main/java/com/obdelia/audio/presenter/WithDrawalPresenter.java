/*
 * Presenter for the withdrawal screen: each public method builds a parameter map, gets an
 * observable from the shared WithDrawalModel and subscribes with an HttpObserverNew that reports
 * to the attached view. A call made while no view is attached does nothing, so no request is sent
 * and no callback fires. Each observer shows loading on start, hides it on completion, passes the
 * typed payload to a view-specific success callback and sends failures to the view's onError with
 * the server code and message.
 */
package com.obdelia.audio.presenter;

import com.obdelia.audio.base.BasePresenter;
import com.obdelia.audio.bean.GoldListBean;
import com.obdelia.audio.bean.UserBean;
import com.obdelia.audio.contract.WithdrawalContract;
import com.obdelia.audio.model.WithDrawalModel;
import com.obdelia.audio.retrofit.HttpObserverNew;
import com.obdelia.audio.retrofit.RxScheduler;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class WithDrawalPresenter extends BasePresenter<WithdrawalContract.View> implements WithdrawalContract.Presenter {

    /**
     * One model instance, created with the presenter and reused by every request it makes.
     */
    private final WithDrawalModel mModle = new WithDrawalModel();

    @Override
    public void getUserInfo() {
        // Every step below goes through mView, so the request is built only while a view is
        // attached; otherwise the call is a silent no-op.
        if (isViewAttached()) {
            // No parameters are sent for user info; the map stays empty.
            HashMap<String, Object> map = new HashMap<>();
            // The chain applies RxScheduler's transformer, then ties the subscription to the view
            // through its bindAutoDispose provider before subscribing.
            mModle.getUserInfo(map)
                    .compose(RxScheduler.Obs_io_main())
                    .as(mView.bindAutoDispose())
                    .subscribe(new HttpObserverNew<UserBean>() {
                        @Override
                        protected void onStart() {
                            mView.showLoading();
                        }

                        @Override
                        public void onComplete() {
                            mView.hideLoading();
                        }

                        @Override
                        public void onSuccess(UserBean bean, String message, int ret) {
                            // The base observer's success handling runs before the view is told.
                            super.onSuccess(bean, message,ret);
                            mView.OngetUserInfoSuccess(bean);
                        }

                        @Override
                        public void onFailMessage(int code, String message) {
                            mView.onError(code, message);
                        }
                    });
        }
    }

    @Override
    public void getWithdrawal(int currency) {
        if (isViewAttached()) {
            Map<String, Object> map = new HashMap<>();
            // The int is boxed into the map, so getWithdrawal(1) sends currency=1.
            map.put("currency", currency);
            mModle.getWithdrawal(map)
                    .compose(RxScheduler.Obs_io_main())
                    .as(mView.bindAutoDispose())
                    .subscribe(new HttpObserverNew<List<Integer>>() {
                        @Override
                        protected void onStart() {
                            mView.showLoading();
                        }

                        @Override
                        public void onComplete() {
                            mView.hideLoading();
                        }

                        @Override
                        public void onSuccess(List<Integer> list, String message, int ret) {
                            super.onSuccess(list, message,ret);
                            // The list of integers reaches the view as the server returned it.
                            mView.OngetWithdrawalSuccess(list);
                        }

                        @Override
                        public void onFailMessage(int code, String message) {
                            mView.onError(code, message);
                        }
                    });
        }
    }

    @Override
    public void getMoneyList(int page, int currency, int income) {
        if (isViewAttached()) {
            // All three ints are boxed under their own keys, so getMoneyList(2, 1, 0) sends
            // page=2, currency=1 and income=0.
            Map<String, Object> map = new HashMap<>();
            map.put("page", page);
            map.put("currency", currency);
            map.put("income", income);
            mModle.getMoneyList(map)
                    .compose(RxScheduler.Obs_io_main())
                    .as(mView.bindAutoDispose())
                    .subscribe(new HttpObserverNew<GoldListBean>() {
                        @Override
                        protected void onStart() {
                            mView.showLoading();
                        }

                        @Override
                        public void onComplete() {
                            mView.hideLoading();
                        }

                        @Override
                        public void onSuccess(GoldListBean goldListBean, String message, int ret) {
                            super.onSuccess(goldListBean, message,ret);
                            // The whole GoldListBean goes to the view, which owns any paging by
                            // the page value sent above.
                            mView.OngetMoneyList(goldListBean);
                        }

                        @Override
                        public void onFailMessage(int code, String message) {
                            mView.onError(code, message);
                        }
                    });
        }
    }
}
