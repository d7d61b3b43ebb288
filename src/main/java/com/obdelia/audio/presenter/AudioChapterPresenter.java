/*
 * Loads a book's chapter list and buys single chapters through AudioChapterModel. Both methods
 * skip the request without an attached view and show loading on start and hide it on completion.
 * Failures go to a four-argument onError that adds a position and an AudioChapterContract.Type
 * tag. With that tag, one view callback can tell a failed list load from a failed purchase and
 * know which row failed.
 */
package com.obdelia.audio.presenter;

import com.obdelia.audio.base.BasePresenter;
import com.obdelia.audio.bean.AudioChapterBean;
import com.obdelia.audio.contract.AudioChapterContract;
import com.obdelia.audio.model.AudioChapterModel;
import com.obdelia.audio.retrofit.HttpObserverNew;
import com.obdelia.audio.retrofit.RxScheduler;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class AudioChapterPresenter extends BasePresenter<AudioChapterContract.View>
        implements AudioChapterContract.Presenter {

    private AudioChapterModel model = new AudioChapterModel();

    @Override
    public void getAudioBookChapter(long bookId) {
        // Without an attached view no request is made.
        if (!isViewAttached())
            return;
        Map<String, Object> map = new HashMap<>();
        // The book id is the only parameter of the chapter-list request.
        map.put("book_id", bookId);
        model.getAudioBookChapter(map)
                .compose(RxScheduler.Obs_io_main())
                .as(mView.bindAutoDispose())
                .subscribe(new HttpObserverNew<List<AudioChapterBean>>() {

                    @Override
                    protected void onStart() {
                        mView.showLoading();
                    }

                    @Override
                    public void onComplete() {
                        mView.hideLoading();
                    }

                    @Override
                    public void onSuccess(List<AudioChapterBean> data, String msg, int code) {
                        super.onSuccess(data, msg, code);
                        // The chapter list is passed on unchanged, so empty or null lists reach
                        // the view as is.
                        mView.onGetAudioBookChapterSuccess(data);
                    }

                    @Override
                    public void onFailMessage(int code, String msg) {
                        // List failures report index 0 with GET_LIST, and that 0 does not point to
                        // a row.
                        mView.onError(code, msg, 0, AudioChapterContract.Type.GET_LIST);
                    }
                });
    }

    @Override
    public void buyChapter(long listenId, long chapterId, int index) {
        // Skips the purchase when no view is attached, so nothing is charged through this path.
        if (!isViewAttached())
            return;
        Map<String, Object> map = new HashMap<>();
        // Both ids go to the server, while index is never sent and only travels to the callbacks.
        map.put("listen_id", listenId);
        map.put("chapter_id", chapterId);
        model.buyChapter(map)
                .compose(RxScheduler.Obs_io_main())
                .as(mView.bindAutoDispose())
                .subscribe(new HttpObserverNew<String>() {

                    @Override
                    protected void onStart() {
                        mView.showLoading();
                    }

                    @Override
                    public void onComplete() {
                        mView.hideLoading();
                    }

                    @Override
                    public void onSuccess(String data, String msg, int code) {
                        super.onSuccess(data, msg, code);
                        // Only the row index reaches the view on success, and the returned string
                        // is ignored.
                        mView.onBuySuccess(index);
                    }

                    @Override
                    public void onFailMessage(int code, String msg) {
                        // For example, a failed purchase for the row at index 3 calls
                        // onError(code, msg, 3, BUY_CHAPTER).
                        mView.onError(code, msg, index, AudioChapterContract.Type.BUY_CHAPTER);
                    }
                });
    }
}
