/*
 * Loads an audio book's details and adds the book to the shelf through AudioDetailModel, reporting
 * each result to the attached view. Both methods return at once if no view is attached, apply
 * RxScheduler.Obs_io_main and bind the subscription with the view's bindAutoDispose. They show
 * loading on start, hide it on completion and send failures to onError.
 */
package com.obdelia.audio.presenter;

import com.obdelia.audio.base.BasePresenter;
import com.obdelia.audio.bean.AudioBookDetailBean;
import com.obdelia.audio.contract.AudioDetailContract;
import com.obdelia.audio.model.AudioDetailModel;
import com.obdelia.audio.retrofit.HttpObserverNew;
import com.obdelia.audio.retrofit.RxScheduler;

import java.util.HashMap;
import java.util.Map;

public class AudioDetailPresenter extends BasePresenter<AudioDetailContract.View>
        implements AudioDetailContract.Presenter {

    private AudioDetailModel model = new AudioDetailModel();

    @Override
    public void getAudioBookDetail(long bookId) {
        // Skips the detail request when no view is attached.
        if (!isViewAttached())
            return;
        Map<String, Object> map = new HashMap<>();
        // The book id is the only parameter of the detail request.
        map.put("book_id", bookId);
        model.getAudioBookDetail(map)
                .compose(RxScheduler.Obs_io_main())
                .as(mView.bindAutoDispose())
                .subscribe(new HttpObserverNew<AudioBookDetailBean>() {

                    @Override
                    protected void onStart() {
                        mView.showLoading();
                    }

                    @Override
                    public void onComplete() {
                        mView.hideLoading();
                    }

                    @Override
                    public void onSuccess(AudioBookDetailBean data, String msg, int code) {
                        super.onSuccess(data, msg, code);
                        // The detail bean is forwarded unchanged, with no null check here.
                        mView.onGetAudioBookDetailSuccess(data);
                    }

                    @Override
                    public void onFailMessage(int code, String msg) {
                        mView.onError(code, msg);
                    }
                });
    }

    @Override
    public void addBookShelf(long bookId) {
        // Without an attached view the shelf request is not sent.
        if (!isViewAttached())
            return;
        Map<String, Object> map = new HashMap<>();
        map.put("book_id", bookId);
        // type is fixed at 2 for every shelf request made here, whatever book is passed.
        map.put("type", 2);
        model.addBookShelf(map)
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
                        // The view gets only the server message, and the returned string is
                        // ignored.
                        mView.onAddBookShelfSuccess(msg);
                    }

                    @Override
                    public void onFailMessage(int code, String msg) {
                        // Failures pass code and message through unchanged.
                        mView.onError(code, msg);
                    }
                });
    }
}
