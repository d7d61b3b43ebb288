/*
 * Groups the invite friends screen's View, Model and Presenter as nested interfaces of a class
 * rather than an interface. Each of the four Model calls takes a parameter map and returns an
 * Observable of an HttpResultNew wrapper, while the four Presenter calls take no arguments.
 */
package com.obdelia.audio.contract;

import com.obdelia.audio.base.BaseView;
import com.obdelia.audio.bean.InviteFriendPosterBean;
import com.obdelia.audio.bean.InviteFriendsActiveDetailBean;
import com.obdelia.audio.bean.UserBean;
import com.obdelia.audio.retrofit.HttpResultNew;

import io.reactivex.Observable;

import java.util.List;
import java.util.Map;

public class InviteFriendsContract {

    /**
     * Marked public because nested members of a class, unlike those of an interface, are otherwise
     * only visible within the package.
     */
    public interface View extends BaseView {

        void onGetUserInfo(UserBean userBean);

        void onGetActiveDetail(InviteFriendsActiveDetailBean detailBean);

        void onGetPoster(InviteFriendPosterBean posterBean);

        void onGetRollADList(List<String> adList);

        void onError(int code,String msg);

    }

    public interface Model {

        Observable<HttpResultNew<InviteFriendsActiveDetailBean>> getActiveDetail(Map<String, Object> params);

        Observable<HttpResultNew<InviteFriendPosterBean>> getPoster(Map<String, Object> params);

        Observable<HttpResultNew<List<String>>> getRollADList(Map<String, Object> params);

        Observable<HttpResultNew<UserBean>> getUserInfo(Map<String, Object> params);

    }

    public interface Presenter {

        void getActiveDetail();

        void getPoster();

        void getRollADList();

        void getUserInfo();

    }

}
