/*
 * Feeds the bookshelf screen with a single recommended book, the user's shelf list and a paged
 * recommendation list, and deletes selected shelf entries. Every request follows the same attach
 * check, view-supplied converter and loading calls as the other presenters. Failures, however,
 * call a three-argument onError with a BookShelfType, so the view can tell which of the four
 * requests failed. Deletion turns shelf entries into id and type pairs serialised to JSON before
 * sending.
 */
package com.obdelia.audio.presenter;

import com.google.gson.Gson;
import com.obdelia.audio.base.BasePresenter;
import com.obdelia.audio.bean.BookCategoryListBean;
import com.obdelia.audio.bean.BookDeleteBean;
import com.obdelia.audio.bean.BookDetialBean;
import com.obdelia.audio.bean.BookShelfBean;
import com.obdelia.audio.bean.BookShelfListBean;
import com.obdelia.audio.contract.BookShelfContract;
import com.obdelia.audio.model.BookShelfModel;
import com.obdelia.audio.retrofit.HttpObserverNew;
import com.obdelia.audio.retrofit.RxScheduler;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class BookShelfPresenter extends BasePresenter<BookShelfContract.View> implements BookShelfContract.Presenter {


    private BookShelfModel model = new BookShelfModel();
    @Override
    public void getRecommendBook() {
        if (!isViewAttached()) return;
        HashMap<String, Object> map = new HashMap<>();
        model.getRecommendBook(map).compose(RxScheduler.Obs_io_main())
                .as(mView.bindAutoDispose()).subscribe(new HttpObserverNew<BookDetialBean>() {
            @Override
            protected void onStart() {
                mView.showLoading();
            }

            @Override
            public void onComplete() {
                mView.hideLoading();
            }

            @Override
            public void onSuccess(BookDetialBean data, String msg, int code) {
                super.onSuccess(data, msg, code);
                mView.onRecommendBookSuccess(data);
            }

            @Override
            public void onFailMessage(int code, String msg) {
                // RecommendBook tags the failure so the view can handle it apart from shelf, list
                // or delete errors.
                mView.onError(code, msg, BookShelfContract.BookShelfType.RecommendBook);
            }
        });
    }

    /**
     * getRecommendList is not used by the request. It is captured and handed to the view along
     * with the shelf data, so the view receives the same flag the caller passed in.
     */
    @Override
    public void getBookShelfList(boolean getRecommendList) {
        if (!isViewAttached()) return;
        HashMap<String, Object> map = new HashMap<>();
        model.getBookShelfList(map).compose(RxScheduler.Obs_io_main())
                .as(mView.bindAutoDispose()).subscribe(new HttpObserverNew<BookShelfListBean>() {
            @Override
            protected void onStart() {
                mView.showLoading();
            }

            @Override
            public void onComplete() {
                mView.hideLoading();
            }

            @Override
            public void onSuccess(BookShelfListBean data, String msg, int code) {
                super.onSuccess(data, msg, code);
                mView.onBookShelfListSuccess(data, getRecommendList);
            }

            @Override
            public void onFailMessage(int code, String msg) {
                mView.onError(code, msg, BookShelfContract.BookShelfType.BookShelf);
            }
        });
    }

    @Override
    public void getRecommendList(int page) {
        if (!isViewAttached()) return;
        Map<String, Object> map = new HashMap<>();
        // Only the page number is sent, for example page=2.
        map.put("page", page);
        model.getRecommendList(map).compose(RxScheduler.Obs_io_main())
                .as(mView.bindAutoDispose()).subscribe(new HttpObserverNew<BookCategoryListBean>() {
            @Override
            protected void onStart() {
                mView.showLoading();
            }

            @Override
            public void onComplete() {
                mView.hideLoading();
            }

            @Override
            public void onSuccess(BookCategoryListBean data, String msg, int code) {
                super.onSuccess(data, msg, code);
                mView.onRecommendListSuccess(data);
            }

            @Override
            public void onFailMessage(int code, String msg) {
                mView.onError(code, msg, BookShelfContract.BookShelfType.RecommendList);
            }
        });
    }

    /**
     * Deletes shelf entries in one request. A null deleteList throws at size(); an empty one still
     * sends a request, with an empty JSON array.
     */
    @Override
    public void deleteBook(List<BookShelfBean> deleteList) {
        if (!isViewAttached()) return;
        List<BookDeleteBean> deleteBeans = new ArrayList<>();
        // Copies only the book id and type from each shelf entry into a BookDeleteBean, so other
        // BookShelfBean fields are not sent.
        for (int i = 0; i < deleteList.size(); i++) {
            BookDeleteBean bookDeleteBean = new BookDeleteBean();
            bookDeleteBean.setBook_id(deleteList.get(i).getBook_id());
            bookDeleteBean.setType(deleteList.get(i).getType());
            deleteBeans.add(bookDeleteBean);
        }
        // Gson turns the list into one JSON array string with one object per entry. Two selected
        // books give an array of two objects, sent as the single bookList value.
        String bookList = new Gson().toJson(deleteBeans);
        Map<String, Object> map = new HashMap<>();
        map.put("bookList", bookList);
        model.deleteBook(map).compose(RxScheduler.Obs_io_main())
                .as(mView.bindAutoDispose()).subscribe(new HttpObserverNew<String>() {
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
                // The server's message and the caller's original list go to the view; the String
                // data is not used, so the view gets back exactly the entries it passed in.
                mView.onDeleteBookSuccess(msg, deleteList);
            }

            @Override
            public void onFailMessage(int code, String msg) {
                mView.onError(code, msg, BookShelfContract.BookShelfType.Delete);
            }
        });
    }
}
