/*
 * Sends an account-deletion request through DestroyAccountModel. On success it forwards the
 * returned string to the view; on failure it forwards the code and message. No loading indicator
 * is shown: the start and completion callbacks only defer to HttpObserverNew.
 */
package com.obdelia.audio.presenter;

import com.obdelia.audio.base.BasePresenter;
import com.obdelia.audio.contract.DestroyAccountContract;
import com.obdelia.audio.model.DestroyAccountModel;
import com.obdelia.audio.retrofit.HttpObserverNew;
import com.obdelia.audio.retrofit.RxScheduler;

import java.util.HashMap;

public class DestroyAccountPresenter extends BasePresenter<DestroyAccountContract.View>
        implements DestroyAccountContract.Presenter {
    private DestroyAccountModel model = new DestroyAccountModel();

    @Override
    public void deleteAccount() {
        if (!isViewAttached()) {
            return;
        }
        // The request carries no parameters, so nothing passed here picks which account is
        // deleted.
        HashMap<String, Object> params = new HashMap<>();
        model.deleteAccount(params).compose(RxScheduler.Obs_io_main())
                .as(mView.bindAutoDispose())
                .subscribe(new HttpObserverNew<String>() {
                    @Override
                    protected void onStart() {
                        super.onStart();
                    }

                    @Override
                    public void onComplete() {
                        super.onComplete();
                    }

                    @Override
                    public void onSuccess(String data, String message, int code) {
                        super.onSuccess(data, message, code);
                        mView.deleteAccountSuccess(data);
                    }

                    @Override
                    public void onFailMessage(int code, String message) {
                        // Runs the base failure handling first, then passes the code and message
                        // on to the view.
                        super.onFailMessage(code, message);
                        mView.onError(code, message);
                    }
                });

    }
}
