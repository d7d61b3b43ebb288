/*
 * Declares the login screen's roles. Five Model calls cover the SMS code, Wx user info, Wx login,
 * and merging the bookshelf and read record, each returning an Observable of an HttpResultNew
 * wrapper. The View has a success callback per call and one onError whose Type says which call
 * failed.
 */
package com.obdelia.audio.contract;

import com.obdelia.audio.base.BaseView;
import com.obdelia.audio.bean.LoginBean;
import com.obdelia.audio.bean.WechatBean;
import com.obdelia.audio.retrofit.HttpResultNew;

import io.reactivex.Observable;

import java.util.Map;

public interface LoginContract {

    interface View extends BaseView {

        void onGetSmsCodeSuccess(String msg);

        /**
         * Receives wxLogin's LoginBean. By contrast, onWxUserInfoSuccess supplies a WechatBean,
         * the type the Presenter's wxLogin takes as input.
         */
        void onWxLoginSuccess(LoginBean loginBean);

        void onWxUserInfoSuccess(WechatBean wechatBean);

        void onMargeBookSuccess(String msg);

        void onMargeReadRecordSuccess(String msg);

        void onError(int code,String msg,Type type);

    }

    interface Model {

        Observable<HttpResultNew<String>> getSmsCode(Map<String,Object> params);

        Observable<HttpResultNew<LoginBean>> wxLogin(Map<String,Object> params);

        Observable<HttpResultNew<WechatBean>> getWxUserInfo(Map<String, Object> params);

        Observable<HttpResultNew<String>> margeBookshelf(Map<String,Object> params);

        Observable<HttpResultNew<String>> margeReadRecord(Map<String,Object> params);

    }

    interface Presenter {

        void getSmsCode(String phone);

        /**
         * Takes a WechatBean together with a phone, an auth code and an int guidance whose values
         * are not defined here.
         */
        void wxLogin(WechatBean wechatBean,String phone,String authCode,int guidance);

        void getWxUserInfo(String code);

        /**
         * Both marge calls take the book list as an argument.
         */
        void margeBookshelf(String bookList);

        void margeReadRecord(String bookList);

    }

    /**
     * Five constants, one per Model call, passed to onError to identify the failed request.
     */
    enum Type{
        SmsCode,
        WxUserInfo,
        WxLogin,
        MargeBookShelf,
        MargeReadRecord
    }

}
