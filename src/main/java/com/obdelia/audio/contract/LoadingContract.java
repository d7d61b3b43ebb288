/*
 * Declares the loading screen's two requests, an app status check and a promote list, each
 * returned by the Model as an Observable of an HttpResultNew wrapper; both Presenter calls take no
 * arguments.
 */
package com.obdelia.audio.contract;

import com.obdelia.audio.base.BaseView;
import com.obdelia.audio.bean.AppStatusBean;
import com.obdelia.audio.bean.PromoteListBean;
import com.obdelia.audio.retrofit.HttpResultNew;

import io.reactivex.Observable;

import java.util.List;
import java.util.Map;

public interface LoadingContract {

    interface View extends BaseView{

        void onGetCheckSuccess(AppStatusBean appStatusBean);

        void onGetPromoteListSuccess(List<PromoteListBean> promoteLists);

        void onError(int code,String msg,Type type);

    }

    interface Model {

        Observable<HttpResultNew<AppStatusBean>> getCheck(Map<String,Object> params);

        Observable<HttpResultNew<List<PromoteListBean>>> getPromoteList(Map<String,Object> params);

    }

    interface Presenter {

        void getCheck();

        void getPromoteList();

    }

    /**
     * Passed to onError so the View can tell a failed check from a failed promote request.
     */
    enum Type{
        GetCheck,
        GetPromote
    }

}
