/*
 * Contract for a paged audio-book list: the Presenter takes a page number and returns nothing, the
 * Model turns a parameter map into an Observable, and the View gets the bean or an error code and
 * message.
 */
package com.obdelia.audio.contract;

import com.obdelia.audio.base.BaseView;
import com.obdelia.audio.bean.AudioBookListBean;
import com.obdelia.audio.retrofit.HttpResultNew;

import io.reactivex.Observable;

import java.util.Map;

/**
 * 有声书列表（分页）
 */
public interface AudioBookListContract {

    interface View extends BaseView {

        void onGetAudioBookSuccess(AudioBookListBean bean);

        void onError(int code, String msg);

    }

    interface Model {

        Observable<HttpResultNew<AudioBookListBean>> getAudioBooks(Map<String, Object> params);

    }

    interface Presenter {

        void getAudioBooks(int page);

    }

}
