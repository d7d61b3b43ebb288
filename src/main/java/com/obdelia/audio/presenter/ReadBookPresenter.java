/*
 * Serves the novel reader: book info, chapters, bookshelf changes, reading records, tasks, user
 * info and ad flags. Each public method builds a parameter map and passes the model's Observable
 * to request. request skips the call if no view is attached, shows and hides loading around it,
 * and forwards errors. A lambda for each call routes the successful data, or the server message,
 * to the matching view callback.
 */
package com.obdelia.audio.presenter;

import com.obdelia.audio.base.BasePresenter;
import com.obdelia.audio.bean.ChaptersBean;
import com.obdelia.audio.contract.ReadBookContract;
import com.obdelia.audio.model.ReadBookModel;
import com.obdelia.audio.retrofit.HttpObserverNew;
import com.obdelia.audio.retrofit.HttpResultNew;
import com.obdelia.audio.retrofit.RxScheduler;

import io.reactivex.Observable;

import java.util.HashMap;
import java.util.Map;

/**
 * Presenter for the novel reader. Every failure goes to onError(code, msg).
 */
public class ReadBookPresenter extends BasePresenter<ReadBookContract.View> implements ReadBookContract.Presenter {
    private final ReadBookModel model = new ReadBookModel();

    /**
     * Drops the response code, so a callback gets only the data and message; a call that needs the
     * code would have to bypass request.
     */
    private interface OnSuccess<T> {
        void onSuccess(T data, String msg);
    }

    /**
     * Generic over the payload type, so any model method returning Observable<HttpResultNew<T>>
     * fits. Every call here, even quick ones such as taskComplete, triggers showLoading and
     * hideLoading.
     */
    private <T> void request(Observable<HttpResultNew<T>> observable, OnSuccess<T> onSuccess) {
        if (!isViewAttached()) {
            return;
        }
        observable.compose(RxScheduler.<T>Obs_io_main())
                .as(mView.<T>bindAutoDispose())
                .subscribe(new HttpObserverNew<T>() {
                    @Override
                    protected void onStart() {
                        mView.showLoading();
                    }

                    @Override
                    public void onComplete() {
                        mView.hideLoading();
                    }

                    @Override
                    public void onSuccess(T data, String msg, int code) {
                        super.onSuccess(data, msg, code);
                        onSuccess.onSuccess(data, msg);
                    }

                    @Override
                    public void onFailMessage(int code, String msg) {
                        mView.onError(code, msg);
                    }
                });
    }

    /**
     * Returns a new mutable map each call, so callers may add keys without affecting other
     * requests.
     */
    private static Map<String, Object> book(long bookId) {
        Map<String, Object> params = new HashMap<>();
        params.put("book_id", bookId);
        return params;
    }

    /**
     * 阅读记录、阅读统计：小说 type 1
     */
    private static Map<String, Object> chapter(long bookId, long chapterId) {
        Map<String, Object> params = book(bookId);
        params.put("chapter_id", chapterId);
        params.put("type", 1);
        return params;
    }

    @Override
    public void getBookInfo(long id, ChaptersBean chaptersBean) {
        // chaptersBean must be non-null, since its displayorder is read before the request is
        // sent.
        Map<String, Object> params = book(id);
        // chapter_id 为章节序号 displayorder
        params.put("chapter_id", chaptersBean.getDisplayorder());
        // The same chaptersBean instance is passed back with the result, so the view knows which
        // chapter the content belongs to.
        request(model.getBookInfo(params), (data, msg) -> mView.onBookInfoSuccess(data, chaptersBean));
    }

    @Override
    public void getBookChapters(long id) {
        request(model.getBookChapters(book(id)), (data, msg) -> mView.onBookChaptersSuccess(data));
    }

    @Override
    public void getTaskContent() {
        // An empty map is sent; HashMap<> is inferred as Map<String, Object>.
        request(model.getTaskContent(new HashMap<>()), (data, msg) -> mView.onTaskContentSuccess(data));
    }

    @Override
    public void addBookShelf(long id, boolean isAdd) {
        Map<String, Object> params = book(id);
        params.put("type", 1);
        // isAdd is not sent to the server; it only comes back to the view with the message.
        request(model.addBookShelf(params), (data, msg) -> mView.onAddBookShelfSuccess(msg, isAdd));
    }

    @Override
    public void deleteBook(long id) {
        request(model.deleteBook(book(id)), (data, msg) -> mView.onDeleteSuccess(msg));
    }

    @Override
    public void setBookRecord(long bookId, long chapterId) {
        // Through chapter(), this sends book_id, chapter_id and type 1 for novels.
        request(model.setBookRecord(chapter(bookId, chapterId)), (data, msg) -> mView.onSetBookRecordSuccess(msg));
    }

    @Override
    public void getReadTask(int taskType, boolean isShow) {
        Map<String, Object> params = new HashMap<>();
        params.put("type", taskType);
        request(model.getReadTask(params), (data, msg) -> mView.onGetReadTaskSuccess(data, isShow));
    }

    @Override
    public void taskComplete() {
        request(model.taskComplete(new HashMap<>()), (data, msg) -> mView.onTaskCompleteSuccess(data));
    }

    @Override
    public void getUserInfo() {
        request(model.getUserInfo(new HashMap<>()), (data, msg) -> mView.onGetUserInfoSuccess(data));
    }

    @Override
    public void getShowAd() {
        request(model.getShowAd(new HashMap<>()), (data, msg) -> mView.onGetShowAdSuccess(data));
    }

    /**
     * The parameters come in chapter-first order but are passed to chapter() book-first, so
     * callers must keep the order in mind.
     */
    @Override
    public void read(long chapterId, long bookId) {
        request(model.read(chapter(bookId, chapterId)), (data, msg) -> mView.onReadSuccess(msg));
    }
}
