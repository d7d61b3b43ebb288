/*
 * Drives a book-detail screen through DetailsModel: it loads a book's details and related
 * recommendations, fetches info for one chapter, removes a book and adds one to the shelf. Every
 * method follows the same steps. It returns early when no view is attached, puts the ids into a
 * new parameter map, calls the matching model method and subscribes with an HttpObserverNew bound
 * through the view's bindAutoDispose. The observer shows loading when it starts and hides it on
 * completion. On success it sends the typed result or the server message to the view, and on
 * failure it passes the code and message to onError. The requests share only the model and the
 * view and need no particular call order.
 */
package com.obdelia.audio.presenter;

import com.obdelia.audio.base.BasePresenter;
import com.obdelia.audio.bean.BookDetialBean;
import com.obdelia.audio.bean.BookInfoBean;
import com.obdelia.audio.contract.DetailsContract;
import com.obdelia.audio.model.DetailsModel;
import com.obdelia.audio.retrofit.HttpObserverNew;
import com.obdelia.audio.retrofit.RxScheduler;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class DetailsPresenter extends BasePresenter<DetailsContract.View> implements DetailsContract.Presenter {
    /**
     * One model for all five requests; no request state is kept here between calls.
     */
    private DetailsModel model = new DetailsModel();

    @Override
    public void getBookDetial(long book_id, int s) {
        // Returning here skips the whole request, including its loading callbacks, so the view
        // sees no indicator.
        if (!isViewAttached()) {
            return;
        }
        Map<String, Object> params = new HashMap<>();
        params.put("book_id", book_id);
        // s is passed through unchanged next to book_id.
        params.put("s", s);
        model.getBookDetial(params).compose(RxScheduler.Obs_io_main())
                .as(mView.bindAutoDispose())
                .subscribe(new HttpObserverNew<BookDetialBean>() {

                    @Override
                    protected void onStart() {
                        mView.showLoading();
                    }

                    @Override
                    public void onComplete() {
                        mView.hideLoading();
                    }

                    @Override
                    public void onSuccess(BookDetialBean data, String message, int code) {
                        super.onSuccess(data, message, code);
                        mView.onBookDetialSuccess(data);
                    }

                    @Override
                    public void onFailMessage(int code, String message) {
                        // All five methods report failures through the same two-argument onError,
                        // so the call alone does not tell the view which request failed.
                        mView.onError(code, message);
                    }
                });
    }

    @Override
    public void getBookRecommend(long book_id) {
        if (!isViewAttached()) {
            return;
        }
        Map<String, Object> params = new HashMap<>();
        params.put("book_id", book_id);
        model.getBookRecommend(params).compose(RxScheduler.Obs_io_main())
                .as(mView.bindAutoDispose())
                .subscribe(new HttpObserverNew<List<BookDetialBean>>() {

                    @Override
                    protected void onStart() {
                        mView.showLoading();
                    }

                    @Override
                    public void onComplete() {
                        mView.hideLoading();
                    }

                    @Override
                    public void onSuccess(List<BookDetialBean> data, String message, int code) {
                        super.onSuccess(data, message, code);
                        mView.onBookRecommendSuccess(data);
                    }

                    @Override
                    public void onFailMessage(int code, String message) {
                        mView.onError(code, message);
                    }
                });
    }

    @Override
    public void deleteBook(long book_id) {
        if (!isViewAttached()) {
            return;
        }
        Map<String, Object> params = new HashMap<>();
        params.put("book_id", book_id);
        model.deleteBook(params).compose(RxScheduler.Obs_io_main())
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
                    public void onSuccess(String data, String message, int code) {
                        super.onSuccess(data, message, code);
                        // The view receives the server message, not the returned data string.
                        mView.onDeleteSuccess(message);
                    }

                    @Override
                    public void onFailMessage(int code, String message) {
                        mView.onError(code, message);
                    }
                });
    }

    @Override
    public void addBookShelf(long book_id) {
        if (!isViewAttached()) {
            return;
        }
        Map<String, Object> params = new HashMap<>();
        params.put("book_id", book_id);
        // type is fixed at 1 for every shelf addition; callers cannot choose another value.
        params.put("type", 1);
        model.addBookShelf(params).compose(RxScheduler.Obs_io_main())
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
                    public void onSuccess(String data, String message, int code) {
                        super.onSuccess(data, message, code);
                        // As with deletion, the view is given the message and the data string is
                        // not used.
                        mView.onAddBookShelfSuccess(message);
                    }

                    @Override
                    public void onFailMessage(int code, String message) {
                        mView.onError(code, message);
                    }
                });
    }

    @Override
    public void getBookInfo(long book_id, long chapter_id) {
        if (!isViewAttached()) {
            return;
        }
        Map<String, Object> params = new HashMap<>();
        params.put("book_id", book_id);
        // Both ids are sent together in one request.
        params.put("chapter_id", chapter_id);
        model.getBookInfo(params).compose(RxScheduler.Obs_io_main())
                .as(mView.bindAutoDispose())
                .subscribe(new HttpObserverNew<BookInfoBean>() {

                    @Override
                    protected void onStart() {
                        mView.showLoading();
                    }

                    @Override
                    public void onComplete() {
                        mView.hideLoading();
                    }

                    @Override
                    public void onSuccess(BookInfoBean data, String message, int code) {
                        super.onSuccess(data, message, code);
                        mView.onBookInfoSuccess(data);
                    }

                    @Override
                    public void onFailMessage(int code, String message) {
                        mView.onError(code, message);
                    }
                });
    }
}
