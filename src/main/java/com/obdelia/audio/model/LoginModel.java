/*
 * Forwards the login flow's requests to the shared Retrofit service: SMS code, WeChat login and
 * user info, and the margeBookshelf and margeReadRecord calls. Each method returns the service's
 * Observable without subscribing, so the order of calls is set entirely by the presenter.
 */
package com.obdelia.audio.model;

import com.obdelia.audio.bean.LoginBean;
import com.obdelia.audio.bean.WechatBean;
import com.obdelia.audio.contract.LoginContract;
import com.obdelia.audio.retrofit.HttpResultNew;
import com.obdelia.audio.retrofit.RetrofitUtilsNew;

import io.reactivex.Observable;

import java.util.Map;

public class LoginModel implements LoginContract.Model {
    @Override
    public Observable<HttpResultNew<String>> getSmsCode(Map<String, Object> params) {
        return RetrofitUtilsNew.getApiService().getSmsCode(params);
    }

    /**
     * Parses the response into LoginBean, while getWxUserInfo below yields a WechatBean.
     */
    @Override
    public Observable<HttpResultNew<LoginBean>> wxLogin(Map<String, Object> params) {
        return RetrofitUtilsNew.getApiService().wxLogin(params);
    }

    @Override
    public Observable<HttpResultNew<WechatBean>> getWxUserInfo(Map<String, Object> params) {
        return RetrofitUtilsNew.getApiService().getWxUserInfo(params);
    }

    /**
     * margeBookshelf and margeReadRecord return only a String payload; the caller builds their
     * parameter maps.
     */
    @Override
    public Observable<HttpResultNew<String>> margeBookshelf(Map<String, Object> params) {
        return RetrofitUtilsNew.getApiService().margeBookshelf(params);
    }

    @Override
    public Observable<HttpResultNew<String>> margeReadRecord(Map<String, Object> params) {
        return RetrofitUtilsNew.getApiService().margeReadRecord(params);
    }
}
