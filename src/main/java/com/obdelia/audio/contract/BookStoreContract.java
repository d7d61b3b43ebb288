/*
 * Declares the book store screen's roles: each of the two Model calls turns a parameter map into
 * an Observable of an HttpResultNew wrapper, and the View gets each bean through its own success
 * callback.
 */
package com.obdelia.audio.contract;

import com.obdelia.audio.base.BaseView;
import com.obdelia.audio.bean.BookCategoryListBean;
import com.obdelia.audio.bean.BookStoreRecommendBean;
import com.obdelia.audio.retrofit.HttpResultNew;

import io.reactivex.Observable;

import java.util.Map;

public interface BookStoreContract {

    interface View extends BaseView {

        void onGoodBooksSuccess(BookCategoryListBean categoryListBean);

        void onRecommendListSuccess(BookStoreRecommendBean storeRecommendBean);

        /**
         * Beyond code and message, a failure carries a Type naming the request and an int loadType
         * whose values are not defined here.
         */
        void onError(int code,String msg,Type type,int loadType);

    }

    interface Model {

        Observable<HttpResultNew<BookCategoryListBean>> getGoodBooks(Map<String,Object> params);

        Observable<HttpResultNew<BookStoreRecommendBean>> getRecommendList(Map<String,Object> params);

    }

    interface Presenter {

        void getGoodBooks(int channel,int page);

        void getRecommendList(String type,String[] index);

    }

    enum Type{
        GoodBooks,
        RecommendList
    }

}
