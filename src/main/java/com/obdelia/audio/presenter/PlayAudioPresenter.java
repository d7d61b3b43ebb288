/*
 * Drives the audio player screen's requests and routes each result to a matching view callback.
 * The request helper skips the call when no view is attached, moves the work to the io scheduler
 * with results on the main thread, and binds the subscription through the view's bindAutoDispose.
 * Most calls reuse Callback, which tags failures with a fixed integer so the view can tell which
 * request failed. Purchases use their own observer so that failures reach onBuyError, carrying the
 * page and auto-buy flag.
 */
package com.obdelia.audio.presenter;

import com.obdelia.audio.base.BasePresenter;
import com.obdelia.audio.bean.AudioBookDetailBean;
import com.obdelia.audio.bean.AudioChapterBean;
import com.obdelia.audio.bean.AudioYouLikeBean;
import com.obdelia.audio.contract.PlayAudioContract;
import com.obdelia.audio.model.PlayAudioModel;
import com.obdelia.audio.retrofit.HttpObserverNew;
import com.obdelia.audio.retrofit.HttpResultNew;
import com.obdelia.audio.retrofit.RxScheduler;

import io.reactivex.Observable;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 播放页：onError 的 type 为 0 详情、1 目录、2 猜你喜欢、3 播放记录、4 加入书架
 */
public class PlayAudioPresenter extends BasePresenter<PlayAudioContract.View>
        implements PlayAudioContract.Presenter {

    /**
     * One model instance per presenter, shared by every request.
     */
    private PlayAudioModel model = new PlayAudioModel();

    /**
     * The attached-view check comes first, because mView is dereferenced both in bindAutoDispose
     * and later in the callbacks.
     */
    private <T> void request(Observable<HttpResultNew<T>> observable, HttpObserverNew<T> observer) {
        if (!isViewAttached())
            return;
        observable.compose(RxScheduler.Obs_io_main())
                .as(mView.bindAutoDispose())
                .subscribe(observer);
    }

    /**
     * Returns a new mutable map each call, so callers can add keys such as page or chapter_id
     * without affecting other requests.
     */
    private Map<String, Object> bookParams(long bookId) {
        Map<String, Object> map = new HashMap<>();
        map.put("book_id", bookId);
        return map;
    }

    @Override
    public void getAudioBookDetail(long bookId) {
        request(model.getAudioBookDetail(bookParams(bookId)), new Callback<AudioBookDetailBean>(0) {
            @Override
            public void onSuccess(AudioBookDetailBean data, String msg, int code) {
                mView.onGetAudioBookDetailSuccess(data);
            }
        });
    }

    @Override
    public void getAudioBookChapter(long bookId) {
        request(model.getAudioBookChapter(bookParams(bookId)), new Callback<List<AudioChapterBean>>(1) {
            @Override
            public void onSuccess(List<AudioChapterBean> data, String msg, int code) {
                mView.onGetAudioBookChapterSuccess(data);
            }
        });
    }

    @Override
    public void getYouLikeAudioBook(long bookId, int page) {
        Map<String, Object> map = bookParams(bookId);
        map.put("page", page);
        request(model.getYouLikeAudioBook(map), new Callback<AudioYouLikeBean>(2) {
            @Override
            public void onSuccess(AudioYouLikeBean data, String msg, int code) {
                mView.onGetYouLikeAudioBookSuccess(data);
            }
        });
    }

    @Override
    public void setBookRecord(long bookId, long chapterId) {
        Map<String, Object> map = bookParams(bookId);
        map.put("chapter_id", chapterId);
        // type 2 marks an audio record; ReadBookPresenter sends 1 for novels.
        map.put("type", 2);
        request(model.setBookRecord(map), new Callback<String>(3) {
            @Override
            public void onSuccess(String data, String msg, int code) {
                mView.onSetBookRecordSuccess(msg);
            }
        });
    }

    @Override
    public void addBookShelf(long bookId) {
        Map<String, Object> map = bookParams(bookId);
        map.put("type", 2);
        request(model.addBookShelf(map), new Callback<String>(4) {
            @Override
            public void onSuccess(String data, String msg, int code) {
                mView.onAddBookShelfSuccess(msg);
            }
        });
    }

    /**
     * Sends listen_id rather than book_id, and bypasses bookParams for that reason. Page and
     * autoBuy are never sent; they go back to the view only, so it can resume the right page or
     * retry in auto-buy mode.
     */
    @Override
    public void buyChapter(long bookId, long chapterId, int page, boolean autoBuy) {
        Map<String, Object> map = new HashMap<>();
        map.put("listen_id", bookId);
        map.put("chapter_id", chapterId);
        // A plain HttpObserverNew instead of Callback, so a purchase failure reaches onBuyError
        // and never the shared onError.
        request(model.buyChapter(map), new HttpObserverNew<String>() {
            @Override
            public void onSuccess(String data, String msg, int code) {
                mView.onBuySuccess(page);
            }

            @Override
            public void onFailMessage(int code, String msg) {
                mView.onBuyError(code, msg, page, autoBuy);
            }
        });
    }

    /**
     * The type argument is passed through as buyChapter's page, with autoBuy false, so
     * onBuySuccess and onBuyError receive this type value.
     */
    @Override
    public void buyCurrentChapter(long bookId, long chapterId, int type) {
        buyChapter(bookId, chapterId, type, false);
    }

    /**
     * Non-static inner class, so it reads the presenter's mView when onFailMessage runs.
     * Subclasses supply only onSuccess, and type picks the onError code listed in the class
     * comment, for example 1 for a failed chapter list.
     */
    private abstract class Callback<T> extends HttpObserverNew<T> {
        private final int type;

        Callback(int type) {
            this.type = type;
        }

        @Override
        public void onFailMessage(int code, String msg) {
            mView.onError(code, msg, type);
        }
    }
}
