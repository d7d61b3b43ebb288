/*
 * Drives a login screen through five server requests. They send an SMS code to a phone number,
 * exchange a WeChat code for a WechatBean, and log in with that bean's unionid plus an optional
 * phone, auth code and guidance. Two merge calls each upload a single bookList string. wxLogin
 * takes a WechatBean, the type getWxUserInfo hands to the view, but the presenter stores nothing
 * between calls, so the caller must pass the bean back in. Every request uses the same subscribe
 * pipeline, and every failure reaches onError tagged with a LoginContract.Type value naming the
 * request.
 */
package com.obdelia.audio.presenter;

import android.text.TextUtils;

import com.obdelia.audio.base.BasePresenter;
import com.obdelia.audio.bean.LoginBean;
import com.obdelia.audio.bean.WechatBean;
import com.obdelia.audio.contract.LoginContract;
import com.obdelia.audio.model.LoginModel;
import com.obdelia.audio.retrofit.HttpObserverNew;
import com.obdelia.audio.retrofit.RxScheduler;

import java.util.HashMap;
import java.util.Map;

public class LoginPresenter extends BasePresenter<LoginContract.View> implements LoginContract.Presenter {

    /**
     * One model instance serves all five requests.
     */
    private LoginModel model = new LoginModel();

    /**
     * 获取验证码
     *
     * @param phone
     */
    @Override
    public void getSmsCode(String phone) {
        if (!isViewAttached()) return;

        Map<String, Object> params = new HashMap<>();
        // The phone string goes out as given; no empty or format check is made here.
        params.put("phone", phone);

        model.getSmsCode(params)
                .compose(RxScheduler.<String>Obs_io_main())
                .as(mView.<String>bindAutoDispose())
                .subscribe(new HttpObserverNew<String>() {
                    @Override
                    protected void onStart() {
                        mView.showLoading();
                    }

                    @Override
                    public void onComplete() {
                        mView.hideLoading();
                    }

                    @Override
                    public void onSuccess(String data, String message, int code) {
                        super.onSuccess(data, message, code);
                        // The view receives the server's message rather than the data payload,
                        // which this callback ignores.
                        mView.onGetSmsCodeSuccess(message);
                    }

                    @Override
                    public void onFailMessage(int code, String message) {
                        mView.onError(code, message, LoginContract.Type.SmsCode);
                    }
                });
    }

    @Override
    public void getWxUserInfo(String code) {
        if (!isViewAttached()) return;

        Map<String, Object> params = new HashMap<>();
        // The WeChat code is sent under the key code; the resulting bean reaches the view through
        // onWxUserInfoSuccess.
        params.put("code", code);

        model.getWxUserInfo(params)
                .compose(RxScheduler.<WechatBean>Obs_io_main())
                .as(mView.<WechatBean>bindAutoDispose())
                .subscribe(new HttpObserverNew<WechatBean>() {
                    @Override
                    protected void onStart() {
                        mView.showLoading();
                    }

                    @Override
                    public void onComplete() {
                        mView.hideLoading();
                    }

                    @Override
                    public void onSuccess(WechatBean data, String message, int code) {
                        super.onSuccess(data, message, code);
                        mView.onWxUserInfoSuccess(data);
                    }

                    @Override
                    public void onFailMessage(int code, String message) {
                        mView.onError(code, message, LoginContract.Type.WxUserInfo);
                    }
                });
    }

    @Override
    public void wxLogin(WechatBean wechat, String phone, String authCode, int guidance) {
        if (!isViewAttached()) return;

        Map<String, Object> params = new HashMap<>();
        // wechat must not be null, because getUnionid is called before any check; unionid is the
        // only key always present.
        params.put("unionid", wechat.getUnionid());
        // Optional fields are added only when present, and TextUtils.isEmpty treats null and ""
        // alike. For example, phone "", authCode null and guidance 0 send only unionid, while a
        // phone and guidance 2 add phone and guidance.
        if (!TextUtils.isEmpty(phone)) {
            params.put("phone", phone);
        }
        if (!TextUtils.isEmpty(authCode)) {
            params.put("auth_code", authCode);
        }
        // Zero and negative guidance values are left out of the request instead of being sent.
        if (guidance > 0) {
            params.put("guidance", guidance);
        }

        model.wxLogin(params)
                .compose(RxScheduler.<LoginBean>Obs_io_main())
                .as(mView.<LoginBean>bindAutoDispose())
                .subscribe(new HttpObserverNew<LoginBean>() {
                    @Override
                    protected void onStart() {
                        mView.showLoading();
                    }

                    @Override
                    public void onComplete() {
                        mView.hideLoading();
                    }

                    @Override
                    public void onSuccess(LoginBean data, String message, int code) {
                        super.onSuccess(data, message, code);
                        mView.onWxLoginSuccess(data);
                    }

                    @Override
                    public void onFailMessage(int code, String message) {
                        // Tagging the failure WxLogin lets the view separate it from SmsCode and
                        // WxUserInfo errors.
                        mView.onError(code, message, LoginContract.Type.WxLogin);
                    }
                });
    }

    @Override
    public void margeBookshelf(String bookList) {
        if (!isViewAttached()) return;

        Map<String, Object> params = new HashMap<>();
        // The book list travels as one prebuilt string under the key bookList; the caller decides
        // its format.
        params.put("bookList", bookList);

        model.margeBookshelf(params)
                .compose(RxScheduler.<String>Obs_io_main())
                .as(mView.<String>bindAutoDispose())
                .subscribe(new HttpObserverNew<String>() {
                    @Override
                    protected void onStart() {
                        mView.showLoading();
                    }

                    @Override
                    public void onComplete() {
                        mView.hideLoading();
                    }

                    @Override
                    public void onSuccess(String data, String message, int code) {
                        super.onSuccess(data, message, code);
                        // The data string, not the message, is passed to onMargeBookSuccess,
                        // unlike getSmsCode.
                        mView.onMargeBookSuccess(data);
                    }

                    @Override
                    public void onFailMessage(int code, String message) {
                        mView.onError(code, message, LoginContract.Type.MargeBookShelf);
                    }
                });

    }


    @Override
    public void margeReadRecord(String bookList) {
        if (!isViewAttached()) return;

        Map<String, Object> params = new HashMap<>();
        // Uses the same bookList key as margeBookshelf. The two differ only in the model call, the
        // success callback and the MargeReadRecord error tag.
        params.put("bookList", bookList);

        model.margeReadRecord(params)
                .compose(RxScheduler.<String>Obs_io_main())
                .as(mView.<String>bindAutoDispose())
                .subscribe(new HttpObserverNew<String>() {
                    @Override
                    protected void onStart() {
                        mView.showLoading();
                    }

                    @Override
                    public void onComplete() {
                        mView.hideLoading();
                    }

                    @Override
                    public void onSuccess(String data, String message, int code) {
                        super.onSuccess(data, message, code);
                        mView.onMargeReadRecordSuccess(data);
                    }

                    @Override
                    public void onFailMessage(int code, String message) {
                        mView.onError(code, message, LoginContract.Type.MargeReadRecord);
                    }
                });
    }

}
