/*
 * Declares the bookshelf screen's three roles. Each of the four Model calls takes a parameter map
 * and returns an RxJava Observable of an HttpResultNew wrapper. The View's success callbacks
 * receive the same bean types the Model wraps. Failures all go through one onError that carries a
 * BookShelfType.
 */
package com.obdelia.audio.contract;

import com.obdelia.audio.base.BaseView;
import com.obdelia.audio.bean.BookCategoryListBean;
import com.obdelia.audio.bean.BookDetialBean;
import com.obdelia.audio.bean.BookShelfBean;
import com.obdelia.audio.bean.BookShelfListBean;
import com.obdelia.audio.retrofit.HttpResultNew;

import io.reactivex.Observable;

import java.util.List;
import java.util.Map;

public interface BookShelfContract {
    interface View extends BaseView {

        /**
         * getRecommendList has the same name as the flag taken by the presenter's getBookShelfList.
         */
        void onBookShelfListSuccess(BookShelfListBean shelfListBean,boolean getRecommendList);

        void onRecommendListSuccess(BookCategoryListBean categoryListBean);

        void onRecommendBookSuccess(BookDetialBean recommodBook);

        /**
         * Gets both the message and a List of BookShelfBean, the same type Presenter.deleteBook
         * takes.
         */
        void onDeleteBookSuccess(String msg,List<BookShelfBean> deleteList);

        void onError(int code, String msg, BookShelfType type);

    }

    interface Model {

        Observable<HttpResultNew<BookShelfListBean>> getBookShelfList(Map<String,Object> params);

        Observable<HttpResultNew<BookCategoryListBean>> getRecommendList(Map<String,Object> params);

        Observable<HttpResultNew<BookDetialBean>> getRecommendBook(Map<String,Object> params);

        Observable<HttpResultNew<String>> deleteBook(Map<String,Object> params);

    }

    interface Presenter {

        void getBookShelfList(boolean getRecommendList);

        void getRecommendList(int page);

        void getRecommendBook();

        void deleteBook(List<BookShelfBean> deleteList);

    }

    /**
     * There is one constant per Presenter operation, so onError's type argument tells the View
     * which request failed.
     */
    enum BookShelfType {
        BookShelf,
        RecommendList,
        RecommendBook,
        Delete
    }
}
