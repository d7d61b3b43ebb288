/*
 * Drives coin buying through AudioBuyCoinModel. It loads the purchasable packages, requests
 * payment parameters for a chosen package, checks an order's status, reads the user's wallet and
 * loads rule content. Each of the five methods returns at once if no view is attached, and
 * otherwise builds a parameter map and applies RxScheduler.Obs_io_main. It binds the subscription
 * with the view's bindAutoDispose, shows loading on start and hides it on completion. Each then
 * hands the result to its matching view callback, or the code and message to onError. No state is
 * shared between calls except the model.
 */
package com.obdelia.audio.presenter;

import com.obdelia.audio.base.BasePresenter;
import com.obdelia.audio.bean.PayBean;
import com.obdelia.audio.bean.PayStatusBean;
import com.obdelia.audio.bean.RuleBean;
import com.obdelia.audio.bean.UserWalletBean;
import com.obdelia.audio.bean.VipPackageBean;
import com.obdelia.audio.contract.AudioBuyCoinContract;
import com.obdelia.audio.model.AudioBuyCoinModel;
import com.obdelia.audio.retrofit.HttpObserverNew;
import com.obdelia.audio.retrofit.RxScheduler;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class AudioBuyCoinPresenter extends BasePresenter<AudioBuyCoinContract.View>
        implements AudioBuyCoinContract.Presenter {

    /**
     * The one model instance that every request in this presenter goes through.
     */
    private AudioBuyCoinModel model = new AudioBuyCoinModel();

    @Override
    public void getPackages() {
        // Skips the request when no view is attached to receive the package list.
        if (!isViewAttached())
            return;
        Map<String, Object> map = new HashMap<>();
        model.getPackages(map)
                .compose(RxScheduler.Obs_io_main())
                .as(mView.bindAutoDispose())
                .subscribe(new HttpObserverNew<List<VipPackageBean>>() {

                    @Override
                    protected void onStart() {
                        mView.showLoading();
                    }

                    @Override
                    public void onComplete() {
                        mView.hideLoading();
                    }

                    @Override
                    public void onSuccess(List<VipPackageBean> data, String msg, int code) {
                        super.onSuccess(data, msg, code);
                        // The list is passed as delivered, and an empty or null list is left for
                        // the view to handle.
                        mView.onGetPackagesSuccess(data);
                    }

                    @Override
                    public void onFailMessage(int code, String msg) {
                        mView.onError(code, msg);
                    }
                });
    }

    /**
     * Builds the payment request for a package and returns the result together with the payment
     * type the caller chose.
     */
    @Override
    public void getPayInfo(long id, int payType) {
        if (!isViewAttached())
            return;
        Map<String, Object> map = new HashMap<>();
        // package_id takes the caller's id, and channel is fixed at 1 for every request from this
        // presenter.
        map.put("package_id", id);
        map.put("channel", 1);
        // pay_type is the caller's argument, sent without validation.
        map.put("pay_type", payType);
        model.getPayInfo(map)
                .compose(RxScheduler.Obs_io_main())
                .as(mView.bindAutoDispose())
                .subscribe(new HttpObserverNew<PayBean>() {

                    @Override
                    protected void onStart() {
                        mView.showLoading();
                    }

                    @Override
                    public void onComplete() {
                        mView.hideLoading();
                    }

                    @Override
                    public void onSuccess(PayBean data, String msg, int code) {
                        super.onSuccess(data, msg, code);
                        // payType is captured from the method argument and passed back with the
                        // result, so the view can act on the payment method it asked for.
                        mView.onPayInfoSuccess(data, payType);
                    }

                    @Override
                    public void onFailMessage(int code, String msg) {
                        mView.onError(code, msg);
                    }
                });
    }

    @Override
    public void checkOrder(String orderSn) {
        if (!isViewAttached())
            return;
        Map<String, Object> map = new HashMap<>();
        // The order number is sent as given, with no null or empty check here.
        map.put("order_sn", orderSn);
        model.checkOrder(map)
                .compose(RxScheduler.Obs_io_main())
                .as(mView.bindAutoDispose())
                .subscribe(new HttpObserverNew<PayStatusBean>() {

                    @Override
                    protected void onStart() {
                        mView.showLoading();
                    }

                    @Override
                    public void onComplete() {
                        mView.hideLoading();
                    }

                    @Override
                    public void onSuccess(PayStatusBean data, String msg, int code) {
                        super.onSuccess(data, msg, code);
                        // The status bean is forwarded unchanged, and this method does not
                        // interpret it.
                        mView.onCheckOrderSuccess(data);
                    }

                    @Override
                    public void onFailMessage(int code, String msg) {
                        mView.onError(code, msg);
                    }
                });
    }

    @Override
    public void getUserWallet() {
        if (!isViewAttached())
            return;
        Map<String, Object> map = new HashMap<>();
        // The wallet request carries no parameters.
        model.getUserWallet(map)
                .compose(RxScheduler.Obs_io_main())
                .as(mView.bindAutoDispose())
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
                    public void onSuccess(UserWalletBean data, String msg, int code) {
                        super.onSuccess(data, msg, code);
                        mView.onGetUserWalletSuccess(data);
                    }

                    @Override
                    public void onFailMessage(int code, String msg) {
                        mView.onError(code, msg);
                    }
                });
    }

    @Override
    public void getRules() {
        if (!isViewAttached())
            return;
        Map<String, Object> map = new HashMap<>();
        // The rules request carries no parameters either.
        model.getRules(map)
                .compose(RxScheduler.Obs_io_main())
                .as(mView.bindAutoDispose())
                .subscribe(new HttpObserverNew<RuleBean>() {

                    @Override
                    protected void onStart() {
                        mView.showLoading();
                    }

                    @Override
                    public void onComplete() {
                        mView.hideLoading();
                    }

                    @Override
                    public void onSuccess(RuleBean data, String msg, int code) {
                        super.onSuccess(data, msg, code);
                        // The rule bean is handed to the view unchanged after the base handler
                        // runs.
                        mView.onGetRuleBeanSuccess(data);
                    }

                    @Override
                    public void onFailMessage(int code, String msg) {
                        mView.onError(code, msg);
                    }
                });
    }
}
