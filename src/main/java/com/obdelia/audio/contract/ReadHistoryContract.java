/*
 * Declares the paged read history request: the Presenter takes a page, and the Model returns an
 * Observable of HttpResultNew<BookShelfListBean>, the bookshelf list type. The View gets that bean
 * or an error.
 */
package com.obdelia.audio.contract;

import com.obdelia.audio.base.BaseView;
import com.obdelia.audio.bean.BookShelfListBean;
import com.obdelia.audio.retrofit.HttpResultNew;

import io.reactivex.Observable;

import java.util.Map;

public interface ReadHistoryContract {

    interface View extends BaseView {

        void onGetReadHistorySuccess(BookShelfListBean shelfListBean);

        void onError(int code, String msg);

    }

    interface Model {

        Observable<HttpResultNew<BookShelfListBean>> getReadHistory(Map<String,Object> params);

    }

    interface Presenter {

        void getReadHistory(int page);

    }

}
