/*
 * Declares feedback sending: the Presenter takes a description string, the Model yields an
 * Observable of HttpResultNew<String>, and the View gets a message or an error.
 */
package com.obdelia.audio.contract;

import com.obdelia.audio.base.BaseView;
import com.obdelia.audio.retrofit.HttpResultNew;

import io.reactivex.Observable;

import java.util.Map;

public interface FeedBackContract {

    interface View extends BaseView {

        void onFeedBackSuccess(String msg);

        void onError(int code,String msg);

    }

    interface Model {

        Observable<HttpResultNew<String>> feedBack(Map<String,Object> params);

    }

    interface Presenter {

        void feedBack(String desc);

    }
}
