/*
 * Loads data for an invite-friends screen through InviteFriendsListModel: the list of invited
 * friends and a poster. Both methods return early when no view is attached and send an empty
 * parameter map. Each subscribes with an HttpObserverNew that shows loading when it starts and
 * hides it on completion. On success it forwards the typed result to the view, and on failure it
 * passes the code and message to onError.
 */
package com.obdelia.audio.presenter;

import com.obdelia.audio.base.BasePresenter;
import com.obdelia.audio.bean.InviteFriendListBean;
import com.obdelia.audio.bean.InviteFriendPosterBean;
import com.obdelia.audio.contract.InviteFriendsListContract;
import com.obdelia.audio.model.InviteFriendsListModel;
import com.obdelia.audio.retrofit.HttpObserverNew;
import com.obdelia.audio.retrofit.RxScheduler;

import java.util.HashMap;
import java.util.List;

public class InviteFriendsListPresenter extends BasePresenter<InviteFriendsListContract.View> implements
        InviteFriendsListContract.Presenter {
    /**
     * Final, so the model instance cannot be replaced; both requests go through it.
     */
    private final InviteFriendsListModel mModel = new InviteFriendsListModel();

    @Override
    public void getInviteFriendsList() {
        if (!isViewAttached()) {
            return;
        }
        // Empty map: the request takes no parameters from the caller.
        HashMap<String, Object> params = new HashMap<>();
        mModel.getInviteFriendsList(params)
                .compose(RxScheduler.Obs_io_main())
                .as(mView.bindAutoDispose())
                .subscribe(new HttpObserverNew<List<InviteFriendListBean>>() {

                    @Override
                    protected void onStart() {
                        mView.showLoading();
                    }

                    @Override
                    public void onComplete() {
                        mView.hideLoading();
                    }

                    @Override
                    public void onSuccess(List<InviteFriendListBean> data, String message, int code) {
                        super.onSuccess(data, message, code);
                        // The whole list is handed to the view in one call; no paging parameters
                        // are sent, so the view receives whatever the model returns.
                        mView.OnGetInviteFriendsListSuccess(data);
                    }

                    @Override
                    public void onFailMessage(int code, String message) {
                        mView.onError(code, message);
                    }
                });
    }


    @Override
    public void getPoster() {
        if (!isViewAttached()) {
            return;
        }
        HashMap<String, Object> params = new HashMap<>();
        mModel.getPoster(params)
                .compose(RxScheduler.Obs_io_main())
                .as(mView.bindAutoDispose())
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
                        // The poster bean is forwarded to the view as received.
                        mView.onGetPoster(data);
                    }

                    @Override
                    public void onFailMessage(int code, String message) {
                        // Both requests fail into the same onError, so the call alone does not
                        // tell the view whether the list or the poster failed.
                        mView.onError(code, message);
                    }
                });
    }
}
