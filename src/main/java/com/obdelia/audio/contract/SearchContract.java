/*
 * Declares the search screen's roles: the Model returns search words as a list of strings and book
 * results as a SearchBookBean, each in an Observable of an HttpResultNew wrapper. There is one
 * View callback for each, plus onError.
 */
package com.obdelia.audio.contract;

import com.obdelia.audio.base.BaseView;
import com.obdelia.audio.bean.SearchBookBean;
import com.obdelia.audio.retrofit.HttpResultNew;

import io.reactivex.Observable;

import java.util.List;
import java.util.Map;

public interface SearchContract {

    interface View extends BaseView {

        void onGetSearchWordsSuccess(List<String> words);

        void onSearchBookSuccess(SearchBookBean searchBookBean);

        void onError(int code,String msg);

    }

    interface Model {

        Observable<HttpResultNew<List<String>>> getSearchWords(Map<String,Object> params);

        Observable<HttpResultNew<SearchBookBean>> searchBook(Map<String,Object> params);

    }

    interface Presenter {

        void getSearchWords();

        void searchBook(String key,int type);

    }
}
