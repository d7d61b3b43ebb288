/*
 * Declares account deletion: the argument-free Presenter call pairs with a Model call yielding an
 * Observable of HttpResultNew<String>, and the View gets a message or an error code.
 */
package com.obdelia.audio.contract;

import com.obdelia.audio.base.BaseView;
import com.obdelia.audio.retrofit.HttpResultNew;

import io.reactivex.Observable;

import java.util.Map;

public interface DestroyAccountContract {

    interface View extends BaseView {

        void deleteAccountSuccess(String msg);

        void onError(int code,String msg);

    }

    interface Model {
        Observable<HttpResultNew<String>> deleteAccount(Map<String,Object> params);
    }

    interface Presenter {
        void deleteAccount();
    }

}
