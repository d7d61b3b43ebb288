/*
 * Collects the remote calls the reading screen uses: chapters, book info, shelf add and delete,
 * task content and completion, reading record, user info, ads, chapter reads and the reading task
 * list. Each method fetches the API service from RetrofitUtilsNew on every call, forwards its
 * params map as given and returns an unsubscribed Observable. Request order, threading and error
 * handling are all set by the caller.
 */
package com.obdelia.audio.model;

import com.obdelia.audio.bean.AdBean;
import com.obdelia.audio.bean.BookInfoBean;
import com.obdelia.audio.bean.ChapterListBean;
import com.obdelia.audio.bean.CompleteTaskBean;
import com.obdelia.audio.bean.TaskContentBean;
import com.obdelia.audio.bean.TaskListBean;
import com.obdelia.audio.bean.UserBean;
import com.obdelia.audio.contract.ReadBookContract;
import com.obdelia.audio.retrofit.HttpResultNew;
import com.obdelia.audio.retrofit.RetrofitUtilsNew;

import io.reactivex.Observable;

import java.util.List;
import java.util.Map;

public class ReadBookModel implements ReadBookContract.Model {

    @Override
    public Observable<HttpResultNew<ChapterListBean>> getBookChapters(Map<String, Object> params) {
        return RetrofitUtilsNew.getApiService().getBookChapters(params);
    }

    @Override
    public Observable<HttpResultNew<BookInfoBean>> getBookInfo(Map<String, Object> params) {
        return RetrofitUtilsNew.getApiService().getBookInfo(params);
    }

    /**
     * deleteBook is served by the service's bookshelfDel endpoint; this class touches no local
     * data.
     */
    @Override
    public Observable<HttpResultNew<String>> deleteBook(Map<String, Object> params) {
        return RetrofitUtilsNew.getApiService().bookshelfDel(params);
    }

    @Override
    public Observable<HttpResultNew<String>> addBookShelf(Map<String, Object> params) {
        return RetrofitUtilsNew.getApiService().bookshelfAdd(params);
    }

    @Override
    public Observable<HttpResultNew<List<TaskContentBean>>> getTaskContent(Map<String, Object> params) {
        return RetrofitUtilsNew.getApiService().getTaskContent(params);
    }

    /**
     * taskComplete goes to doTask, the same endpoint SignInModel uses, and yields a
     * CompleteTaskBean.
     */
    @Override
    public Observable<HttpResultNew<CompleteTaskBean>> taskComplete(Map<String, Object> params) {
        return RetrofitUtilsNew.getApiService().doTask(params);
    }

    @Override
    public Observable<HttpResultNew<String>> setBookRecord(Map<String, Object> params) {
        return RetrofitUtilsNew.getApiService().setBookRecord(params);
    }

    @Override
    public Observable<HttpResultNew<UserBean>> getUserInfo(Map<String, Object> params) {
        return RetrofitUtilsNew.getApiService().getUserInfo(params);
    }

    @Override
    public Observable<HttpResultNew<AdBean>> getShowAd(Map<String, Object> params) {
        return RetrofitUtilsNew.getApiService().getShowAd(params);
    }

    /**
     * read maps onto readChapter and returns only a String reply.
     */
    @Override
    public Observable<HttpResultNew<String>> read(Map<String, Object> params) {
        return RetrofitUtilsNew.getApiService().readChapter(params);
    }

    @Override
    public Observable<HttpResultNew<TaskListBean>> getReadTask(Map<String, Object> params) {
        return RetrofitUtilsNew.getApiService().getReadTask(params);
    }

}
