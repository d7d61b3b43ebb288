/*
 * Runs two requests for a loading screen. The first is a check that sends the app channel and
 * version name and returns an AppStatusBean; the second asks for a promote list with no
 * parameters. Both follow the same subscribe pipeline: attach check, model observable, scheduler
 * transformer, bindAutoDispose converter, and an observer that toggles loading. Both report
 * failures through onError with a LoadingContract.Type value, so the view can tell which request
 * failed.
 */
package com.obdelia.audio.presenter;

import com.obdelia.audio.application.TCApplication;
import com.obdelia.audio.base.BasePresenter;
import com.obdelia.audio.bean.AppStatusBean;
import com.obdelia.audio.bean.PromoteListBean;
import com.obdelia.audio.contract.LoadingContract;
import com.obdelia.audio.model.LoadingModel;
import com.obdelia.audio.retrofit.HttpObserverNew;
import com.obdelia.audio.retrofit.RxScheduler;
import com.obdelia.audio.utils.PackageUtils;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class LoadingPresenter extends BasePresenter<LoadingContract.View> implements LoadingContract.Presenter {

    /**
     * One model instance, created with the presenter, serves both requests.
     */
    private LoadingModel model = new LoadingModel();

    @Override
    public void getCheck() {

        if (!isViewAttached()) return;

        // Channel and version are read from the application instance each time the check runs, so
        // the request reports whatever the running install returns.
        String channel = TCApplication.getInstance().getChannel();
        String version = PackageUtils.getVersionName(TCApplication.getInstance());

        Map<String, Object> params = new HashMap<>();

        // The channel value is sent under the key platform, not channel; the request carries only
        // platform and version.
        params.put("platform", channel);
        params.put("version", version);

        model.getCheck(params)
                .compose(RxScheduler.<AppStatusBean>Obs_io_main())
                .as(mView.<AppStatusBean>bindAutoDispose())
                .subscribe(new HttpObserverNew<AppStatusBean>() {
                    @Override
                    protected void onStart() {
                        mView.showLoading();
                    }

                    @Override
                    public void onComplete() {
                        mView.hideLoading();
                    }

                    @Override
                    public void onSuccess(AppStatusBean data, String message, int code) {
                        super.onSuccess(data, message, code);
                        mView.onGetCheckSuccess(data);
                    }

                    @Override
                    public void onFailMessage(int code, String message) {
                        // Tagging the failure GetCheck lets a single onError handler in the view
                        // separate it from a GetPromote failure.
                        mView.onError(code, message, LoadingContract.Type.GetCheck);
                    }
                });
    }

    @Override
    public void getPromoteList() {
        if (!isViewAttached()) return;

        HashMap<String, Object> params = new HashMap<>();

        // Sends an empty map; the resulting list is handed unchanged to onGetPromoteListSuccess.
        model.getPromoteList(params)
                .compose(RxScheduler.<List<PromoteListBean>>Obs_io_main())
                .as(mView.<List<PromoteListBean>>bindAutoDispose())
                .subscribe(new HttpObserverNew<List<PromoteListBean>>() {
                    @Override
                    protected void onStart() {
                        mView.showLoading();
                    }

                    @Override
                    public void onComplete() {
                        mView.hideLoading();
                    }

                    @Override
                    public void onSuccess(List<PromoteListBean> data, String message, int code) {
                        super.onSuccess(data, message, code);
                        mView.onGetPromoteListSuccess(data);
                    }

                    @Override
                    public void onFailMessage(int code, String message) {
                        mView.onError(code, message, LoadingContract.Type.GetPromote);
                    }
                });
    }

}
