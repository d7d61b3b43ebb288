/*
 * Each Presenter call takes only a book id and returns nothing; the Model answers with an
 * Observable of HttpResultNew, and the View hears back through its own success callback or the
 * shared onError.
 */
package com.obdelia.audio.contract;

import com.obdelia.audio.base.BaseView;
import com.obdelia.audio.bean.AudioBookDetailBean;
import com.obdelia.audio.retrofit.HttpResultNew;

import io.reactivex.Observable;

import java.util.Map;

/**
 * 有声书详情：详情与加入书架
 */
public interface AudioDetailContract {

    interface View extends BaseView {

        void onGetAudioBookDetailSuccess(AudioBookDetailBean bean);

        void onAddBookShelfSuccess(String msg);

        void onError(int code, String msg);

    }

    interface Model {

        Observable<HttpResultNew<AudioBookDetailBean>> getAudioBookDetail(Map<String, Object> params);

        /**
         * The shelf call's payload is a String, the same type the View's success callback takes.
         */
        Observable<HttpResultNew<String>> addBookShelf(Map<String, Object> params);

    }

    interface Presenter {

        void getAudioBookDetail(long bookId);

        void addBookShelf(long bookId);

    }

}
