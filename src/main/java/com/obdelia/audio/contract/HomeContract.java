/*
 * Declares the home screen's roles: the Model fetches the newest app version, today's sign state
 * and a setHeart result, each as an Observable of an HttpResultNew wrapper. The View has one
 * callback per result plus a shared onError.
 */
package com.obdelia.audio.contract;

import com.obdelia.audio.base.BaseView;
import com.obdelia.audio.bean.AppVersionBean;
import com.obdelia.audio.bean.TodaySignBean;
import com.obdelia.audio.retrofit.HttpResultNew;

import io.reactivex.Observable;

import java.util.Map;

public interface HomeContract {

    interface View extends BaseView {

        void onGetTodayIsSignSuccess(TodaySignBean signBean);

        /**
         * The Model's setHeart result is HttpResultNew<Object>, and this callback takes no data.
         */
        void onSetHeartSuccess();

        void onGetNewVersionSuccess(AppVersionBean appVersionBean);

        void onError(int code,String msg);

    }

    interface Model {

        Observable<HttpResultNew<AppVersionBean>> getAppNewVersion(Map<String, Object> params);

        Observable<HttpResultNew<TodaySignBean>> getTodayIsSign(Map<String, Object> params);

        Observable<HttpResultNew<Object>> setHeart(Map<String, Object> params);

    }

    interface Presenter {

        void getAppNewVersion(String channel_type);

        void getTodayIsSign();

        void setHeart();

    }
}
