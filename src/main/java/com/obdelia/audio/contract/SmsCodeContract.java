/*
 * Declares the contract for signing in with a text-message code, as view, presenter and model
 * interfaces. Presenter methods take plain arguments, while each matching model method takes one
 * key–value map and returns an RxJava Observable of an HttpResultNew wrapper. View callbacks
 * receive the inner payload type, or an int code and message on error.
 */
package com.obdelia.audio.contract;

import com.obdelia.audio.base.BaseView;
import com.obdelia.audio.bean.LoginBean;
import com.obdelia.audio.bean.UserBean;
import com.obdelia.audio.retrofit.HttpResultNew;

import io.reactivex.Observable;

import java.util.Map;

/**
 * Description: 验证码登录
 */
public interface SmsCodeContract {

    interface View extends BaseView{
        
        void onGetSmsCodeSuccess(String data);
        
        void onLoginSuccess(LoginBean loginBean);
        
        void onGetUserInfo(UserBean userBean);
        
        void onError(int code, String msg);
    }

    /**
     * The model's login takes only the map, so phone, code and authType can reach it only as map
     * entries.
     */
    interface Presenter{

        /**
         * 获取验证码
         */
        void getSmsCode(String phone);
        
        /**
         * 登录
         */
        void login(String phone, String code, int authType);
        
        /**
         * 获取用户信息
         */
        void getUserInfo();
        
    }

    interface Model{

        /**
         * 获取验证码
         */
        Observable<HttpResultNew<String>> getSmsCode(Map<String, Object> paramBean);
        
        /**
         * 登录
         */
        Observable<HttpResultNew<LoginBean>> login(Map<String, Object> paramBean);
        
        /**
         * 获取用户信息
         */
        Observable<HttpResultNew<UserBean>> getUserInfo(Map<String, Object> paramBean);
    }

}
