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
     * 请求随界面销毁而取消
     */
    @Override
    public <T> AutoDisposeConverter<HttpResultNew<T>> bindAutoDispose() {
        return AutoDispose.autoDisposable(AndroidLifecycleScopeProvider.from(this, Lifecycle.Event.ON_DESTROY));
    }
}
