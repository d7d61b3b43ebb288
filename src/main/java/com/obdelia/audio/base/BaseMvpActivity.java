/*
 * Base activity for MVP screens. It holds the presenter, maps the BaseView loading hooks onto the
 * inherited progress dialog, and supplies an AutoDispose converter tied to this activity's
 * lifecycle.
 */
package com.obdelia.audio.base;

import androidx.lifecycle.Lifecycle;

import com.obdelia.audio.retrofit.HttpResultNew;
import com.uber.autodispose.AutoDispose;
import com.uber.autodispose.AutoDisposeConverter;
import com.uber.autodispose.android.lifecycle.AndroidLifecycleScopeProvider;

/**
 * Description MVP基类Activity
 */
public abstract class BaseMvpActivity<P extends BasePresenter> extends BaseActivity implements BaseView {
    protected P mPresenter;

    /**
     * 默认的加载进度框，界面可自行覆盖
     */
    @Override
    public void showLoading() {
        showProgressDialog();
    }

    @Override
    public void hideLoading() {
        dismissProgressDialog();
    }

    /**
     * 请求随界面销毁而取消
     */
    @Override
    public <T> AutoDisposeConverter<HttpResultNew<T>> bindAutoDispose() {
        // Subscriptions that go through this converter are disposed when the activity reaches
        // ON_DESTROY.
        return AutoDispose.autoDisposable(AndroidLifecycleScopeProvider.from(this, Lifecycle.Event.ON_DESTROY));
    }
}
