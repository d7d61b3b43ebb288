/*
 * Fetches book-store data for a view through BookStoreModel: a recommendation list chosen by a
 * type and a set of index values, and a paged list of books for a channel. Each public method
 * first checks that the view is attached, builds a parameter map, hands it to the model and
 * subscribes with an HttpObserverNew whose callbacks show and hide loading and forward results to
 * the view. Failures go through one view method tagged with a BookStoreContract.Type value, so the
 * view can tell the two requests apart.
 */
package com.obdelia.audio.presenter;

import com.obdelia.audio.base.BasePresenter;
import com.obdelia.audio.bean.BookCategoryListBean;
import com.obdelia.audio.bean.BookStoreRecommendBean;
import com.obdelia.audio.contract.BookStoreContract;
import com.obdelia.audio.model.BookStoreModel;
import com.obdelia.audio.retrofit.HttpObserverNew;
import com.obdelia.audio.retrofit.RxScheduler;

import java.util.HashMap;
import java.util.Map;

public class BookStorePresenter extends BasePresenter<BookStoreContract.View> implements BookStoreContract.Presenter {
    /**
     * Shared by both requests; each call builds its own fresh parameter map, so nothing carries
     * over between calls.
     */
    private BookStoreModel model = new BookStoreModel();

    @Override
    public void getRecommendList(String type, String[] index) {
        // Returns before any request when the view is not attached, because the chain below uses
        // mView straight away.
        if (!isViewAttached()) {
            return;
        }
        // Joins index into a comma-separated string with no trailing comma: for example {"3", "7",
        // "9"} becomes "3,7,9", and a one-element array gives just that element. index must not be
        // null, and an empty array leaves the value as an empty string.
        StringBuffer stringBuffer = new StringBuffer();
        if (index.length > 0) {
            for (int i = 0; i < index.length; i++) {
                if (i < index.length - 1) {
                    stringBuffer.append(index[i]);
                    stringBuffer.append(",");
                } else {
                    stringBuffer.append(index[i]);
                }
            }
        }
        Map<String, Object> params = new HashMap<>();
        params.put("index", stringBuffer.toString());
        params.put("type", type);
        model.getRecommendList(params)
                .compose(RxScheduler.Obs_io_main())
                .as(mView.bindAutoDispose())
                .subscribe(new HttpObserverNew<BookStoreRecommendBean>() {

                    @Override
                    protected void onStart() {
                        mView.showLoading();
                    }

                    @Override
                    public void onComplete() {
                        mView.hideLoading();
                    }

                    @Override
                    public void onSuccess(BookStoreRecommendBean data, String message, int code) {
                        super.onSuccess(data, message, code);
                        mView.onRecommendListSuccess(data);
                    }

                    @Override
                    public void onFailMessage(int code, String message) {
                        // Passes 0 as the last argument because this request takes no channel.
                        mView.onError(code, message, BookStoreContract.Type.RecommendList, 0);
                    }
                });
    }

    @Override
    public void getGoodBooks(int channel, int page) {
        if (!isViewAttached()) {
            return;
        }
        Map<String, Object> params = new HashMap<>();
        params.put("page", page);
        params.put("channel", channel);
        model.getGoodBooks(params).compose(RxScheduler.Obs_io_main())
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
                    public void onSuccess(BookCategoryListBean data, String message, int code) {
                        super.onSuccess(data, message, code);
                        mView.onGoodBooksSuccess(data);
                    }

                    @Override
                    public void onFailMessage(int code, String message) {
                        // Passes the requested channel with the GoodBooks tag, so the view knows
                        // which channel's page failed.
                        mView.onError(code, message, BookStoreContract.Type.GoodBooks, channel);
                    }
                });
    }
}
