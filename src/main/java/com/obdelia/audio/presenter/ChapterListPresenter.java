/*
 * Loads a chapter list through ChapterListModel, either for a book by book_id or for a cartoon by
 * articleid. Both methods skip the request when no view is attached and send a one-entry parameter
 * map. Their observers turn the view's loading state on at start and off on completion, and hand
 * the resulting List<ChaptersBean> to a view method specific to each kind. Both failures go to the
 * same two-argument onError, which carries no sign of which list was asked for.
 */
package com.obdelia.audio.presenter;

import com.obdelia.audio.base.BasePresenter;
import com.obdelia.audio.bean.ChaptersBean;
import com.obdelia.audio.contract.ChapterListContract;
import com.obdelia.audio.model.ChapterListModel;
import com.obdelia.audio.retrofit.HttpObserverNew;
import com.obdelia.audio.retrofit.RxScheduler;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class ChapterListPresenter extends BasePresenter<ChapterListContract.View> implements ChapterListContract.Presenter {
    /**
     * One model serves both requests; each call builds its own parameter map, so no state is kept
     * between calls.
     */
    private ChapterListModel model = new ChapterListModel();

    @Override
    public void getBookChapterList(long book_id) {
        if (!isViewAttached()) {
            return;
        }
        Map<String, Object> params = new HashMap<>();
        // The book request keys the id as book_id, while the cartoon request below uses articleid.
        params.put("book_id", book_id);
        model.getBookChapterList(params).compose(RxScheduler.Obs_io_main())
                .as(mView.bindAutoDispose())
                .subscribe(new HttpObserverNew<List<ChaptersBean>>() {
                    @Override
                    protected void onStart() {
                        mView.showLoading();
                    }

                    @Override
                    public void onComplete() {
                        mView.hideLoading();
                    }

                    @Override
                    public void onSuccess(List<ChaptersBean> data, String message, int code) {
                        super.onSuccess(data, message, code);
                        // Book results reach the view through this callback; the cartoon path uses
                        // onGetCartonChapterListSuccess instead.
                        mView.onGetBookChapterListSuccess(data);
                    }

                    @Override
                    public void onFailMessage(int code, String message) {
                        mView.onError(code, message);
                    }
                });
    }

    @Override
    public void getCartoonChapterList(long articleid) {
        if (!isViewAttached()) {
            return;
        }
        Map<String, Object> params = new HashMap<>();
        params.put("articleid", articleid);
        model.getCartoonChapterList(params).compose(RxScheduler.Obs_io_main())
                .as(mView.bindAutoDispose())
                .subscribe(new HttpObserverNew<List<ChaptersBean>>() {
                    @Override
                    protected void onStart() {
                        mView.showLoading();
                    }

                    @Override
                    public void onComplete() {
                        mView.hideLoading();
                    }

                    @Override
                    public void onSuccess(List<ChaptersBean> data, String message, int code) {
                        super.onSuccess(data, message, code);
                        // The list type is the same as on the book path, so only the separate view
                        // callback tells the two apart.
                        mView.onGetCartonChapterListSuccess(data);
                    }

                    @Override
                    public void onFailMessage(int code, String message) {
                        mView.onError(code, message);
                    }
                });
    }
}
