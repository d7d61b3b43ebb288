/*
 * Drives the rewards screen: user info, the task list, sign-in days, the sign-in list and rules,
 * task completion and the sign-in action are each fetched through one model and delivered to a
 * matching view callback. Every method has the same shape. It returns early if no view is
 * attached, builds a parameter map and applies the RxScheduler transformer. It then converts the
 * stream with the view's bindAutoDispose converter and subscribes an HttpObserverNew that shows
 * loading on start, hides it on completion and forwards failures to onError. The calls are
 * independent of each other and need no particular order.
 */
package com.obdelia.audio.presenter;

import com.obdelia.audio.base.BasePresenter;
import com.obdelia.audio.bean.CompleteTaskBean;
import com.obdelia.audio.bean.DoSignBean;
import com.obdelia.audio.bean.RuleBean;
import com.obdelia.audio.bean.SignDayBean;
import com.obdelia.audio.bean.SignInDaysBean;
import com.obdelia.audio.bean.TaskBean;
import com.obdelia.audio.bean.UserBean;
import com.obdelia.audio.contract.BenefitsContract;
import com.obdelia.audio.model.BenefitsModel;
import com.obdelia.audio.retrofit.HttpObserverNew;
import com.obdelia.audio.retrofit.RxScheduler;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class BenefitsPresenter extends BasePresenter<BenefitsContract.View> implements BenefitsContract.Presenter {

    /**
     * Final, so one model instance serves all seven requests for the presenter's lifetime.
     */
    private final BenefitsModel mModel = new BenefitsModel();

    @Override
    public void getUserInfo() {
        // Checked first because every later step dereferences mView; with no view attached, the
        // request is never sent.
        if (!isViewAttached()) return;
        // Empty map: the user info request carries no parameters of its own.
        HashMap<String, Object> map = new HashMap<>();
        // The as step converts the stream with the converter the view supplies, so the view
        // decides when the subscription ends.
        mModel.getUserInfo(map).compose(RxScheduler.Obs_io_main())
                .as(mView.bindAutoDispose())
                .subscribe(new HttpObserverNew<UserBean>() {
                    @Override
                    protected void onStart() {
                        mView.showLoading();
                    }

                    @Override
                    public void onComplete() {
                        mView.hideLoading();
                    }

                    @Override
                    public void onSuccess(UserBean data, String msg, int code) {
                        // The base observer's onSuccess runs before the view is updated, so its
                        // handling happens first.
                        super.onSuccess(data, msg, code);
                        mView.onGetUserInfo(data);
                    }

                    // Server errors are forwarded with their code and message unchanged; the view
                    // decides how to present them.
                    @Override
                    public void onFailMessage(int code, String msg) {
                        mView.onError(code, msg);
                    }
                });
    }

    @Override
    public void getTaskList() {
        if (!isViewAttached()) return;
        HashMap<String, Object> map = new HashMap<>();
        mModel.getTaskList(map).compose(RxScheduler.Obs_io_main())
                .as(mView.bindAutoDispose())
                .subscribe(new HttpObserverNew<List<TaskBean>>() {
                    // Each request toggles the same view loading indicator, so with several calls
                    // in flight the view receives their showLoading and hideLoading calls
                    // interleaved.
                    @Override
                    protected void onStart() {
                        mView.showLoading();
                    }

                    @Override
                    public void onComplete() {
                        mView.hideLoading();
                    }

                    @Override
                    public void onSuccess(List<TaskBean> data, String msg, int code) {
                        super.onSuccess(data, msg, code);
                        // The list is passed to the view as received.
                        mView.onGetTaskList(data);
                    }

                    @Override
                    public void onFailMessage(int code, String msg) {
                        mView.onError(code, msg);
                    }
                });
    }

    @Override
    public void getSignInDays() {
        if (!isViewAttached()) return;
        HashMap<String, Object> map = new HashMap<>();
        mModel.getSignInDays(map).compose(RxScheduler.Obs_io_main())
                .as(mView.bindAutoDispose())
                .subscribe(new HttpObserverNew<SignInDaysBean>() {
                    @Override
                    protected void onStart() {
                        mView.showLoading();
                    }

                    @Override
                    public void onComplete() {
                        mView.hideLoading();
                    }

                    @Override
                    public void onSuccess(SignInDaysBean data, String msg, int code) {
                        super.onSuccess(data, msg, code);
                        mView.onGetSignInDays(data);
                    }

                    @Override
                    public void onFailMessage(int code, String msg) {
                        mView.onError(code, msg);
                    }
                });
    }

    /**
     * Marks one task complete on the server. Only the task id is sent; gold is captured by the
     * callback and handed back to the view on success. The view therefore gets the value the
     * caller passed in, not anything read from the response.
     */
    @Override
    public void taskComplete(int id, String gold) {
        if (!isViewAttached()) return;
        Map<String, Object> map = new HashMap<>();
        // The key task_id carries the caller's id; for example, id 3 sends task_id=3.
        map.put("task_id", id);
        mModel.taskComplete(map).compose(RxScheduler.Obs_io_main())
                .as(mView.bindAutoDispose())
                .subscribe(new HttpObserverNew<CompleteTaskBean>() {
                    @Override
                    protected void onStart() {
                        mView.showLoading();
                    }

                    @Override
                    public void onComplete() {
                        mView.hideLoading();
                    }

                    @Override
                    public void onSuccess(CompleteTaskBean data, String msg, int code) {
                        super.onSuccess(data, msg, code);
                        // The CompleteTaskBean response is not read; only the captured gold string
                        // reaches the view.
                        mView.onTaskComplete(gold);
                    }

                    @Override
                    public void onFailMessage(int code, String msg) {
                        mView.onError(code, msg);
                    }
                });
    }

    @Override
    public void getSignList() {
        if (!isViewAttached()) return;
        // No parameters for the sign list either; the map is passed empty.
        HashMap<String, Object> map = new HashMap<>();
        mModel.getSignList(map).compose(RxScheduler.Obs_io_main())
                .as(mView.bindAutoDispose())
                .subscribe(new HttpObserverNew<SignDayBean>() {
                    @Override
                    protected void onStart() {
                        mView.showLoading();
                    }

                    @Override
                    public void onComplete() {
                        mView.hideLoading();
                    }

                    @Override
                    public void onSuccess(SignDayBean data, String msg, int code) {
                        super.onSuccess(data, msg, code);
                        mView.onGetSignList(data);
                    }

                    @Override
                    public void onFailMessage(int code, String msg) {
                        mView.onError(code, msg);
                    }
                });
    }

    @Override
    public void getSignRule() {
        if (!isViewAttached()) return;
        HashMap<String, Object> map = new HashMap<>();
        mModel.getSignRule(map).compose(RxScheduler.Obs_io_main())
                .as(mView.bindAutoDispose())
                .subscribe(new HttpObserverNew<RuleBean>() {
                    @Override
                    protected void onStart() {
                        mView.showLoading();
                    }

                    @Override
                    public void onComplete() {
                        mView.hideLoading();
                    }

                    @Override
                    public void onSuccess(RuleBean data, String msg, int code) {
                        super.onSuccess(data, msg, code);
                        mView.onGetSignRule(data);
                    }

                    @Override
                    public void onFailMessage(int code, String msg) {
                        mView.onError(code, msg);
                    }
                });
    }

    /**
     * Performs the sign-in. isBreak is forwarded as is_break exactly as given, and this presenter
     * neither checks nor interprets its value. The server's DoSignBean is passed straight to
     * onDoSignIn.
     */
    @Override
    public void doSignIn(int isBreak) {
        if (!isViewAttached()) return;
        Map<String, Object> map = new HashMap<>();
        map.put("is_break", isBreak);
        mModel.doSignIn(map).compose(RxScheduler.Obs_io_main())
                .as(mView.bindAutoDispose())
                .subscribe(new HttpObserverNew<DoSignBean>() {
                    @Override
                    protected void onStart() {
                        mView.showLoading();
                    }

                    @Override
                    public void onComplete() {
                        mView.hideLoading();
                    }

                    @Override
                    public void onSuccess(DoSignBean data, String msg, int code) {
                        super.onSuccess(data, msg, code);
                        mView.onDoSignIn(data);
                    }

                    @Override
                    public void onFailMessage(int code, String msg) {
                        mView.onError(code, msg);
                    }
                });
    }

}
