/*
 * Both Model calls take a parameter map and return an Observable of HttpResultNew, and the
 * purchase's payload is a plain String rather than a bean.
 */
package com.obdelia.audio.contract;

import com.obdelia.audio.base.BaseView;
import com.obdelia.audio.bean.AudioChapterBean;
import com.obdelia.audio.retrofit.HttpResultNew;

import io.reactivex.Observable;

import java.util.List;
import java.util.Map;

/**
 * 有声书目录：章节列表与购买章节
 */
public interface AudioChapterContract {

    interface View extends BaseView {

        void onGetAudioBookChapterSuccess(List<AudioChapterBean> chapters);

        void onBuySuccess(int index);

        /**
         * One error callback serves both requests, so Type names the request that failed and index
         * is passed along with it.
         */
        void onError(int code, String msg, int index, Type type);

    }

    interface Model {

        Observable<HttpResultNew<List<AudioChapterBean>>> getAudioBookChapter(Map<String, Object> params);

        Observable<HttpResultNew<String>> buyChapter(Map<String, Object> params);

    }

    interface Presenter {

        void getAudioBookChapter(long bookId);

        void buyChapter(long listenId, long chapterId, int index);

    }

    enum Type {
        GET_LIST,
        BUY_CHAPTER
    }

}
