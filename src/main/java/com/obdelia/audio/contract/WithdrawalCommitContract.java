/*
 * Declares the contract for submitting a withdrawal, which first needs a message code. The model
 * returns String-wrapped HttpResultNew Observables, and the view gets argument-free success
 * callbacks or an error.
 */
package com.obdelia.audio.contract;

import com.obdelia.audio.base.BaseView;
import com.obdelia.audio.retrofit.HttpResultNew;

import io.reactivex.Observable;

import java.util.Map;

/**
 * Describe: 提现 提交
 */
public interface WithdrawalCommitContract {

    interface View extends BaseView{

        /**
         * Takes no argument, although Model.getMsgCode yields a String payload.
         */
        void onGetMsgCode();

        void onWithdrawalCommitSuccess();

        void onError(int code, String msg);
    }

    /**
     * withdrawalCommit takes selectType, currency and authCode; the model version carries them
     * only in its map.
     */
    interface Presenter {

        /**
         * 验证码
         */
        void getMsgCode();

        /**
         * 提交提现
         */
        void withdrawalCommit(int selectType, int currency, String authCode);


    }

    interface Model {

        /**
         * 验证码
         */
        Observable<HttpResultNew<String>> getMsgCode(Map<String, Object> paramBean);

        /**
         * 提交提现
         */
        Observable<HttpResultNew<String>> withdrawalCommit(Map<String, Object> paramBean);
    }

}
