/*
 * Serves a gold screen with three requests to MyGoldModel: the user's wallet, a paged and filtered
 * gold list, and an exchange action. All three use the same pipeline: attach check, parameter map,
 * scheduler transformer, bindAutoDispose converter, and an HttpObserverNew that toggles the
 * loading indicator and forwards results. Each reports errors to the same onError without a tag.
 * The presenter keeps no state besides the model, so the view must supply the page and filter
 * values on every call.
 */
package com.obdelia.audio.presenter;

import com.obdelia.audio.base.BasePresenter;
import com.obdelia.audio.bean.GoldListBean;
import com.obdelia.audio.bean.UserWalletBean;
import com.obdelia.audio.contract.MyGoldContract;
import com.obdelia.audio.model.MyGoldModel;
import com.obdelia.audio.retrofit.HttpObserverNew;
import com.obdelia.audio.retrofit.RxScheduler;

import java.util.HashMap;
import java.util.Map;

public class MyGoldPresenter extends BasePresenter<MyGoldContract.View> implements MyGoldContract.Presenter {

    /**
     * Final and assigned in the constructor, so every request uses this one model.
     */
    private final MyGoldModel mModle;

    public MyGoldPresenter() {
        mModle=new MyGoldModel();
    }

    @Override
    public void getUserWallet() {

        // Returns early when no view is attached, because every callback below dereferences mView.
        if (!isViewAttached()) return;

        // The wallet request needs no parameters, so an empty map is sent.
        HashMap<String,Object> params=new HashMap<>();
        mModle.getUserWallet(params)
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
                        super.onSuccess(data, message, code);
                        mView.OnGetUserWallet(data);
                    }

                    @Override
                    public void onFailMessage(int code, String message) {
                        mView.onError(code,message);
                    }
                });

    }

    @Override
    public void getGoldList(int page, int currency, int income) {

        if (!isViewAttached()) return;

        // page, currency and income are sent as given under keys of the same names, with no range
        // checks. For page 1, currency 0 and income 1 the map holds {page=1, currency=0,
        // income=1}.
        Map<String,Object> params=new HashMap<>();
        params.put("page",page);
        params.put("currency",currency);
        params.put("income",income);

        mModle.getGoldList(params)
                .compose(RxScheduler.<GoldListBean>Obs_io_main())
                .as(mView.<GoldListBean>bindAutoDispose())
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
                    public void onSuccess(GoldListBean data, String message, int code) {
                        super.onSuccess(data, message, code);
                        // The whole GoldListBean is forwarded; nothing here merges it with earlier
                        // pages.
                        mView.OnGetGoldList(data);
                    }

                    @Override
                    public void onFailMessage(int code, String message) {
                        mView.onError(code,message);
                    }
                });
    }

    @Override
    public void exchange() {
        if (!isViewAttached()) return;

        HashMap<String,Object> params=new HashMap<>();
        // The exchange request carries an empty map, so the call always sends the same request.
        mModle.exchange(params)
                .compose(RxScheduler.<Object>Obs_io_main())
                .as(mView.<Object>bindAutoDispose())
                .subscribe(new HttpObserverNew<Object>() {
                    @Override
                    protected void onStart() {
                        mView.showLoading();
                    }

                    @Override
                    public void onComplete() {
                        mView.hideLoading();
                    }

                    @Override
                    public void onSuccess(Object data, String message, int code) {
                        // The response is typed Object and ignored, and onExchangeSuccess takes no
                        // arguments, so no result from this response reaches the view.
                        super.onSuccess(data, message, code);
                        mView.onExchangeSuccess();
                    }

                    @Override
                    public void onFailMessage(int code, String message) {
                        mView.onError(code,message);
                    }
                });
    }
}
