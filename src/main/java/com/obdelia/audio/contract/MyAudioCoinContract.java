/*
 * Declares the audio coin screen's roles: the Model returns the user wallet, used coin data and a
 * chapter purchase log, each as an Observable of an HttpResultNew wrapper. The View gets one
 * callback per result plus onError.
 */
package com.obdelia.audio.contract;

import com.obdelia.audio.base.BaseView;
import com.obdelia.audio.bean.AudioChapterBuyLogBean;
import com.obdelia.audio.bean.UsedCoinBean;
import com.obdelia.audio.bean.UserWalletBean;
import com.obdelia.audio.retrofit.HttpResultNew;

import io.reactivex.Observable;

import java.util.Map;

public interface MyAudioCoinContract {

    interface View extends BaseView{

        void onGetUserWalletSuccess(UserWalletBean walletBean);

        void onGetUsedCoinSuccess(UsedCoinBean coinBean);

        void onGetBuyChapterLogSuccess(AudioChapterBuyLogBean buyLogBean);

        void onError(int code,String msg);

    }

    interface Model {

        Observable<HttpResultNew<UserWalletBean>> getUserWallet(Map<String,Object> params);

        Observable<HttpResultNew<UsedCoinBean>> getUsedCoin(Map<String,Object> params);

        Observable<HttpResultNew<AudioChapterBuyLogBean>> getBuyChapterLog(Map<String,Object> params);

    }

    interface Presenter {

        void getUserWallet();

        void getUsedCoin();

        /**
         * Only the purchase log is paged; the wallet and used coin calls take no arguments.
         */
        void getBuyChapterLog(int page);

    }

}
