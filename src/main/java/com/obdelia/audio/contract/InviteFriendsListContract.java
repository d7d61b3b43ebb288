/*
 * Groups the invite list screen's View, Model and Presenter in a class: the Model returns
 * Observables of HttpResultNew-wrapped friend lists and posters, and the two Presenter calls take
 * no arguments.
 */
package com.obdelia.audio.contract;

import com.obdelia.audio.base.BaseView;
import com.obdelia.audio.bean.InviteFriendListBean;
import com.obdelia.audio.bean.InviteFriendPosterBean;
import com.obdelia.audio.retrofit.HttpResultNew;

import io.reactivex.Observable;

import java.util.List;
import java.util.Map;

public class InviteFriendsListContract {

    public interface View extends BaseView{

        void OnGetInviteFriendsListSuccess(List<InviteFriendListBean> dataList);

        /**
         * Uses the same InviteFriendPosterBean type as the invite friends screen's onGetPoster.
         */
        void onGetPoster(InviteFriendPosterBean posterBean);

        void onError(int code,String msg);

    }

    public interface Model{

        Observable<HttpResultNew<List<InviteFriendListBean>>> getInviteFriendsList(Map<String, Object> params);

        Observable<HttpResultNew<InviteFriendPosterBean>> getPoster(Map<String, Object> params);

    }

    public interface Presenter{

        void getInviteFriendsList();

        void getPoster();

    }

}
