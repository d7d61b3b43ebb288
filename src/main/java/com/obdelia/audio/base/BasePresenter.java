/*
 * Holds the view that a presenter reports to; isViewAttached is true once attachView has stored a
 * non-null view.
 */
package com.obdelia.audio.base;

/**
 * Description MVP基类Presenter
 */
public class BasePresenter<V extends BaseView> {
    protected V mView;

    public void attachView(V view) {
        this.mView = view;
    }

    public boolean isViewAttached() {
        return mView != null;
    }
}
