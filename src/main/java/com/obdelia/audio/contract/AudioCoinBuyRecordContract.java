/*
 * Contract for the paged record of audio-coin purchases: the Presenter asks for a page, the Model
 * turns a parameter map into an Observable, and the View receives the record bean or an error code
 * and message.
 */
package com.obdelia.audio.contract;

import com.obdelia.audio.base.BaseView;
import com.obdelia.audio.bean.AudioCoinBuyRecordBean;
import com.obdelia.audio.retrofit.HttpResultNew;

import io.reactivex.Observable;

import java.util.Map;

public interface AudioCoinBuyRecordContract {

    interface View extends BaseView {

        void onGetBuyRecordSuccess(AudioCoinBuyRecordBean buyRecordBean);

        void onError(int errCode, String errMessage);
    }

    interface Presenter {

        void getBuyRecord(int page);
    }

    interface Model {

        Observable<HttpResultNew<AudioCoinBuyRecordBean>> getBuyRecord(Map<String, Object> params);
    }
}
