/*
 * Loads four things for an invite-friends screen: the user's info, a list of strings, an activity
 * detail bean and a poster bean. Each method follows the same pipeline. It checks that a view is
 * attached and builds an empty parameter map, then asks InviteFriendsModel for an observable. That
 * observable goes through RxScheduler.Obs_io_main() and the view's bindAutoDispose() converter. It
 * is then subscribed with an HttpObserverNew that brackets the request with showLoading and
 * hideLoading and routes the result to a view callback or to onError. The methods share only the
 * model and the attached view, so they can be called in any order.
 */
package com.obdelia.audio.presenter;

import com.obdelia.audio.base.BasePresenter;
import com.obdelia.audio.bean.InviteFriendPosterBean;
import com.obdelia.audio.bean.InviteFriendsActiveDetailBean;
import com.obdelia.audio.bean.UserBean;
import com.obdelia.audio.contract.InviteFriendsContract;
import com.obdelia.audio.model.InviteFriendsModel;
import com.obdelia.audio.retrofit.HttpObserverNew;
import com.obdelia.audio.retrofit.RxScheduler;

import java.util.HashMap;
import java.util.List;

public class InviteFriendsPresenter extends BasePresenter<InviteFriendsContract.View> implements InviteFriendsContract.Presenter {

    /**
     * Created once in the constructor and final, so all four requests go through this same model
     * instance.
     */
    private final InviteFriendsModel mModel;

    public InviteFriendsPresenter() {
        mModel=new InviteFriendsModel();
    }

    @Override
    public void getUserInfo() {

        // Returns before building anything when no view is attached, since every callback below
        // dereferences mView; in that case nothing is sent and no view method is called.
        if (!isViewAttached()) return;

        // This request needs no query parameters, so the model receives an empty map.
        HashMap<String,Object> params=new HashMap<>();

        // The observable passes through the scheduler transformer and the view's bindAutoDispose
        // converter before subscription. The observer then drives the view: showLoading on start,
        // hideLoading on completion, onGetUserInfo on success and onError on a failure message.
        mModel.getUserInfo(params)
                .compose(RxScheduler.<UserBean>Obs_io_main())
                .as(mView.<UserBean>bindAutoDispose())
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
                    public void onSuccess(UserBean data, String message, int code) {
                        // The base onSuccess runs before the view gets the bean, so whatever
                        // HttpObserverNew does on success still happens.
                        super.onSuccess(data, message, code);
                        mView.onGetUserInfo(data);
                    }

                    @Override
                    public void onFailMessage(int code, String message) {
                        // Code and message are passed through without a request type, so the view
                        // cannot tell from this callback which of the four requests failed.
                        mView.onError(code,message);
                    }
                });
    }

    @Override
    public void getRollADList() {
        if (!isViewAttached()) return;

        HashMap<String,Object> params=new HashMap<>();

        // Same pipeline as getUserInfo; the payload is a plain List of String handed to
        // onGetRollADList as received.
        mModel.getRollADList(params)
                .compose(RxScheduler.<List<String>>Obs_io_main())
                .as(mView.<List<String>>bindAutoDispose())
                .subscribe(new HttpObserverNew<List<String>>() {
                    @Override
                    protected void onStart() {
                        mView.showLoading();
                    }

                    @Override
                    public void onComplete() {
                        mView.hideLoading();
                    }

                    @Override
                    public void onSuccess(List<String> data, String message, int code) {
                        super.onSuccess(data, message, code);
                        mView.onGetRollADList(data);
                    }

                    @Override
                    public void onFailMessage(int code, String message) {
                        mView.onError(code,message);
                    }
                });
    }

    @Override
    public void getActiveDetail() {
        if (!isViewAttached()) return;

        HashMap<String,Object> params=new HashMap<>();

        // Same pipeline again; the detail bean goes unchanged to onGetActiveDetail.
        mModel.getActiveDetail(params)
                .compose(RxScheduler.<InviteFriendsActiveDetailBean>Obs_io_main())
                .as(mView.<InviteFriendsActiveDetailBean>bindAutoDispose())
                .subscribe(new HttpObserverNew<InviteFriendsActiveDetailBean>() {
                    @Override
                    protected void onStart() {
                        mView.showLoading();
                    }

                    @Override
                    public void onComplete() {
                        mView.hideLoading();
                    }

                    @Override
                    public void onSuccess(InviteFriendsActiveDetailBean data, String message, int code) {
                        super.onSuccess(data, message, code);
                        mView.onGetActiveDetail(data);
                    }

                    @Override
                    public void onFailMessage(int code, String message) {
                        mView.onError(code,message);
                    }
                });
    }

    @Override
    public void getPoster() {

        if (!isViewAttached()) return;

        HashMap<String,Object> params=new HashMap<>();

        // Same pipeline; the poster bean goes to onGetPoster, and, as in the other three methods,
        // failures reach the view's untagged onError.
        mModel.getPoster(params)
                .compose(RxScheduler.<InviteFriendPosterBean>Obs_io_main())
                .as(mView.<InviteFriendPosterBean>bindAutoDispose())
                .subscribe(new HttpObserverNew<InviteFriendPosterBean>() {
                    @Override
                    protected void onStart() {
                        mView.showLoading();
                    }

                    @Override
                    public void onComplete() {
                        mView.hideLoading();
                    }

                    @Override
                    public void onSuccess(InviteFriendPosterBean data, String message, int code) {
                        super.onSuccess(data, message, code);
                        mView.onGetPoster(data);
                    }

                    @Override
                    public void onFailMessage(int code, String message) {
                        mView.onError(code,message);
                    }
                });
    }
}
