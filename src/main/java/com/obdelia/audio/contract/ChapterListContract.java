/*
 * Declares the chapter list screen's roles: the Model returns Observables of HttpResultNew-wrapped
 * chapter lists for books and for cartoons, and the View has a success callback for each but
 * shares one onError.
 */
package com.obdelia.audio.contract;

import com.obdelia.audio.base.BaseView;
import com.obdelia.audio.bean.ChaptersBean;
import com.obdelia.audio.retrofit.HttpResultNew;

import io.reactivex.Observable;

import java.util.List;
import java.util.Map;

public interface ChapterListContract {


    interface View extends BaseView {

        void onGetBookChapterListSuccess(List<ChaptersBean> chaptersBeans);

        void onGetCartonChapterListSuccess(List<ChaptersBean> chaptersBeans);

        void onError(int code, String msg);

    }

    interface Model {

        Observable<HttpResultNew<List<ChaptersBean>>> getBookChapterList(Map<String,Object> params);

        Observable<HttpResultNew<List<ChaptersBean>>> getCartoonChapterList(Map<String,Object> params);

    }

    interface Presenter {

        /**
         * Both Presenter calls take a long id, and both results arrive as List<ChaptersBean>.
         */
        void getBookChapterList(long bookId);

        void getCartoonChapterList(long cartoonId);

    }

}
