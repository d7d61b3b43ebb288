/*
 * Declares the withdrawal screen contract as public interfaces nested in a class rather than an
 * interface. It covers user info, a paged money list filtered by currency and income, and the
 * withdrawal state for one currency. Model methods take a key–value map and return RxJava
 * Observables of HttpResultNew, and the view receives the inner payloads or an error.
 */
package com.obdelia.audio.contract;

import com.obdelia.audio.base.BaseView;
import com.obdelia.audio.bean.GoldListBean;
import com.obdelia.audio.bean.UserBean;
import com.obdelia.audio.retrofit.HttpResultNew;

import io.reactivex.Observable;

import java.util.List;
import java.util.Map;

/**
 * Describe: 提现
 */
public class WithdrawalContract {
    public interface View extends BaseView{

        void OngetUserInfoSuccess(UserBean userBean);

        void OngetMoneyList(GoldListBean goldListBeans);

        /**
         * Receives a List of Integer, the payload type of Model.getWithdrawal, under the parameter
         * name bookIds.
         */
        void OngetWithdrawalSuccess(List<Integer> bookIds);

        void onError(int code, String msg);
    }

    public interface Presenter {
        /**
         * 获取用户信息
         */
        void getUserInfo();

        /**
         * 获取提现列表
         */
        void getMoneyList(int page, int currency, int income);

        /**
         * 获取是否提现 是否提现成功
         */
        void getWithdrawal(int currency);


    }

    public interface Model{
        /**
         * 获取用户信息
         */
        Observable<HttpResultNew<UserBean>> getUserInfo(Map<String, Object> paramBean);

        /**
         * 获取提现列表
         */
        Observable<HttpResultNew<GoldListBean>> getMoneyList(Map<String, Object> paramBean);

        /**
         * 是否提现成功 获取是否提现
         */
        Observable<HttpResultNew<List<Integer>>> getWithdrawal(Map<String, Object> paramBean);


    }
}
