/*
 * Declares the sign in screen's roles: four Model calls cover signing in, completing a task, the
 * sign in gold list and the signed days, each returning an Observable of an HttpResultNew wrapper.
 * There is one View callback per call plus onError.
 */
package com.obdelia.audio.contract;

import com.obdelia.audio.base.BaseView;
import com.obdelia.audio.bean.CompleteTaskBean;
import com.obdelia.audio.bean.SignInBean;
import com.obdelia.audio.bean.SignInDaysBean;
import com.obdelia.audio.bean.SignInDaysGoldBean;
import com.obdelia.audio.retrofit.HttpResultNew;

import io.reactivex.Observable;

import java.util.List;
import java.util.Map;

public interface SignInContract {

    interface View extends BaseView{

        void onDoSignIn(SignInBean signInBean);

        /**
         * Takes no data, even though the Model's taskComplete yields a CompleteTaskBean.
         */
        void onTaskComplete();

        void onSignInGoldList(List<SignInDaysGoldBean> daysGoldBeans);

        void onGetSignInDaysSuccess(SignInDaysBean daysBean);

        void onError(int code,String msg);

    }

    interface Model {

        Observable<HttpResultNew<SignInBean>> doSignIn(Map<String,Object> params);

        Observable<HttpResultNew<CompleteTaskBean>> taskComplete(Map<String,Object> params);

        Observable<HttpResultNew<List<SignInDaysGoldBean>>> signInGoldList(Map<String,Object> params);

        Observable<HttpResultNew<SignInDaysBean>> getSignInDays(Map<String,Object> params);

    }

    interface Presenter {

        /**
         * doSignIn and taskComplete both take an int day, with no range stated here.
         */
        void doSignIn(int day);

        void taskComplete(int day);

        void signInGoldList();

        void getSignInDays();

    }

}
