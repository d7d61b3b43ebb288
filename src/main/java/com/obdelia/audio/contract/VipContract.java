/*
 * Declares the VIP screen contract: packages, recommended audio, user info, sign-in coupons,
 * payment info, order checking and activation codes. Each presenter call has a model method that
 * takes a key–value map and returns an RxJava Observable of an HttpResultNew wrapper. The view has
 * a success callback per call, taking that wrapper's inner type, plus onError with an int code and
 * message.
 */
package com.obdelia.audio.contract;

import com.obdelia.audio.base.BaseView;
import com.obdelia.audio.bean.AudioBookRecommendBean;
import com.obdelia.audio.bean.PayBean;
import com.obdelia.audio.bean.PayStatusBean;
import com.obdelia.audio.bean.SignCouponBean;
import com.obdelia.audio.bean.UserBean;
import com.obdelia.audio.bean.VipPackageBean;
import com.obdelia.audio.retrofit.HttpResultNew;

import io.reactivex.Observable;

import java.util.List;
import java.util.Map;

public interface VipContract {

    interface View extends BaseView{
        
        /**
         * Receives the whole package list at once, the payload type of Model.getVipPackages.
         */
        void onGetVipPackagesSuccess(List<VipPackageBean> listBaens);
        
        void onGetRecommendAudio(AudioBookRecommendBean recommendBeans);
        
        void onGetUserInfoSuccess(UserBean userBean);
        
        void onGetSignCouponSuccess(SignCouponBean signCouponBeans);

        /**
         * Gets an int payType beside the PayBean; it has the same type as the second argument of
         * Presenter.getPayInfo, while Model.getPayInfo returns only the PayBean.
         */
        void onPayInfoSuccess(PayBean payBean, int payType);

        /**
         * Receives the PayStatusBean of Model.checkOrder, which the presenter starts from an order
         * number string.
         */
        void onCheckOrderSuccess(PayStatusBean payStatusBean);

        /**
         * Pairs with Presenter.vipCode and Model.codeVip, whose names differ but which share the
         * String payload this callback receives.
         */
        void onCodeVipSuccess(String data);
        
        void onError(int code, String msg);
    }

    interface Presenter{
        
        /**
         * 获取VIP充值包
         */
        void getVipPackages();
        
        /**
         * 获取首页推荐数据
         */
        void getRecommendAudio();
        
        /**
         * 获取用户信息
         */
        void getUserInfo();

        /**
         * 获取签到券
         */
        void getSignCoupon();

        /**
         * 获取支付信息
         */
        void getPayInfo(long productId, int payType);

        /**
         * 检查订单
         */
        void checkOrder(String oderNumber);

        /**
         * 激活码
         */
        void vipCode(String code);
    }

    /**
     * Every method here takes its request values only through the map, so productId, payType,
     * order number and code must be placed in it.
     */
    interface Model{
        
        /**
         * 获取VIP充值包
         */
        Observable<HttpResultNew<List<VipPackageBean>>> getVipPackages(Map<String, Object> map);

        /**
         * 获取首页推荐数据
         */
        Observable<HttpResultNew<AudioBookRecommendBean>> getRecommendAudio(Map<String, Object> map);
        
        /**
         * 获取用户信息
         */
        Observable<HttpResultNew<UserBean>> getUserInfo(Map<String, Object> map);

        /**
         * 获取签到券
         */
        Observable<HttpResultNew<SignCouponBean>> getSignCoupon(Map<String, Object> map);

        /**
         * 获取支付信息
         */
        Observable<HttpResultNew<PayBean>> getPayInfo(Map<String, Object> map);
        /**
         * 检查订单
         */
        Observable<HttpResultNew<PayStatusBean>> checkOrder(Map<String, Object> map);

        /**
         * 激活码
         */
        Observable<HttpResultNew<String>> codeVip(Map<String, Object> map);
        
    }

}
