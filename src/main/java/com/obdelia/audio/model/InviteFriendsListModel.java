/*
 * Supplies the invite-friends list screen by forwarding the list and poster requests to the shared
 * Retrofit service, each returned unsubscribed for the presenter to schedule.
 */
package com.obdelia.audio.model;

import com.obdelia.audio.bean.InviteFriendListBean;
import com.obdelia.audio.bean.InviteFriendPosterBean;
import com.obdelia.audio.contract.InviteFriendsListContract;
import com.obdelia.audio.retrofit.HttpResultNew;
import com.obdelia.audio.retrofit.RetrofitUtilsNew;

import io.reactivex.Observable;

import java.util.List;
import java.util.Map;

public class InviteFriendsListModel implements InviteFriendsListContract.Model {
    @Override
    public Observable<HttpResultNew<List<InviteFriendListBean>>> getInviteFriendsList(Map<String, Object> params) {
        return RetrofitUtilsNew.getApiService().getInviteFriendsList(params);
    }

    /**
     * Uses the same getPoster endpoint and bean as InviteFriendsModel, so both screens get one
     * poster format.
     */
    @Override
    public Observable<HttpResultNew<InviteFriendPosterBean>> getPoster(Map<String, Object> params) {
        return RetrofitUtilsNew.getApiService().getPoster(params);
    }
}
