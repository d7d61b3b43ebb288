/*
 * Turns four account actions into network requests through AccountModel and reports each result to
 * the attached view: user info, read time, invite-code binding and invite reward. Each method
 * returns at once if no view is attached. Otherwise it builds a parameter map, applies the
 * RxScheduler.Obs_io_main transformer and converts the stream with the view's bindAutoDispose so
 * the subscription ends with the view's lifecycle. Each observer shows loading in onStart, hides
 * it in onComplete, forwards data on success and passes code and message to onError on failure.
 * This class calls hideLoading only from onComplete.
 */
package com.obdelia.audio.presenter;

import com.obdelia.audio.base.BasePresenter;
import com.obdelia.audio.bean.InviteMoneyBean;
import com.obdelia.audio.bean.ReadTimeBean;
import com.obdelia.audio.bean.UserBean;
import com.obdelia.audio.contract.AccountContract;
import com.obdelia.audio.model.AccountModel;
import com.obdelia.audio.retrofit.HttpObserverNew;
import com.obdelia.audio.retrofit.RxScheduler;

import java.util.HashMap;
import java.util.Map;

public class AccountPresenter extends BasePresenter<AccountContract.View> implements AccountContract.Presenter {

    /**
     * Single source of the request observables for every method in this presenter.
     */
    private AccountModel model = new AccountModel();

    @Override
    public void getUserInfo() {
        // With no attached view, mView could not take the callbacks, so no request is made at all.
        if (!isViewAttached())
            return;
        // The user-info request sends no extra parameters, so the map stays empty.
        Map<String, Object> map = new HashMap<>();
        model.getUserInfo(map)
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
                    public void onSuccess(UserBean data, String msg, int code) {
                        // The base handler runs first, then the bean goes to the view unchanged.
                        super.onSuccess(data, msg, code);
                        mView.onGetUserInfoSuccess(data);
                    }

                    @Override
                    public void onFailMessage(int code, String msg) {
                        // The failure code and message go straight to the view, and this method
                        // does not call hideLoading.
                        mView.onError(code, msg);
                    }
                });
    }

    @Override
    public void getReadTime() {
        if (!isViewAttached())
            return;
        // The read-time request also sends an empty parameter map.
        Map<String, Object> map = new HashMap<>();
        model.getReadTime(map)
                .compose(RxScheduler.Obs_io_main())
                .as(mView.bindAutoDispose())
                .subscribe(new HttpObserverNew<ReadTimeBean>() {
                    @Override
                    protected void onStart() {
                        mView.showLoading();
                    }

                    @Override
                    public void onComplete() {
                        mView.hideLoading();
                    }

                    @Override
                    public void onSuccess(ReadTimeBean data, String msg, int code) {
                        super.onSuccess(data, msg, code);
                        // The view receives the bean as delivered, with no null check here.
                        mView.onGetReadTimeSuccess(data);
                    }

                    @Override
                    public void onFailMessage(int code, String msg) {
                        mView.onError(code, msg);
                    }
                });
    }

    @Override
    public void bindInviteCode(String code) {
        if (!isViewAttached())
            return;
        Map<String, Object> map = new HashMap<>();
        // The code is sent under inviter_code exactly as given, with no trimming or empty check in
        // this method.
        map.put("inviter_code", code);
        model.bindInviteCode(map)
                .compose(RxScheduler.Obs_io_main())
                .as(mView.bindAutoDispose())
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
                    public void onSuccess(Object data, String msg, int code) {
                        super.onSuccess(data, msg, code);
                        // Only the server message reaches the view, and the response data is
                        // ignored.
                        mView.onBindInviteCodeSuccess(msg);
                    }

                    @Override
                    public void onFailMessage(int code, String msg) {
                        mView.onError(code, msg);
                    }
                });
    }

    @Override
    public void inviteMoney() {
        if (!isViewAttached())
            return;
        // The invite reward request sends no parameters.
        Map<String, Object> map = new HashMap<>();
        model.inviteMoney(map)
                .compose(RxScheduler.Obs_io_main())
                .as(mView.bindAutoDispose())
                .subscribe(new HttpObserverNew<InviteMoneyBean>() {
                    @Override
                    protected void onStart() {
                        mView.showLoading();
                    }

                    @Override
                    public void onComplete() {
                        mView.hideLoading();
                    }

                    @Override
                    public void onSuccess(InviteMoneyBean data, String msg, int code) {
                        super.onSuccess(data, msg, code);
                        // A null body still notifies the view, with null content, so the view must
                        // accept null. For example, data null leads to
                        // onGetInviteMoneySuccess(null). Otherwise only getContent() is passed on.
                        if (data != null)
                            mView.onGetInviteMoneySuccess(data.getContent());
                        else
                            mView.onGetInviteMoneySuccess(null);

                    }

                    @Override
                    public void onFailMessage(int code, String msg) {
                        mView.onError(code, msg);
                    }
                });
    }
}
