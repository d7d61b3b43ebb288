/*
 * Links a WeChat account to the user in three calls. One asks the server to send an auth code, one
 * exchanges a WeChat code for the user's WeChat profile, and one submits the real name, union id
 * and auth code. Each goes through the model with the same attach check, loading indicator and
 * error forwarding, and each result is handed to its own view callback. The presenter keeps no
 * state between calls, so the view must carry the union id and auth code from earlier steps into
 * loginUserWechat.
 */
package com.obdelia.audio.presenter;

import com.obdelia.audio.base.BasePresenter;
import com.obdelia.audio.bean.WechatBean;
import com.obdelia.audio.contract.BindWechatAccountContract;
import com.obdelia.audio.model.BindWechatAccountModel;
import com.obdelia.audio.retrofit.HttpObserverNew;
import com.obdelia.audio.retrofit.RxScheduler;

import java.util.HashMap;
import java.util.Map;

public class BindWechatAccountPresenter extends BasePresenter<BindWechatAccountContract.View>
    implements BindWechatAccountContract.Presenter {

    private BindWechatAccountModel model = new BindWechatAccountModel();

    @Override
    public void sendAuthCode() {
        if (!isViewAttached()) return;
        HashMap<String, Object> map = new HashMap<>();
        // The auth code request carries no parameters from this presenter.
        model.sendAuthCode(map).compose(RxScheduler.Obs_io_main())
                .as(mView.bindAutoDispose())
                .subscribe(new HttpObserverNew<String>(){
                    @Override
                    protected void onStart() {
                        mView.showLoading();
                    }

                    @Override
                    public void onComplete() {
                        mView.hideLoading();
                    }

                    @Override
                    public void onSuccess(String data, String msg, int code) {
                        super.onSuccess(data, msg, code);
                        // The String payload of the response is handed to the view as is.
                        mView.onSendAuthCodeSuccess(data);
                    }

                    @Override
                    public void onFailMessage(int code, String msg) {
                        mView.onError(code, msg);
                    }
                });
    }

    @Override
    public void loginUserWechat(String real_name, String unionId, String auth_code) {
        if (!isViewAttached()) return;
        Map<String, Object> map = new HashMap<>();
        map.put("real_name", real_name);
        // The Java parameter unionId is sent under the lowercase key unionid; the key, not the
        // parameter name, is what the server receives.
        map.put("unionid", unionId);
        map.put("auth_code", auth_code);
        model.loginUserWechat(map).compose(RxScheduler.Obs_io_main())
                .as(mView.bindAutoDispose())
                .subscribe(new HttpObserverNew<String>(){
                    @Override
                    protected void onStart() {
                        mView.showLoading();
                    }

                    @Override
                    public void onComplete() {
                        mView.hideLoading();
                    }

                    @Override
                    public void onSuccess(String data, String msg, int code) {
                        super.onSuccess(data, msg, code);
                        mView.onLoginUserWechatSuccess(data);
                    }

                    @Override
                    public void onFailMessage(int code, String msg) {
                        mView.onError(code, msg);
                    }
                });
    }

    /**
     * Here code is the WeChat code, sent to the server under the key code.
     */
    @Override
    public void getWxUserInfo(String code) {
        if (!isViewAttached()) return;
        Map<String, Object> map = new HashMap<>();
        map.put("code", code);
        model.getWxUserInfo(map).compose(RxScheduler.Obs_io_main())
                .as(mView.bindAutoDispose())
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
                    public void onSuccess(WechatBean data, String msg, int code) {
                        super.onSuccess(data, msg, code);
                        mView.onWxUserInfoSuccess(data);
                    }

                    @Override
                    public void onFailMessage(int code, String msg) {
                        mView.onError(code, msg);
                    }
                });
    }
}
