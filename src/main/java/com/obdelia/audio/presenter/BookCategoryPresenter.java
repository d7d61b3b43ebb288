/*
 * Loads book category data: a title list, and filtered, paged book lists on demand. Both requests
 * run through the model with the attach check, the view's loading indicator and error forwarding,
 * and each delivers its bean to a dedicated view callback. The presenter keeps no paging or filter
 * state; the caller supplies all of it on each call.
 */
package com.obdelia.audio.presenter;

import com.obdelia.audio.base.BasePresenter;
import com.obdelia.audio.bean.BookCategoryListBean;
import com.obdelia.audio.bean.BookCategoryTitleBean;
import com.obdelia.audio.contract.BookCategoryContract;
import com.obdelia.audio.model.BookCategoryModel;
import com.obdelia.audio.retrofit.HttpObserverNew;
import com.obdelia.audio.retrofit.RxScheduler;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class BookCategoryPresenter extends BasePresenter<BookCategoryContract.View>
        implements BookCategoryContract.Presenter {

    /**
     * Model instance used by both requests.
     */
    private BookCategoryModel model = new BookCategoryModel();

    @Override
    public void getBookCategoryTitleList() {
        if (!isViewAttached()) return;
        HashMap<String, Object> map = new HashMap<>();
        // The title list request sends no parameters.
        model.getBookCategoryTitleList(map).compose(RxScheduler.Obs_io_main())
                .as(mView.bindAutoDispose())
                .subscribe(new HttpObserverNew<List<BookCategoryTitleBean>>() {
                    @Override
                    protected void onStart() {
                        mView.showLoading();
                    }

                    @Override
                    public void onComplete() {
                        mView.hideLoading();
                    }

                    @Override
                    public void onSuccess(List<BookCategoryTitleBean> data, String msg, int code) {
                        super.onSuccess(data, msg, code);
                        mView.onBookCategoryTitleListSuccess(data);
                    }

                    @Override
                    public void onFailMessage(int code, String msg) {
                        mView.onError(code, msg);
                    }
                });
    }

    /**
     * All five filters are sent on every call, even unchanged ones. For example, page 2 with the
     * other four values as before requests page 2 of the same filtered list. The presenter does
     * not merge pages.
     */
    @Override
    public void getBookCategory(int progress, int word_total, int sort, int channel, int page) {
        if (!isViewAttached()) return;
        Map<String, Object> map = new HashMap<>();
        map.put("progress", progress);
        map.put("word_total", word_total);
        map.put("sort", sort);
        map.put("channel", channel);
        map.put("page", page);
        model.getBookCategory(map).compose(RxScheduler.Obs_io_main())
                .as(mView.bindAutoDispose())
                .subscribe(new HttpObserverNew<BookCategoryListBean>() {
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
                        // Only the bean for the requested page reaches the view.
                        mView.onBookCategorySuccess(data);
                    }

                    @Override
                    public void onFailMessage(int code, String msg) {
                        mView.onError(code, msg);
                    }
                });
    }
}
