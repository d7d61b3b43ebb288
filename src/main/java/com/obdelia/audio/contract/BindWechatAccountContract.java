/*
 * Three void Presenter calls drive the binding: sending an auth code, fetching WeChat user info
 * from a code, and binding with a real name, unionId and auth code. Each has a map-taking Model
 * method and its own View callback.
 */
package com.obdelia.audio.contract;

import com.obdelia.audio.base.BaseView;
import com.obdelia.audio.bean.WechatBean;
import com.obdelia.audio.retrofit.HttpResultNew;

import io.reactivex.Observable;

import java.util.Map;

/**
 * 绑定收款微信
 */
public interface BindWechatAccountContract {

    interface View extends BaseView {
        void onSendAuthCodeSuccess(String smsCode);

        void onLoginUserWechatSuccess(String message);

        void onWxUserInfoSuccess(WechatBean wechatBean);

        void onError(int code, String msg);
    }

    interface Presenter {
        void sendAuthCode();

        void loginUserWechat(String real_name, String unionId, String auth_code);

        void getWxUserInfo(String code);
    }

    interface Model {
        Observable<HttpResultNew<String>> sendAuthCode(Map<String, Object> params);

        Observable<HttpResultNew<String>> loginUserWechat(Map<String, Object> params);

        Observable<HttpResultNew<WechatBean>> getWxUserInfo(Map<String, Object> params);
    }
}
