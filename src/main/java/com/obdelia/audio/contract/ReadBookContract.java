/*
 * Declares the reader screen's roles. Eleven Model calls each take a parameter map and return an
 * Observable of an HttpResultNew wrapper. They cover book info and chapters, task content, read
 * tasks and task completion, shelf add and delete, read records, user info, ads and a read call.
 * The Presenter has one method per Model call, and the View has one success callback per operation
 * plus a shared onError.
 */
package com.obdelia.audio.contract;

import com.obdelia.audio.base.BaseView;
import com.obdelia.audio.bean.AdBean;
import com.obdelia.audio.bean.BookInfoBean;
import com.obdelia.audio.bean.ChapterListBean;
import com.obdelia.audio.bean.ChaptersBean;
import com.obdelia.audio.bean.CompleteTaskBean;
import com.obdelia.audio.bean.TaskContentBean;
import com.obdelia.audio.bean.TaskListBean;
import com.obdelia.audio.bean.UserBean;
import com.obdelia.audio.retrofit.HttpResultNew;

import io.reactivex.Observable;

import java.util.List;
import java.util.Map;

public interface ReadBookContract {
    interface View extends BaseView {

        /**
         * Gets the BookInfoBean alongside a ChaptersBean, the same type getBookInfo takes as its
         * second argument.
         */
        void onBookInfoSuccess(BookInfoBean bookInfoBean, ChaptersBean chaptersBean);

        void onBookChaptersSuccess(ChapterListBean chapterListBean);

        void onTaskContentSuccess(List<TaskContentBean> taskContent);

        /**
         * Carries an isAdd boolean, as does Presenter.addBookShelf; onGetReadTaskSuccess likewise
         * carries the isShow flag that getReadTask takes.
         */
        void onAddBookShelfSuccess(String msg, boolean isAdd);

        void onDeleteSuccess(String msg);

        void onSetBookRecordSuccess(String msg);

        void onGetReadTaskSuccess(TaskListBean taskListBean, boolean isShow);

        void onTaskCompleteSuccess(CompleteTaskBean completeTaskBean);

        void onGetUserInfoSuccess(UserBean userBean);

        void onGetShowAdSuccess(AdBean adBean);

        void onReadSuccess(String msg);

        void onError(int code, String msg);

    }

    interface Model {

        Observable<HttpResultNew<BookInfoBean>> getBookInfo(Map<String, Object> params);

        Observable<HttpResultNew<ChapterListBean>> getBookChapters(Map<String, Object> params);

        Observable<HttpResultNew<List<TaskContentBean>>> getTaskContent(Map<String, Object> params);

        Observable<HttpResultNew<String>> addBookShelf(Map<String, Object> params);

        Observable<HttpResultNew<String>> deleteBook(Map<String, Object> params);

        Observable<HttpResultNew<String>> setBookRecord(Map<String, Object> params);

        Observable<HttpResultNew<TaskListBean>> getReadTask(Map<String, Object> params);

        Observable<HttpResultNew<CompleteTaskBean>> taskComplete(Map<String, Object> params);

        Observable<HttpResultNew<UserBean>> getUserInfo(Map<String, Object> params);

        Observable<HttpResultNew<AdBean>> getShowAd(Map<String, Object> params);

        Observable<HttpResultNew<String>> read(Map<String,Object> params);

    }

    interface Presenter {

        void getBookInfo(long id, ChaptersBean chaptersBean);

        void getBookChapters(long id);

        void getTaskContent();

        void addBookShelf(long id, boolean isAdd);

        void deleteBook(long id);

        void setBookRecord(long bookId, long chapterId);

        void getReadTask(int taskType, boolean isShow);

        void taskComplete();

        void getUserInfo();

        void getShowAd();

        /**
         * Takes chapterId first and bookId second, the reverse of setBookRecord. Both are long, so
         * swapped arguments still compile.
         */
        void read(long chapterId,long bookId);

    }
}
