/*
 * Declares the three MVP roles for the user centre. The Model returns one Observable of
 * HttpResultNew per request, each built from a parameter map. The Presenter exposes parameterless
 * triggers plus bindInviteCode, which takes the code. The View receives one success callback per
 * request and a shared onError that carries an integer code and a message.
 */
package com.obdelia.audio.contract;

import com.obdelia.audio.base.BaseView;
import com.obdelia.audio.bean.InviteMoneyBean;
import com.obdelia.audio.bean.ReadTimeBean;
import com.obdelia.audio.bean.UserBean;
import com.obdelia.audio.retrofit.HttpResultNew;

import io.reactivex.Observable;

import java.util.Map;

/**
 * 用户中心：用户信息、阅读时长、绑定邀请码、邀请奖励标题
 */
public interface AccountContract {

    interface View extends BaseView {

        void onGetReadTimeSuccess(ReadTimeBean time);

        void onGetUserInfoSuccess(UserBean userBean);

        void onBindInviteCodeSuccess(String msg);

        void onGetInviteMoneySuccess(String money);

        void onError(int code, String msg);
    }

    interface Model {

        Observable<HttpResultNew<UserBean>> getUserInfo(Map<String, Object> params);

        Observable<HttpResultNew<ReadTimeBean>> getReadTime(Map<String, Object> params);

        Observable<HttpResultNew<Object>> bindInviteCode(Map<String, Object> params);

        Observable<HttpResultNew<InviteMoneyBean>> inviteMoney(Map<String, Object> params);
    }

    interface Presenter {

        void getUserInfo();

        void getReadTime();

        void bindInviteCode(String code);

        void inviteMoney();
    }
}
