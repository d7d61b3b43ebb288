/*
 * The Presenter takes a book id, the Model turns a parameter map into an Observable holding a list
 * of AudioBookDetailBean, and the View receives that list or an error code and message.
 */
package com.obdelia.audio.contract;

import com.obdelia.audio.base.BaseView;
import com.obdelia.audio.bean.AudioBookDetailBean;
import com.obdelia.audio.retrofit.HttpResultNew;

import io.reactivex.Observable;

import java.util.List;
import java.util.Map;

/**
 * 有声书找相似
 */
public interface AudioRecommendContract {

    interface View extends BaseView {

        void onGetLikeAudioBookSuccess(List<AudioBookDetailBean> data);

        void onError(int code, String msg);

    }

    interface Model {

        Observable<HttpResultNew<List<AudioBookDetailBean>>> getLikeAudioBook(Map<String, Object> params);

    }

    interface Presenter {

        void getLikeAudioBook(long bookId);

    }

}
