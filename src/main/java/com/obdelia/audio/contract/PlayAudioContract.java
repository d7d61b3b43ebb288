/*
 * Declares the audio player's roles. Six Model calls fetch book detail, chapters and liked books,
 * record progress, add to the shelf and buy a chapter, each returning an Observable of an
 * HttpResultNew wrapper. The Presenter offers two purchase calls, buyChapter and
 * buyCurrentChapter, against the single Model buyChapter.
 */
package com.obdelia.audio.contract;

import com.obdelia.audio.base.BaseView;
import com.obdelia.audio.bean.AudioBookDetailBean;
import com.obdelia.audio.bean.AudioChapterBean;
import com.obdelia.audio.bean.AudioYouLikeBean;
import com.obdelia.audio.retrofit.HttpResultNew;

import io.reactivex.Observable;

import java.util.List;
import java.util.Map;

public interface PlayAudioContract {

    interface View extends BaseView {

        void onGetAudioBookDetailSuccess(AudioBookDetailBean bookDetailBean);

        void onGetAudioBookChapterSuccess(List<AudioChapterBean> chapters);

        void onGetYouLikeAudioBookSuccess(AudioYouLikeBean youLikeBean);

        void onSetBookRecordSuccess(String msg);

        void onAddBookShelfSuccess(String msg);

        /**
         * Purchase outcomes report an int type, and buy failures also carry the autoBuy flag, the
         * same flag Presenter.buyChapter accepts.
         */
        void onBuySuccess(int type);

        void onBuyError(int code, String msg,int type,boolean autoBuy);

        /**
         * Other failures carry an int type whose values are not defined here.
         */
        void onError(int code, String msg,int type);

    }

    interface Model {

        Observable<HttpResultNew<AudioBookDetailBean>> getAudioBookDetail(Map<String,Object> params);

        Observable<HttpResultNew<List<AudioChapterBean>>> getAudioBookChapter(Map<String,Object> params);

        Observable<HttpResultNew<AudioYouLikeBean>> getYouLikeAudioBook(Map<String,Object> params);

        Observable<HttpResultNew<String>> setBookRecord(Map<String,Object> params);

        Observable<HttpResultNew<String>> addBookShelf(Map<String,Object> params);

        Observable<HttpResultNew<String>> buyChapter(Map<String,Object> params);

    }

    interface Presenter {

        void getAudioBookDetail(long bookId);

        void getAudioBookChapter(long bookId);

        void getYouLikeAudioBook(long bookId,int page);

        void setBookRecord(long bookId,long chapterId);

        void addBookShelf(long bookId);

        void buyChapter(long bookId,long chapterId,int page,boolean autoBuy);

        void buyCurrentChapter(long bookId,long chapterId,int type);

    }

}
