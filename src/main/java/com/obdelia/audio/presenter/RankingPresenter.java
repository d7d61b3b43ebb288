/*
 * Loads a ranking list for a channel and list type and reports it to the view. The request goes
 * out only while a view is attached. It runs on the io scheduler with callbacks on the main
 * thread, shows loading in onStart and hides it in onComplete.
 */
package com.obdelia.audio.presenter;

import com.obdelia.audio.base.BasePresenter;
import com.obdelia.audio.bean.BookDetialBean;
import com.obdelia.audio.contract.RankingContract;
import com.obdelia.audio.model.RankingModel;
import com.obdelia.audio.retrofit.HttpObserverNew;
import com.obdelia.audio.retrofit.RxScheduler;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Ranking list of a channel (1 男, 2 女) and a list type (0 热门, 2 新书, 3 搜索).
 */
public class RankingPresenter extends BasePresenter<RankingContract.View> implements RankingContract.Presenter {
    private RankingModel model = new RankingModel();

    @Override
    public void getRankingList(int channel, int type) {
        if (!isViewAttached()) {
            return;
        }
        Map<String, Object> params = new HashMap<>();
        params.put("channel", channel);
        params.put("type", type);
        // The map holds only channel and type; it is built per call, so concurrent calls do not
        // share state.
        model.getRankingList(params).compose(RxScheduler.Obs_io_main())
                .as(mView.bindAutoDispose())
                .subscribe(new HttpObserverNew<List<BookDetialBean>>() {

                    // onStart and onComplete are overridden here, unlike SearchPresenter's
                    // hot-words request, which shows no loading indicator.
                    @Override
                    protected void onStart() {
                        mView.showLoading();
                    }

                    @Override
                    public void onComplete() {
                        mView.hideLoading();
                    }

                    @Override
                    public void onSuccess(List<BookDetialBean> data, String message, int code) {
                        // The base onSuccess runs before the view is updated; any handling it
                        // performs stays in place.
                        super.onSuccess(data, message, code);
                        mView.onGetRankingListSuccess(data);
                    }

                    @Override
                    public void onFailMessage(int code, String message) {
                        // Failures pass only code and message, with no request tag, since this
                        // presenter issues a single request.
                        mView.onError(code, message);
                    }
                });
    }
}
