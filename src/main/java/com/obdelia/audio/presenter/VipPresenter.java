/*
 * Handles the VIP screen: package list, recommended audio, user info, sign coupon, payment info,
 * order check and code redemption. send skips the request when no view is attached, moves it onto
 * io with callbacks on the main thread, and subscribes a Call. Call shows loading on start, hides
 * it on completion and reports failures through onError. Each request therefore differs only in
 * its parameter map and in which view callback its onSuccess invokes.
 */
package com.obdelia.audio.presenter;

import com.obdelia.audio.base.BasePresenter;
import com.obdelia.audio.bean.AudioBookRecommendBean;
import com.obdelia.audio.bean.PayBean;
import com.obdelia.audio.bean.PayStatusBean;
import com.obdelia.audio.bean.SignCouponBean;
import com.obdelia.audio.bean.UserBean;
import com.obdelia.audio.bean.VipPackageBean;
import com.obdelia.audio.contract.VipContract;
import com.obdelia.audio.model.VipModel;
import com.obdelia.audio.retrofit.HttpObserverNew;
import com.obdelia.audio.retrofit.HttpResultNew;
import com.obdelia.audio.retrofit.RxScheduler;

import io.reactivex.Observable;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class VipPresenter extends BasePresenter<VipContract.View> implements VipContract.Presenter {

    /**
     * Shared by every request; the presenter keeps no other state between calls.
     */
    private VipModel model = new VipModel();

    /**
     * Loading and errors are reported the same way for every request; only onSuccess differs.
     */
    private abstract class Call<T> extends HttpObserverNew<T> {
        @Override
        protected void onStart() {
            mView.showLoading();
        }

        @Override
        public void onComplete() {
            mView.hideLoading();
        }

        @Override
        public void onFailMessage(int code, String msg) {
            mView.onError(code, msg);
        }
    }

    /**
     * The request and the Call must share T, which the compiler checks, so a subclass's onSuccess
     * receives the right bean type.
     */
    private <T> void send(Observable<HttpResultNew<T>> request, Call<T> call) {
        if (!isViewAttached())
            return;
        request.compose(RxScheduler.Obs_io_main())
                .as(mView.bindAutoDispose())
                .subscribe(call);
    }

    @Override
    public void getVipPackages() {
        // The overriding onSuccess methods here skip the base onSuccess; only the view callback
        // runs.
        send(model.getVipPackages(new HashMap<>()), new Call<List<VipPackageBean>>() {
            @Override
            public void onSuccess(List<VipPackageBean> data, String msg, int code) {
                mView.onGetVipPackagesSuccess(data);
            }
        });
    }

    @Override
    public void getRecommendAudio() {
        send(model.getRecommendAudio(new HashMap<>()), new Call<AudioBookRecommendBean>() {
            @Override
            public void onSuccess(AudioBookRecommendBean data, String msg, int code) {
                mView.onGetRecommendAudio(data);
            }
        });
    }

    @Override
    public void getUserInfo() {
        send(model.getUserInfo(new HashMap<>()), new Call<UserBean>() {
            @Override
            public void onSuccess(UserBean data, String msg, int code) {
                mView.onGetUserInfoSuccess(data);
            }
        });
    }

    @Override
    public void getSignCoupon() {
        send(model.getSignCoupon(new HashMap<>()), new Call<SignCouponBean>() {
            @Override
            public void onSuccess(SignCouponBean data, String msg, int code) {
                mView.onGetSignCouponSuccess(data);
            }
        });
    }

    /**
     * productId is sent as package_id, while payType goes both to the server as pay_type and back
     * to the view.
     */
    @Override
    public void getPayInfo(long productId, int payType) {
        Map<String, Object> map = new HashMap<>();
        map.put("package_id", productId);
        // channel is always 1 for this request, whatever the caller passes.
        map.put("channel", 1);
        map.put("pay_type", payType);
        send(model.getPayInfo(map), new Call<PayBean>() {
            @Override
            public void onSuccess(PayBean data, String msg, int code) {
                // payType comes back unchanged so the view can pick how to use the returned
                // PayBean.
                mView.onPayInfoSuccess(data, payType);
            }
        });
    }

    @Override
    public void checkOrder(String oderNumber) {
        Map<String, Object> map = new HashMap<>();
        // The order number is sent as order_sn exactly as received, with no empty or null check.
        map.put("order_sn", oderNumber);
        send(model.checkOrder(map), new Call<PayStatusBean>() {
            @Override
            public void onSuccess(PayStatusBean data, String msg, int code) {
                mView.onCheckOrderSuccess(data);
            }
        });
    }

    @Override
    public void vipCode(String code) {
        Map<String, Object> map = new HashMap<>();
        map.put("code", code);
        // The redeem code goes out under the key code, and the server's data string is handed to
        // the view.
        send(model.codeVip(map), new Call<String>() {
            @Override
            public void onSuccess(String data, String msg, int code) {
                mView.onCodeVipSuccess(data);
            }
        });
    }
}
