/*
 * MVP view contract: toggle a loading indicator and supply a lifecycle-bound AutoDispose converter
 * for HttpResultNew streams.
 */
package com.obdelia.audio.base;

import com.obdelia.audio.retrofit.HttpResultNew;
import com.uber.autodispose.AutoDisposeConverter;

/**
 * Description MVP基类View
 */

public interface BaseView {

    void showLoading();

    void hideLoading();

    /**
     * 绑定生命周期，防止MVP内存泄露
     *
     * @param <T>
     * @return
     */
    <T> AutoDisposeConverter<HttpResultNew<T>> bindAutoDispose();

}
