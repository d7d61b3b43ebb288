/*
 * Contract for the benefits page: user info, the task list, sign-in days, the sign-in list and its
 * rule, completing a task and signing in. Every Presenter method returns nothing, and each one has
 * a single Model method that takes a parameter map. Results come back through the View's seven
 * success callbacks or through onError.
 */
package com.obdelia.audio.contract;

import com.obdelia.audio.base.BaseView;
import com.obdelia.audio.bean.CompleteTaskBean;
import com.obdelia.audio.bean.DoSignBean;
import com.obdelia.audio.bean.RuleBean;
import com.obdelia.audio.bean.SignDayBean;
import com.obdelia.audio.bean.SignInDaysBean;
import com.obdelia.audio.bean.TaskBean;
import com.obdelia.audio.bean.UserBean;
import com.obdelia.audio.retrofit.HttpResultNew;

import io.reactivex.Observable;

import java.util.List;
import java.util.Map;

/**
 * 福利：签到、任务
 */
public interface BenefitsContract {

    interface View extends BaseView {
        void onGetUserInfo(UserBean userBean);

        void onGetTaskList(List<TaskBean> taskList);

        void onGetSignInDays(SignInDaysBean daysBean);

        void onTaskComplete(String gold);

        void onGetSignList(SignDayBean signDayBean);

        void onGetSignRule(RuleBean ruleBean);

        void onDoSignIn(DoSignBean doSignBean);

        void onError(int code, String msg);
    }

    interface Presenter {
        void getUserInfo();

        void getTaskList();

        void getSignInDays();

        /**
         * Takes the gold as a String next to the task id; onTaskComplete also receives a String
         * gold, while the Model's taskComplete yields a CompleteTaskBean.
         */
        void taskComplete(int id, String gold);

        void getSignList();

        void getSignRule();

        void doSignIn(int isBreak);
    }

    interface Model {
        Observable<HttpResultNew<UserBean>> getUserInfo(Map<String, Object> params);

        Observable<HttpResultNew<List<TaskBean>>> getTaskList(Map<String, Object> params);

        Observable<HttpResultNew<SignInDaysBean>> getSignInDays(Map<String, Object> params);

        Observable<HttpResultNew<CompleteTaskBean>> taskComplete(Map<String, Object> params);

        Observable<HttpResultNew<SignDayBean>> getSignList(Map<String, Object> params);

        Observable<HttpResultNew<RuleBean>> getSignRule(Map<String, Object> params);

        Observable<HttpResultNew<DoSignBean>> doSignIn(Map<String, Object> params);
    }
}
