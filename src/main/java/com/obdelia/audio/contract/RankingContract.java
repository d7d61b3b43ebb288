package com.obdelia.audio.contract;

import com.obdelia.audio.base.BaseView;
import com.obdelia.audio.bean.BookDetialBean;
import com.obdelia.audio.retrofit.HttpResultNew;

import io.reactivex.Observable;

import java.util.List;
import java.util.Map;

/**
 * Ranking list contract; channel and type are both ints whose values are not defined here.
 */
public interface RankingContract {

    interface View extends BaseView {

        void onGetRankingListSuccess(List<BookDetialBean> bookDetialBeans);

        void onError(int code, String msg);

    }

    interface Model {

        Observable<HttpResultNew<List<BookDetialBean>>> getRankingList(Map<String,Object> params);

    }

    interface Presenter {

        void getRankingList(int channel,int type);

    }

}
