package com.sankuai.xm.imui.base;

/**
 * View of an IM UI kit page, driven by its presenter.
 */
public interface BaseView<T> {
    void setPresenter(T presenter);

    /** True once the page has no live host (gone or finishing). */
    boolean isActive();
}
