/*
 * Gathers the invite-friends screen's requests (activity detail, poster, rolling ad lines and
 * current user info) as direct forwards to the shared Retrofit service. The presenter supplies
 * every parameter map and does all threading and subscribing.
 */
package com.obdelia.audio.model;

import com.obdelia.audio.bean.InviteFriendPosterBean;
import com.obdelia.audio.bean.InviteFriendsActiveDetailBean;
import com.obdelia.audio.bean.UserBean;
import com.obdelia.audio.contract.InviteFriendsContract;
import com.obdelia.audio.retrofit.HttpResultNew;
import com.obdelia.audio.retrofit.RetrofitUtilsNew;

import io.reactivex.Observable;

import java.util.List;
import java.util.Map;

public class InviteFriendsModel implements InviteFriendsContract.Model {
    @Override
    public Observable<HttpResultNew<InviteFriendsActiveDetailBean>> getActiveDetail(Map<String, Object> params) {
        return RetrofitUtilsNew.getApiService().getActiveDetail(params);
    }

    @Override
    public Observable<HttpResultNew<InviteFriendPosterBean>> getPoster(Map<String, Object> params) {
        return RetrofitUtilsNew.getApiService().getPoster(params);
    }

    /**
     * Each element of the returned list is a plain string, with no bean around it.
     */
    @Override
    public Observable<HttpResultNew<List<String>>> getRollADList(Map<String, Object> params) {
        return RetrofitUtilsNew.getApiService().getRollADList(params);
    }

    /**
     * The same getUserInfo endpoint serves ReadBookPresenter's and VipPresenter's models through
     * UserBean.
     */
    @Override
    public Observable<HttpResultNew<UserBean>> getUserInfo(Map<String, Object> params) {
        return RetrofitUtilsNew.getApiService().getUserInfo(params);
    }
}
