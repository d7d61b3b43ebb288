/*
 * Groups the gold screen's View, Model and Presenter as public nested interfaces of a class. The
 * Model handles an exchange, the user wallet and a gold list, each as an Observable of an
 * HttpResultNew wrapper.
 */
package com.obdelia.audio.contract;

import com.obdelia.audio.base.BaseView;
import com.obdelia.audio.bean.GoldListBean;
import com.obdelia.audio.bean.UserWalletBean;
import com.obdelia.audio.retrofit.HttpResultNew;

import io.reactivex.Observable;

import java.util.Map;

public class MyGoldContract {

    public interface View extends BaseView{

        void OnGetUserWallet(UserWalletBean walletBean);

        void OnGetGoldList(GoldListBean goldListBean);

        /**
         * Carries no data, matching the HttpResultNew<Object> the Model's exchange returns.
         */
        void onExchangeSuccess();

        void onError(int code, String msg);

    }

    public interface Model{
        Observable<HttpResultNew<Object>> exchange(Map<String,Object> params);

        Observable<HttpResultNew<UserWalletBean>> getUserWallet(Map<String,Object> params);

        Observable<HttpResultNew<GoldListBean>> getGoldList(Map<String,Object> params);
    }

    public interface Presenter{

        void getUserWallet();

        /**
         * page, currency and income are all plain ints with no range given here.
         */
        void getGoldList(int page,int currency,int income);

        void exchange();

    }

}
