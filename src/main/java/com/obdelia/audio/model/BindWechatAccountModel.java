/*
 * Implements the WeChat-binding Model by forwarding each parameter map to the API service method
 * of the same name and returning the Observable unchanged. The auth-code and bind calls carry
 * String payloads, and the user-info call carries a WechatBean.
 */
package com.obdelia.audio.model;

import com.obdelia.audio.bean.WechatBean;
import com.obdelia.audio.contract.BindWechatAccountContract;
import com.obdelia.audio.retrofit.HttpResultNew;
import com.obdelia.audio.retrofit.RetrofitUtilsNew;

import io.reactivex.Observable;

import java.util.Map;

public class BindWechatAccountModel implements BindWechatAccountContract.Model {
    @Override
    public Observable<HttpResultNew<String>> sendAuthCode(Map<String, Object> params) {
        return RetrofitUtilsNew.getApiService().sendAuthCode(params);
    }

    @Override
    public Observable<HttpResultNew<String>> loginUserWechat(Map<String, Object> params) {
        return RetrofitUtilsNew.getApiService().loginUserWechat(params);
    }

    @Override
    public Observable<HttpResultNew<WechatBean>> getWxUserInfo(Map<String, Object> params) {
        return RetrofitUtilsNew.getApiService().getWxUserInfo(params);
    }
}
