/*
 * Declares the book details screen's roles. Five Model calls each turn a parameter map into an
 * Observable of an HttpResultNew wrapper, and five Presenter calls take ids. The View has one
 * success callback per operation plus a shared onError that does not say which operation failed.
 */
package com.obdelia.audio.contract;

import com.obdelia.audio.base.BaseView;
import com.obdelia.audio.bean.BookDetialBean;
import com.obdelia.audio.bean.BookInfoBean;
import com.obdelia.audio.retrofit.HttpResultNew;

import io.reactivex.Observable;

import java.util.List;
import java.util.Map;

public interface DetailsContract {

    interface View extends BaseView {

        void onBookDetialSuccess(BookDetialBean detialBean);

        /**
         * Recommendations arrive as a List of the same BookDetialBean used for the detail itself.
         */
        void onBookRecommendSuccess(List<BookDetialBean> dataList);

        void onBookInfoSuccess(BookInfoBean bookInfoBean);

        void onAddBookShelfSuccess(String msg);

        void onDeleteSuccess(String msg);

        void onError(int code, String msg);

    }

    interface Model {

        Observable<HttpResultNew<BookDetialBean>> getBookDetial(Map<String, Object> params);

        Observable<HttpResultNew<List<BookDetialBean>>> getBookRecommend(Map<String, Object> params);

        Observable<HttpResultNew<BookInfoBean>> getBookInfo(Map<String, Object> params);

        Observable<HttpResultNew<String>> addBookShelf(Map<String, Object> params);

        Observable<HttpResultNew<String>> deleteBook(Map<String, Object> params);

    }

    interface Presenter {

        void getBookDetial(long id, int type);

        void getBookRecommend(long id);

        void getBookInfo(long bookId, long chapterId);

        void addBookShelf(long id);

        void deleteBook(long id);

    }

}
