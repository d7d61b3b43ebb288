/*
 * Backs the VIP screen with package list, user info, sign coupon, payment info, order status, code
 * submission and recommended audio. Every method forwards its params map as given to the API
 * service from RetrofitUtilsNew and returns an unsubscribed Observable. The caller decides when to
 * request payment info and when to check the order.
 */
package com.obdelia.audio.model;

import com.obdelia.audio.bean.AudioBookRecommendBean;
import com.obdelia.audio.bean.PayBean;
import com.obdelia.audio.bean.PayStatusBean;
import com.obdelia.audio.bean.SignCouponBean;
import com.obdelia.audio.bean.UserBean;
import com.obdelia.audio.bean.VipPackageBean;
import com.obdelia.audio.contract.VipContract;
import com.obdelia.audio.retrofit.HttpResultNew;
import com.obdelia.audio.retrofit.RetrofitUtilsNew;

import io.reactivex.Observable;

import java.util.List;
import java.util.Map;

public class VipModel implements VipContract.Model {
    @Override
    public Observable<HttpResultNew<List<VipPackageBean>>> getVipPackages(Map<String, Object> params) {
        return RetrofitUtilsNew.getApiService().getVipPackages(params);
    }

    @Override
    public Observable<HttpResultNew<UserBean>> getUserInfo(Map<String, Object> params) {
        return RetrofitUtilsNew.getApiService().getUserInfo(params);
    }

    @Override
    public Observable<HttpResultNew<SignCouponBean>> getSignCoupon(Map<String, Object> params) {
        return RetrofitUtilsNew.getApiService().getSignCoupon(params);
    }

    /**
     * Only returns a PayBean; this class starts no payment and keeps no order state between
     * getPayInfo and checkOrder.
     */
    @Override
    public Observable<HttpResultNew<PayBean>> getPayInfo(Map<String, Object> params) {
        return RetrofitUtilsNew.getApiService().getPayInfo(params);
    }

    @Override
    public Observable<HttpResultNew<PayStatusBean>> checkOrder(Map<String, Object> params) {
        return RetrofitUtilsNew.getApiService().checkOrder(params);
    }

    /**
     * codeVip replies with a plain String, so no bean type is bound to its result here.
     */
    @Override
    public Observable<HttpResultNew<String>> codeVip(Map<String, Object> params) {
        return RetrofitUtilsNew.getApiService().codeVip(params);
    }

    @Override
    public Observable<HttpResultNew<AudioBookRecommendBean>> getRecommendAudio(Map<String, Object> params) {
        return RetrofitUtilsNew.getApiService().getRecommendAudio(params);
    }
}
