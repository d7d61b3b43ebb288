/*
 * Requests one page of the reading history while a view is attached and delivers the
 * BookShelfListBean to the view. The loading indicator is shown in onStart and hidden in
 * onComplete; failures go to onError with code and message.
 */
package com.obdelia.audio.presenter;

import com.obdelia.audio.base.BasePresenter;
import com.obdelia.audio.bean.BookShelfListBean;
import com.obdelia.audio.contract.ReadHistoryContract;
import com.obdelia.audio.model.ReadHistoryModel;
import com.obdelia.audio.retrofit.HttpObserverNew;
import com.obdelia.audio.retrofit.RxScheduler;

import java.util.HashMap;
import java.util.Map;

public class ReadHistoryPresenter extends BasePresenter<ReadHistoryContract.View> implements ReadHistoryContract.Presenter {

    private ReadHistoryModel model = new ReadHistoryModel();

    @Override
    public void getReadHistory(int page) {
        // Returns without any callback when no view is attached, so the view sees neither loading
        // nor an error.
        if (!isViewAttached()) return;
        Map<String, Object> map = new HashMap<>();
        map.put("page", page);
        // Only the page number is sent; its range and starting value are not checked here.
        model.getReadHistory(map).compose(RxScheduler.Obs_io_main())
                .as(mView.bindAutoDispose()).subscribe(new HttpObserverNew<BookShelfListBean>() {
            @Override
            protected void onStart() {
                mView.showLoading();
            }

            @Override
            public void onComplete() {
                mView.hideLoading();
            }

            @Override
            public void onSuccess(BookShelfListBean data, String msg, int code) {
                super.onSuccess(data, msg, code);
                mView.onGetReadHistorySuccess(data);
            }

            @Override
            public void onFailMessage(int code, String msg) {
                mView.onError(code, msg);
            }
        });
    }
}
