/*
 * Declares the last read screen's recommendation request: the Presenter takes a book id, the Model
 * returns an Observable of an HttpResultNew holding a list of BookDetialBean, and the View
 * receives that list or an error.
 */
package com.obdelia.audio.contract;

import com.obdelia.audio.base.BaseView;
import com.obdelia.audio.bean.BookDetialBean;
import com.obdelia.audio.retrofit.HttpResultNew;

import io.reactivex.Observable;

import java.util.List;
import java.util.Map;

public interface LastReadContract {

    interface View extends BaseView{

        void onGetRecommendBookSuccess(List<BookDetialBean> bookDetialBeanList);

        void onError(int code,String msg);

    }

    interface Model{

        Observable<HttpResultNew<List<BookDetialBean>>> getRecommendBook(Map<String,Object> params);

    }

    interface Presenter{

        /**
         * bookId is a plain int with no range stated here.
         */
        void getRecommendBook(int bookId);

    }

}
