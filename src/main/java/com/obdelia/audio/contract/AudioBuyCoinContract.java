/*
 * Contract for buying audio coins. The Presenter fetches packages, payment info, order status, the
 * user's wallet and the rules, each through a void method, and every answer comes back through a
 * matching View callback or through onError. The Model has one map-taking method for each
 * Presenter call, and each returns an Observable of HttpResultNew.
 */
package com.obdelia.audio.contract;

import com.obdelia.audio.base.BaseView;
import com.obdelia.audio.bean.PayBean;
import com.obdelia.audio.bean.PayStatusBean;
import com.obdelia.audio.bean.RuleBean;
import com.obdelia.audio.bean.UserWalletBean;
import com.obdelia.audio.bean.VipPackageBean;
import com.obdelia.audio.retrofit.HttpResultNew;

import io.reactivex.Observable;

import java.util.List;
import java.util.Map;

public interface AudioBuyCoinContract {

    interface View extends BaseView {

        void onGetPackagesSuccess(List<VipPackageBean> packageList);

        /**
         * payType comes back with the PayBean, so the view can tell which payment type the info
         * belongs to without storing it itself.
         */
        void onPayInfoSuccess(PayBean payBean, int payType);

        void onCheckOrderSuccess(PayStatusBean payStatusBean);

        void onGetUserWalletSuccess(UserWalletBean userWallet);

        void onGetRuleBeanSuccess(RuleBean ruleBean);

        void onError(int errCode, String errMessage);
    }

    interface Presenter {

        void getPackages();

        void getPayInfo(long id, int payType);

        /**
         * Takes the order number as a String, unlike getPayInfo, which takes a numeric id.
         */
        void checkOrder(String orderSn);

        void getUserWallet();

        void getRules();
    }

    interface Model {

        Observable<HttpResultNew<List<VipPackageBean>>> getPackages(Map<String, Object> params);

        Observable<HttpResultNew<PayBean>> getPayInfo(Map<String, Object> params);

        Observable<HttpResultNew<PayStatusBean>> checkOrder(Map<String, Object> params);

        Observable<HttpResultNew<UserWalletBean>> getUserWallet(Map<String, Object> params);

        Observable<HttpResultNew<RuleBean>> getRules(Map<String, Object> params);
    }
}
