package com.sankuai.xm.imui.base;

/**
 * Presenter that holds its view until it is released.
 */
public abstract class BasePresenterImpl<T extends BaseView> implements BasePresenter {
    protected T mView;

    public BasePresenterImpl(T view) {
        this.mView = view;
    }

    @Override
    public void release2() {
        mView = null;
    }
}
